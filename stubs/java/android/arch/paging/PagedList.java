// Stand-in for android.arch.paging.PagedList (paging 1.x is not served). A list filled page by page
// from a DataSource: the first page on start, the next one when an item near the end is asked for
// (loadAround, called by PagedListAdapter.getItem), until a load returns none, or, for a positional
// source (which reads as many as asked), fewer items than asked or up to the source's total count.
// Pages are applied on the main thread; no placeholders are kept.
package android.arch.paging;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PagedList<T> extends AbstractList<T> {

    /** How a PagedList loads: page size, size of the first load, whether placeholders were asked for. */
    public static class Config {
        final int pageSize;
        final int initialLoadSizeHint;
        final boolean enablePlaceholders;

        Config(int pageSize, int initialLoadSizeHint, boolean enablePlaceholders) {
            this.pageSize = pageSize;
            this.initialLoadSizeHint = initialLoadSizeHint;
            this.enablePlaceholders = enablePlaceholders;
        }

        public static final class Builder {
            private int mPageSize = -1;
            private int mInitialLoadSizeHint = -1;
            private boolean mEnablePlaceholders = true;

            public Builder setPageSize(int pageSize) {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                mPageSize = pageSize;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                mInitialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                mEnablePlaceholders = enablePlaceholders;
                return this;
            }

            public Config build() {
                if (mPageSize < 1) {
                    throw new IllegalArgumentException("Page size must be set");
                }
                int initial = mInitialLoadSizeHint < 1 ? mPageSize : mInitialLoadSizeHint;
                return new Config(mPageSize, initial, mEnablePlaceholders);
            }
        }
    }

    /** Told when items are appended (PagedListAdapter uses it). */
    interface AppendListener {
        void onAppended(int start, int count);
    }

    private final DataSource<?, T> mDataSource;
    private final Config mConfig;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<T> mItems = new ArrayList<>();
    private final CopyOnWriteArrayList<AppendListener> mListeners = new CopyOnWriteArrayList<>();
    private final Runnable mOnFirstPage;
    private int mNextPosition;
    private int mTotalCount = -1;
    private boolean mLoading;
    private boolean mEnd;
    private boolean mDetached;
    private int mLastAccessed = -1;

    PagedList(DataSource<?, T> dataSource, Config config, Runnable onFirstPage) {
        mDataSource = dataSource;
        mConfig = config;
        mOnFirstPage = onFirstPage;
    }

    /** Starts the first load; call on the main thread. */
    void start() {
        mLoading = true;
        mDataSource.loadFirst(mConfig.initialLoadSizeHint, mConfig.pageSize, mConfig.enablePlaceholders,
                receiver(true, mConfig.initialLoadSizeHint));
    }

    private DataSource.Receiver<T> receiver(final boolean first, final int asked) {
        return new DataSource.Receiver<T>() {
            private boolean mDone;

            @Override
            public void onPage(final List<T> items, final int position, final int totalCount) {
                synchronized (this) {
                    // A callback answers once; later answers (e.g. a LiveData observed forever) are dropped.
                    if (mDone) {
                        return;
                    }
                    mDone = true;
                }
                final List<T> page = items == null ? new ArrayList<T>() : new ArrayList<>(items);
                Runnable apply = () -> applyPage(first, page, position, totalCount, asked);
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    apply.run();
                } else {
                    mMainHandler.post(apply);
                }
            }
        };
    }

    private void applyPage(boolean first, List<T> page, int position, int totalCount, int asked) {
        mLoading = false;
        if (mDetached || mDataSource.invalidated()) {
            mEnd = true;
            return;
        }
        if (totalCount >= 0) {
            mTotalCount = totalCount;
        }
        int start = mItems.size();
        mItems.addAll(page);
        mNextPosition = position + page.size();
        mEnd = page.isEmpty() || (mDataSource.endsOnShortPage() && page.size() < asked)
                || (mTotalCount >= 0 && mNextPosition >= mTotalCount);
        if (!page.isEmpty()) {
            for (AppendListener listener : mListeners) {
                listener.onAppended(start, page.size());
            }
        }
        // after the listeners: an adapter that takes the list here already counts this page
        if (first && mOnFirstPage != null) {
            mOnFirstPage.run();
        }
        // The item last shown may still be near the new end: then the next page follows.
        if (mLastAccessed >= 0) {
            loadAround(mLastAccessed);
        }
    }

    /** Tells the list that the item at index is shown; near the end this loads the next page. */
    void loadAround(int index) {
        mLastAccessed = Math.max(mLastAccessed, index);
        if (mLoading || mEnd || mDetached || mItems.isEmpty()
                || index < mItems.size() - mConfig.pageSize) {
            return;
        }
        mLoading = true;
        final T last = mItems.get(mItems.size() - 1);
        final int next = mNextPosition;
        // Posted, so a page that arrives at once is not applied while a RecyclerView binds.
        mMainHandler.post(() -> {
            if (mDetached || mDataSource.invalidated()) {
                mLoading = false;
                return;
            }
            mDataSource.loadNext(last, next, mConfig.pageSize, receiver(false, mConfig.pageSize));
        });
    }

    @Override
    public T get(int index) {
        return mItems.get(index);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    /** Stops loading: a newer list replaced this one. */
    void detach() {
        mDetached = true;
    }

    void addAppendListener(AppendListener listener) {
        mListeners.add(listener);
    }

    void removeAppendListener(AppendListener listener) {
        mListeners.remove(listener);
    }
}
