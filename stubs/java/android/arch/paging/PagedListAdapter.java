// Stand-in for android.arch.paging.PagedListAdapter (paging 1.x is not served): a RecyclerView adapter
// over a PagedList. A new list is diffed against the shown one with the given DiffUtil.ItemCallback;
// pages appended to the shown list are inserted; getItem lets the list load the next page.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private PagedList<T> mList;
    private final PagedList.AppendListener mAppendListener = this::notifyItemRangeInserted;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    public void submitList(PagedList<T> pagedList) {
        if (pagedList == mList) {
            return;
        }
        PagedList<T> old = mList;
        if (old != null) {
            old.removeAppendListener(mAppendListener);
        }
        if (old == null || pagedList == null) {
            int removed = old == null ? 0 : old.size();
            mList = pagedList;
            if (removed > 0) {
                notifyItemRangeRemoved(0, removed);
            }
            if (pagedList != null) {
                pagedList.addAppendListener(mAppendListener);
                if (pagedList.size() > 0) {
                    notifyItemRangeInserted(0, pagedList.size());
                }
            }
            return;
        }
        final List<T> before = new ArrayList<>(old);
        final List<T> after = new ArrayList<>(pagedList);
        // The diff runs here, on the caller's thread, before any update is dispatched. The
        // library's adapter instead computes it on a background thread and applies it later on the
        // main thread.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return mDiffCallback.areItemsTheSame(before.get(oldPosition), after.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return mDiffCallback.areContentsTheSame(before.get(oldPosition), after.get(newPosition));
            }
        });
        mList = pagedList;
        pagedList.addAppendListener(mAppendListener);
        result.dispatchUpdatesTo(this);
    }

    protected T getItem(int position) {
        mList.loadAround(position);
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
