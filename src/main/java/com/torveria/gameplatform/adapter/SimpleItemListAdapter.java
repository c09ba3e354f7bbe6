/*
 * Shows NormalGameCard rows in a list through the shared base adapter, which receives a diff
 * callback and the page response handler at construction. The base class calls createHolder and
 * bindHolder, and SimpleViewHolder draws each row from the card at its position.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.adapter.vh.SimpleViewHolder;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.ui.GameListViewModel;

public class SimpleItemListAdapter extends AbsRecyclerAdapter<NormalGameCard, RecyclerView.ViewHolder> {
    private GameListViewModel.GameListType mType;
    public SimpleItemListAdapter(OnCommonPageResponse response, GameListViewModel.GameListType type) {
        super(new DiffUtil.ItemCallback<NormalGameCard>() {
            @Override
            public boolean areItemsTheSame(@NonNull NormalGameCard oldItem, @NonNull NormalGameCard newItem) {
                // Two rows hold the same card when their ids match, so the diff can keep that row
                // across list updates.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull NormalGameCard oldItem, @NonNull NormalGameCard newItem) {
                // This compares references, so a card rebuilt as a new object with the same id
                // counts as changed and is rebound, even if none of its fields differ.
                return oldItem == newItem;
            }
        }, response);
        mType = type;
    }
    private int[] res = new int[]{R.layout.simple_list_item, R.layout.simple_tag_item, R.layout.simple_cate_item};

    @Override
    protected RecyclerView.ViewHolder createHolder(@NonNull ViewGroup group, int viewType) {
        // The view type is not consulted, so every row inflates the layout at index 2 of res.
        return new SimpleViewHolder(LayoutInflater.from(group.getContext()).inflate(res[2], group, false));
    }
    @Override
    protected void bindHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ((SimpleViewHolder) holder).bindData(getItem(pos));
    }
}
