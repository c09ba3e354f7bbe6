/*
 * Holds one feature chip row: the constructor attaches the generated binding to the inflated view
 * once, and setText writes the chip's title through that binding.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torveria.client.databinding.ChipFeatureBinding;

public class FeatureViewHolder extends RecyclerView.ViewHolder {
    private ChipFeatureBinding mBinding;

    public FeatureViewHolder(@NonNull View itemView) {
        super(itemView);
        mBinding = ChipFeatureBinding.bind(itemView);
    }

    public void setText(String s) {
        mBinding.title.setText(s);

        // Runs the binding's pending updates right away instead of waiting for the next frame.
        mBinding.executePendingBindings();
    }
}
