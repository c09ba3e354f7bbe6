// Stand-in for android.arch.paging.ItemKeyedDataSource (paging 1.x is not served): pages keyed by an
// item; the page after an item is asked for with that item's key.
package android.arch.paging;

import java.util.List;

public abstract class ItemKeyedDataSource<Key, Value> extends DataSource<Key, Value> {

    public static class LoadInitialParams<Key> {
        public final Key requestedInitialKey;
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(Key requestedInitialKey, int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedInitialKey = requestedInitialKey;
            this.requestedLoadSize = requestedLoadSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public LoadParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public abstract static class LoadCallback<Value> {
        public abstract void onResult(List<Value> data);
    }

    public abstract static class LoadInitialCallback<Value> extends LoadCallback<Value> {
        public abstract void onResult(List<Value> data, int position, int totalCount);
    }

    public ItemKeyedDataSource() {
    }

    public abstract void loadInitial(LoadInitialParams<Key> params, LoadInitialCallback<Value> callback);

    public abstract void loadAfter(LoadParams<Key> params, LoadCallback<Value> callback);

    public abstract void loadBefore(LoadParams<Key> params, LoadCallback<Value> callback);

    public abstract Key getKey(Value item);

    /** Keyed sources page as their server does, whatever size is asked: only an empty page ends them. */
    @Override
    final boolean endsOnShortPage() {
        return false;
    }

    @Override
    final void loadFirst(int initialSize, int pageSize, boolean placeholders, final Receiver<Value> receiver) {
        loadInitial(new LoadInitialParams<Key>(null, initialSize, placeholders), new LoadInitialCallback<Value>() {
            @Override
            public void onResult(List<Value> data, int position, int totalCount) {
                // the total only counts placeholders, which are not kept: it does not end the list
                receiver.onPage(data, position, -1);
            }

            @Override
            public void onResult(List<Value> data) {
                receiver.onPage(data, 0, -1);
            }
        });
    }

    @Override
    final void loadNext(Value lastItem, final int nextPosition, int pageSize, final Receiver<Value> receiver) {
        loadAfter(new LoadParams<>(getKey(lastItem), pageSize), new LoadCallback<Value>() {
            @Override
            public void onResult(List<Value> data) {
                receiver.onPage(data, nextPosition, -1);
            }
        });
    }
}
