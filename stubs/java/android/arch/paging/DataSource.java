// Stand-in for android.arch.paging.DataSource (paging 1.x is not served): a source of pages for a
// PagedList, with invalidation. Written from the app's callers and Room 1.1.1's LimitOffsetDataSource.
package android.arch.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {

    /** Makes a new DataSource each time a PagedList is (re)built. */
    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    /** Told once when the source is invalidated (from any thread). */
    public interface InvalidatedCallback {
        void onInvalidated();
    }

    /** Where a loaded page goes: items, the position of the first one, total count or -1. */
    interface Receiver<V> {
        void onPage(List<V> items, int position, int totalCount);
    }

    private final AtomicBoolean mInvalid = new AtomicBoolean(false);
    private final CopyOnWriteArrayList<InvalidatedCallback> mCallbacks = new CopyOnWriteArrayList<>();

    DataSource() {
    }

    public void addInvalidatedCallback(InvalidatedCallback callback) {
        mCallbacks.add(callback);
    }

    /** Marks the data as changed: the PagedList built on this source is replaced by a new one. */
    public void invalidate() {
        if (mInvalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : mCallbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return mInvalid.get();
    }

    /** Whether invalidate() ran, without the subclass's own checks (which may query a database). */
    final boolean invalidated() {
        return mInvalid.get();
    }

    /** Whether a page shorter than asked is the last one (true where the source honours the size asked). */
    boolean endsOnShortPage() {
        return true;
    }

    /** Loads the first page of about initialSize items. */
    abstract void loadFirst(int initialSize, int pageSize, boolean placeholders, Receiver<Value> receiver);

    /** Loads the page after the items loaded so far; nextPosition is the position after the last one. */
    abstract void loadNext(Value lastItem, int nextPosition, int pageSize, Receiver<Value> receiver);
}
