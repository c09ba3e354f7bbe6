/*
 * Shows TermData entries as chips. The Type fixed at construction picks the chip layout for
 * CATEGORY, which is the default, or simple_chip for TAG, and CategoryViewHolder writes the term
 * name into each chip. Diffing matches terms by term id.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.TermData;
import com.torveria.gameplatform.ui.DpUtils;

public class CategoryListAdapter extends ListAdapter<TermData, CategoryViewHolder> {
    final CategoryViewHolder.Type mType;
    public CategoryListAdapter() {
        this(CategoryViewHolder.Type.CATEGORY);
    }
    public CategoryListAdapter(CategoryViewHolder.Type type) {
        super(new DiffUtil.ItemCallback<TermData>() {
            @Override
            public boolean areItemsTheSame(@NonNull TermData oldItem, @NonNull TermData newItem) {
                return oldItem.getTerm_id()==newItem.getTerm_id();
            }

            @Override
            public boolean areContentsTheSame(@NonNull TermData oldItem, @NonNull TermData newItem) {
                // This is an identity check, so any new TermData instance is rebound.
                return newItem==oldItem;
            }
        });
        mType = type;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(mType== CategoryViewHolder.Type.CATEGORY?R.layout.chip:R.layout.simple_chip,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The params are rebuilt on every bind because holders are recycled, and a chip that was
        // once last would otherwise keep its right margin. Example with 3 chips: the left margins
        // are 12, 12 and 12 dp and the right margins are 0, 0 and 12 dp, so each gap and both ends
        // measure 12dp.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(holder.itemView.getLayoutParams());
        // Converted to pixels for the device's screen density.
        int margin = DpUtils.dp2px(holder.itemView.getContext(),12);
        layoutParams.leftMargin = margin;
        if (position  == getItemCount() - 1)
            layoutParams.rightMargin = margin;
        else
            layoutParams.rightMargin = 0;
        holder.itemView.setLayoutParams(layoutParams);
        holder.bindData(getItem(position),mType);
    }
}
