// Stand-in for android.arch.paging.LivePagedListBuilder (paging 1.x is not served): a LiveData that
// holds a PagedList built from a DataSource.Factory, published once its first page is in, and built
// again from a fresh DataSource each time the current one is invalidated.
package android.arch.paging;

import android.arch.lifecycle.LiveData;
import android.os.Handler;
import android.os.Looper;

public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> mFactory;
    private final PagedList.Config mConfig;

    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        mFactory = dataSourceFactory;
        mConfig = config;
    }

    /**
     * Unlike paging 1.x, where the LiveData computes the PagedList on a background fetch executor
     * and posts it, this stub builds the list on the calling thread and sets it only after its
     * first page arrives.
     */
    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData<>(mFactory, mConfig);
    }

    private static final class PagedListLiveData<Key, Value> extends LiveData<PagedList<Value>> {
        private final DataSource.Factory<Key, Value> mFactory;
        private final PagedList.Config mConfig;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private DataSource<Key, Value> mSource;
        private PagedList<Value> mLoading;
        private boolean mStale = true;

        PagedListLiveData(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
            mFactory = factory;
            mConfig = config;
        }

        @Override
        protected void onActive() {
            if (mStale) {
                rebuild();
            }
        }

        private void rebuild() {
            mStale = false;
            if (mLoading != null) {
                mLoading.detach();
            }
            final DataSource<Key, Value> source = mFactory.create();
            mSource = source;
            source.addInvalidatedCallback(() -> mMainHandler.post(() -> {
                if (source != mSource) {
                    return;
                }
                if (hasActiveObservers()) {
                    rebuild();
                } else {
                    mStale = true;
                }
            }));
            final PagedList<Value>[] holder = new PagedList[1];
            holder[0] = new PagedList<>(source, mConfig, () -> {
                PagedList<Value> old = getValue();
                if (old != null) {
                    old.detach();
                }
                if (mLoading == holder[0]) {
                    mLoading = null;
                }
                setValue(holder[0]);
            });
            mLoading = holder[0];
            holder[0].start();
        }
    }
}
