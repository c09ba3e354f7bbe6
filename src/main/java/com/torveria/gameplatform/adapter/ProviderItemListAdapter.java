/*
 * Lists a provider's game cards on top of AbsRecyclerAdapter. The diff callback matches rows by
 * card id. createHolder inflates each row into a ProviderItemHolder, and bindHolder hands each
 * card to that holder. The OnCommonPageResponse goes to the base class, and the list type is
 * stored with the adapter.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.adapter.vh.ProviderItemHolder;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.ui.GameListViewModel;

public class ProviderItemListAdapter extends AbsRecyclerAdapter<NormalGameCard, RecyclerView.ViewHolder> {

    private int[] res = {
            R.layout.simple_list_item, R.layout.simple_tag_item
            , R.layout.simple_cate_item
    };
    private GameListViewModel.GameListType mType;

    public ProviderItemListAdapter(OnCommonPageResponse onCommonPageResponse, GameListViewModel.GameListType type) {
        super(new DiffUtil.ItemCallback<NormalGameCard>() {
            @Override
            public boolean areItemsTheSame(@NonNull NormalGameCard oldItem, @NonNull NormalGameCard newItem) {
                // Cards whose ids compare equal are the same row, so a card that comes back with
                // the same id is moved or rebound instead of being removed and inserted.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull NormalGameCard oldItem, @NonNull NormalGameCard newItem) {
                // Contents match only for the very same object, so a new card instance with equal
                // fields is still rebound.
                return oldItem == newItem;
            }
        }, onCommonPageResponse);

        this.mType = type;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ProviderItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_provider_item,
                viewGroup, false));
    }


    @Override
    protected void bindHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder only returns ProviderItemHolder.
        final ProviderItemHolder vh = (ProviderItemHolder) viewHolder;

        vh.bindData(getItem(position));
    }

}
