// Stand-in for android.arch.paging.PositionalDataSource (paging 1.x is not served): pages addressed by
// position, as Room 1.1.1's LimitOffsetDataSource (LIMIT/OFFSET queries) and the app's sources use it.
package android.arch.paging;

import java.util.List;

public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {

    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize,
                                 boolean placeholdersEnabled) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        /** The first items, the position of the first one, and how many items the source holds. */
        public abstract void onResult(List<T> data, int position, int totalCount);

        /** The first items and the position of the first one; the total is not known. */
        public abstract void onResult(List<T> data, int position);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public PositionalDataSource() {
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    /** Where the first load starts: the requested position, kept inside [0, totalCount). */
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        return Math.max(0, Math.min(params.requestedStartPosition, totalCount - 1));
    }

    /** How many items the first load reads from initialLoadPosition: as asked, but no more than remain. */
    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return Math.max(0, Math.min(params.requestedLoadSize, totalCount - initialLoadPosition));
    }

    @Override
    final void loadFirst(int initialSize, int pageSize, boolean placeholders, final Receiver<T> receiver) {
        loadInitial(new LoadInitialParams(0, initialSize, pageSize, placeholders), new LoadInitialCallback<T>() {
            @Override
            public void onResult(List<T> data, int position, int totalCount) {
                receiver.onPage(data, position, totalCount);
            }

            @Override
            public void onResult(List<T> data, int position) {
                receiver.onPage(data, position, -1);
            }
        });
    }

    @Override
    final void loadNext(T lastItem, final int nextPosition, int pageSize, final Receiver<T> receiver) {
        loadRange(new LoadRangeParams(nextPosition, pageSize), new LoadRangeCallback<T>() {
            @Override
            public void onResult(List<T> data) {
                receiver.onPage(data, nextPosition, -1);
            }
        });
    }
}
