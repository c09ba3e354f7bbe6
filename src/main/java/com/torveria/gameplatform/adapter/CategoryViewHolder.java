/*
 * Holds a chip's title view and writes a term's name into it. The Type enum is what
 * CategoryListAdapter reads to pick the chip layout.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.TermData;
import com.torveria.gameplatform.utils.Launcher;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    public CategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }

    void bindData(TermData data,Type type) {
        title.setText(data.getName());
        itemView.setOnClickListener(v->{
            Launcher launcher = new Launcher(itemView.getContext());
        });
    }


    /**
     * CATEGORY inflates the chip layout and TAG inflates simple_chip.
     */
    public enum Type {TAG,CATEGORY}
}
