/*
 * Extends ListAdapter with one trailing status row, shown after the real items while the page
 * status is neither null nor DONE and the list is non-empty. setStatus inserts, removes or
 * refreshes that row. getItemViewType tags it with the loading layout id, which onCreateViewHolder
 * inflates as an EndViewHolder. A scroll listener added on attach asks OnCommonPageResponse for
 * the next page when scrolling stops at the last position while the status is READY.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.recyclerview.extensions.AsyncDifferConfig;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.torveria.client.R;
import com.torveria.gameplatform.components.view.V7CircleImageView;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;

import java.util.List;

/**
 * for status list adapter
 * give you loading bar ad the end if not done
 * @param <T>
 * @param <V>
 */
public class BasicStatusListAdapter<T,V extends RecyclerView.ViewHolder > extends ListAdapter<T, V> {

    /**
     * Serves both as the status row's view type and as the layout inflated for that row.
     */
    private static final int LAYOUT_ID = R.layout.loading_item;
    protected CommonPageStatus mStatus;
    protected OnCommonPageResponse mOnResponse;
    /**
     * Kept so that onDetachedFromRecyclerView can remove the same listener it added.
     */
    private RecyclerView.OnScrollListener mLoadMore;


    public BasicStatusListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback, OnCommonPageResponse onResponse) {
        super(diffCallback);
        mOnResponse = onResponse;
    }

    @Override
    public void submitList(@Nullable List<T> ts) {
        super.submitList(ts);
        // submitList diffs in the background. The full refresh also rebinds the status row, whose
        // position follows the list size.
        notifyDataSetChanged();
    }

    public CommonPageStatus getStatus() {
        return mStatus;
    }

    public void setStatus(CommonPageStatus status) {
        CommonPageStatus previousStatus = mStatus;
        // Example with 10 items: null to RUNNING inserts a row at 10, RUNNING to ERROR keeps the
        // row and refreshes position 10, and ERROR to DONE removes position 10. super.getItemCount
        // is the real item count, which is also the status row's index.
        boolean hadExtraRow = hasExtraRow();
        mStatus = status;
        boolean hasExtraRowNow = hasExtraRow();
        if (hasExtraRowNow != hadExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasExtraRowNow && previousStatus != mStatus)
            notifyItemChanged(getItemCount() - 1);

    }

    public BasicStatusListAdapter(@NonNull AsyncDifferConfig<T> config, OnCommonPageResponse onResponse) {
        super(config);
        mOnResponse = onResponse;
    }

    protected boolean hasExtraRow() {
        // An empty list never shows the row, whatever the status.
        return mStatus!=null && mStatus != CommonPageStatus.DONE && super.getItemCount()!=0;
    }

    @Override
    public int getItemCount() {
        int extraRow = hasExtraRow() ? 1 : 0 ;
        return super.getItemCount() + extraRow;
    }


    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LAYOUT_ID) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);
            // The cast is unchecked, so at runtime the caller receives an EndViewHolder whatever V
            // is.
            return (V) new EndViewHolder(itemView);
        }

        // Real item types (-1 from getItemViewType) must be created by a subclass before this
        // point is reached.
        throw new IllegalArgumentException("Normal View Type Should Process By Self");
    }

    protected boolean shouldChildProcess(int position) {
        // Returns false only for the status row, which is always the last position.
        if (hasExtraRow() && position == getItemCount() - 1) {
                return false;
        }
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {

        // Only the status row is bound here, and real items are left to the subclass's override.
        if (hasExtraRow() && position == getItemCount() - 1) {
            //consider progress
            EndViewHolder vh = (EndViewHolder) holder;
            vh.bindStatus(mStatus);
            vh.itemView.setOnClickListener(v->{
                //现在先不考虑重试的问题
                Log.e("ListStatus","Log...");

            });

        }
    }

    @Override
    public int getItemViewType(int position) {

        if (hasExtraRow() && position == getItemCount() - 1) {
            return LAYOUT_ID;
        }
        // Unless a subclass overrides this method, every real item has view type -1.
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(mLoadMore = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Requires a LinearLayoutManager or a subclass of it, because any other layout
                // manager fails this cast.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findLastVisibleItemPosition();

                // Only READY triggers a load, so further idle scrolls while RUNNING do not repeat
                // the request. When the status row is shown, it is the last position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mStatus == CommonPageStatus.READY
                        && position == recyclerView.getAdapter().getItemCount() - 1) {

                    mOnResponse.onLoadMore();
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mLoadMore);
    }

    protected boolean shouldParentCreateVH(int viewType) {
        return viewType == LAYOUT_ID;
    }

    public static class EndViewHolder extends RecyclerView.ViewHolder {


        private V7CircleImageView progressBar;
        private AppCompatButton button;

        public EndViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);

            // The spinner starts at construction and keeps animating, and bindStatus only toggles
            // its visibility.
            CircularProgressDrawable drawable = new CircularProgressDrawable(itemView.getContext());
            drawable.setStyle(CircularProgressDrawable.DEFAULT);
            drawable.setColorSchemeColors(itemView.getResources().getColor(R.color.colorAccent));
            drawable.start();

            progressBar.setImageDrawable(drawable);
            button = itemView.findViewById(R.id.status_button);
        }

        private void bindStatus(@Nullable CommonPageStatus status) {
            // DONE and null match no branch and leave visibility as it was last bound, but
            // hasExtraRow keeps this row out of the list in those states.
            if (status == CommonPageStatus.RUNNING) {
                progressBar.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
            } else if (status == CommonPageStatus.ERROR) {
                progressBar.setVisibility(View.GONE);
                button.setVisibility(View.VISIBLE);
                // The status is ERROR here, so the button shows ERROR's toString text.
                button.setText("" + Optional.fromNullable(status).or(CommonPageStatus.READY).toString());
            } else if (status == CommonPageStatus.READY) {
                // INVISIBLE, unlike GONE, keeps the spinner's space in the layout.
                progressBar.setVisibility(View.INVISIBLE);
                button.setVisibility(View.GONE);
            }
        }
    }

}
