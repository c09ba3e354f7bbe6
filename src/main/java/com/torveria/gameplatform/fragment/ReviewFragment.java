/*
 * Full-screen dialog where the user rates and reviews the item whose id newInstance stores in the
 * arguments. Submitting sends the id, text, title and whole-star rating through ReviewViewModel,
 * whose status then locks the inputs, unlocks them on error or closes the dialog. Setup is split
 * across the lifecycle: onViewCreated binds views and clicks, onActivityCreated attaches the view
 * model and onStart stretches the window.
 */
package com.torveria.gameplatform.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torveria.client.R;
import com.torveria.client.databinding.ReviewFragmentBinding;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;

public class ReviewFragment extends DialogFragment {

    private ReviewViewModel mViewModel;
    ReviewFragmentBinding mBinding;
    private String id;

    public static ReviewFragment newInstance(String id) {
        ReviewFragment fragment = new ReviewFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments; without them getArguments() is null
        // here.
        id = getArguments().getString("id");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before the layout is inflated, because a window feature must be requested before
        // the dialog gets its content.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        return inflater.inflate(R.layout.review_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this dialog, so a later review in the same activity starts without the DONE
        // status of an earlier one.
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication()))
                .get(ReviewViewModel.class);
        // onActivityCreated runs after onViewCreated, so mBinding is already set when this
        // observer fires. DONE closes the dialog, RUNNING locks the inputs and ERROR unlocks them.
        mViewModel.status.observe(this, (status)->{
            if (status == CommonPageStatus.DONE) {
                dismiss();
            } else if (status == CommonPageStatus.RUNNING) {
                mBinding.submit.setEnabled(false);
                mBinding.content.setEnabled(false);
            } else if (status == CommonPageStatus.ERROR) {
                mBinding.submit.setEnabled(true);
                mBinding.content.setEnabled(true);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = ReviewFragmentBinding.bind(view);
        // The close button dismisses at any time, even while a submit is RUNNING.
        view.findViewById(R.id.close).setOnClickListener((v)-> {
            dismiss();
        });
        mBinding.submit.setOnClickListener((v)->{
            // mViewModel is set in onActivityCreated, which runs before the user can tap. The
            // rating is truncated, so 3.5 stars are sent as 3.
            mViewModel.submitReview(id, mBinding.content.getText().toString(),mBinding.title.getText().toString(), (int)mBinding.rating.getRating());
        });
    }

    @Override
    public void onStart() {
        super.onStart();


        //让对话框全屏
        Window window = getDialog().getWindow();
        // super.onStart has already shown the dialog, so its window exists; this runs on every
        // start and reapplies the size.
        window.setWindowAnimations(R.style.Anim_Dialog);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Gives the full-screen window an opaque white backdrop behind the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setAttributes(p);
        window.setLayout(p.width, p.height);
    }
}
