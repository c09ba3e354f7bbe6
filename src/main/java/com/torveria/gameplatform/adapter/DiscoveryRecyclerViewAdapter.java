/*
 * Shows discover groups as rows, each with the group name and a horizontal nested list of its
 * products. Every bind gives the row's inner RecyclerView a new horizontal LinearLayoutManager and
 * a new AppGroupRecyclerViewAdapter over the group's products. It passes down the ActivityGetter
 * this adapter was given. Diffing matches groups by term id and treats any new group object as
 * changed.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.DiscoverResponse;
import com.torveria.gameplatform.utils.ActivityGetter;

public class DiscoveryRecyclerViewAdapter extends ListAdapter<DiscoverResponse.Infos, RecyclerView.ViewHolder> {

    /**
     * Read when a row is created, not when it is bound, so set it before rows exist or those rows
     * pass a null getter to their product lists.
     */
    private ActivityGetter mActivityGetter;

    public void setActivityGetter(ActivityGetter activityGetter) {
        mActivityGetter = activityGetter;
    }

    public DiscoveryRecyclerViewAdapter() {
        super(new DiffUtil.ItemCallback<DiscoverResponse.Infos>() {
            @Override
            public boolean areItemsTheSame(@NonNull DiscoverResponse.Infos oldItem, @NonNull DiscoverResponse.Infos newItem) {
                // Rows match on the group's term id, so getGroup() must be non-null on both items.
                return oldItem.getGroup().getTerm_id() == newItem.getGroup().getTerm_id();
            }

            @Override
            public boolean areContentsTheSame(@NonNull DiscoverResponse.Infos oldItem, @NonNull DiscoverResponse.Infos newItem) {
                return oldItem == newItem;
            }
        });
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // horizontal_recyclerview supplies the title, left_subtitle and common_recyclerView views
        // that the holder looks up.
        return new GameGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_recyclerview, parent, false), mActivityGetter);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameGroupViewHolder gameGroupViewHolder = (GameGroupViewHolder) holder;

        gameGroupViewHolder.bindData(getItem(position));
    }


    public class GameGroupViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subTitle;
        RecyclerView mRecyclerView;

        ActivityGetter getter;

        public GameGroupViewHolder(@NonNull View itemView, ActivityGetter getter) {
            // Delegates the view lookup and then stores the getter. The one-argument constructor
            // leaves the getter null.
            this(itemView);
            this.getter = getter;
        }

        public GameGroupViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.left_subtitle);

            mRecyclerView = itemView.findViewById(R.id.common_recyclerView);


        }

        void bindData(DiscoverResponse.Infos infos) {
            title.setText(infos.getGroup().getName());
            subTitle.setOnClickListener(v -> {
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));


            // A new adapter is built on each bind over the group's product list, held by
            // reference.
            AppGroupRecyclerViewAdapter adapter = new AppGroupRecyclerViewAdapter(infos.getProducts());
            adapter.setActivityGetter(getter);
            mRecyclerView.setAdapter(adapter);

        }
    }
}
