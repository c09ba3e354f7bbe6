/*
 * Full-screen dialog for posting a topic to the forum whose id arrives as the fid argument. Submit
 * sends the title and content fields to AddTopicViewModel, then rewrites the content field with
 * text between ** markers shown in bold. When the view model's status becomes DONE, the dialog
 * dismisses itself and passes the host a URI built from the new topic's id and fid. The host must
 * implement OnFragmentInteractionListener, which onAttach enforces. onStart stretches the window
 * to fill the screen.
 */
package com.torveria.gameplatform.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torveria.client.R;
import com.torveria.client.databinding.ActivityAddTopicBinding;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link AddTopicFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddTopicFragment extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the forum id and onCreate reads it back.
     */
    private static final String ARG_FID = "fid";

    /**
     * Stays null when no arguments were set, and is then passed as null to addTopic and into the
     * result URI.
     */
    private String fid;

    /**
     * Set in onAttach and cleared in onDetach; it holds the host activity.
     */
    private OnFragmentInteractionListener mListener;

    private ActivityAddTopicBinding mBinding;

    private AddTopicViewModel mViewModel;

    public AddTopicFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param fid The forum id.
     * @return A new instance of fragment AddTopicFragment.
     */
    public static AddTopicFragment newInstance(String fid) {
        // The fid goes through the arguments Bundle so it is restored when the system recreates
        // the fragment with the empty constructor.
        AddTopicFragment fragment = new AddTopicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FID, fid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fid = getArguments().getString(ARG_FID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_add_topic, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding = ActivityAddTopicBinding.bind(view);
    }

    public CharSequence renderText(String raw) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // split drops trailing empty strings, and each kept line gets a newline appended: "a\n\nb"
        // gives a, an empty line and b, each followed by a newline, and "" yields a single
        // newline.
        String[] lines = raw.split("\n");
        for (String line: lines) {
            renderLine(builder, line);
            builder.append("\n");
        }
        return builder;
    }

    /**
     * Only the first ** pair is bolded, and markers after it are copied literally. For "a**bc**d",
     * boldStart is 1 and boldEnd is 5, so "a", then "bc", then "d" are appended.
     */
    public void renderLine(SpannableStringBuilder builder, String line) {
        if (line.contains("**")) {
            int last = 0;
            int boldStart = line.indexOf("**");
            int boldEnd = line.indexOf("**", boldStart + 2);
            if (boldStart != -1 && boldEnd != -1) {
                builder.append(line.substring(last, boldStart));
                builder.append(line.substring(boldStart + 2, boldEnd));
                // The bold text was just appended, so it is the last boldEnd - boldStart - 2
                // characters of the builder, 5 - 1 - 2 = 2 in the example, covering "bc" whatever
                // earlier lines hold.
                builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - (boldEnd - boldStart - 2), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(line.substring(boldEnd + 2));
            } else {
                // no closing marker: keep the line as plain text
                builder.append(line);
            }
        } else {
            builder.append(line);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelFactory factory = ViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to this dialog, so a later dialog in the same activity starts without the DONE
        // status and result of an earlier post.
        mViewModel = ViewModelProviders.of(this, factory).get(AddTopicViewModel.class);

        // Closing only dismisses; nothing is posted.
        mBinding.close.setOnClickListener((v) -> this.dismiss());
        mBinding.submit.setOnClickListener((v) -> {
            ImageSpan span = new ImageSpan(this.getContext(), R.drawable.exo_notification_next);
            SpannableString st = new SpannableString("123");
            st.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The raw field text, still holding its ** markers, is what gets posted; only
            // afterwards is the field replaced by the rendered version.
            mViewModel.addTopic(fid, mBinding.title.getText().toString(), mBinding.content.getText().toString());
            mBinding.content.setText(renderText(mBinding.content.getText().toString()));
        });
        // Only DONE is acted on; RUNNING and ERROR leave the dialog open.
        mViewModel.status.observe(this, (status) -> {
            if (status ==  CommonPageStatus.DONE) {
                dismiss();
                // The URI carries the new topic's id from result and the forum id;
                // TopicListActivity opens it through Launcher.
                mListener.onFragmentInteraction(Uri.parse("turn://topic_detail?id=" + mViewModel.result.getValue()
                        + "&fid="+ fid));
            }
        });
    }

    @Override
    public void dismiss() {
        this.mBinding = null;
        super.dismiss();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener makes attaching throw, so mListener is set
        // whenever the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.Anim_Dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT in both directions plus a white background makes the dialog fill the
        // screen; setLayout applies the same size again after setAttributes.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setAttributes(params);
        window.setLayout(params.width, params.height);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
