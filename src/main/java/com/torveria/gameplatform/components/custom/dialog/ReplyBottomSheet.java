/*
 * Bottom-sheet fragment that shows the reply layout, whose send button only closes the sheet.
 * onCreateView inflates the layout without attaching it to the container, and onViewCreated then
 * wires the button and binds the data-binding class to that already inflated view.
 */
package com.torveria.gameplatform.components.custom.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.client.databinding.ReplyLayoutBinding;

public class ReplyBottomSheet extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reply_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.send).setOnClickListener((v) -> {
            dismiss();
        });

        // bind attaches the generated binding to the existing view instead of inflating the layout
        // again.
        ReplyLayoutBinding binding = DataBindingUtil.bind(view);
    }
}
