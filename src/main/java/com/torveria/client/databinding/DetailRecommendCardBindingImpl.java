/*
 * Binds a list of recommended cards to the card layout and shows the whole card only when the list
 * has entries. setData and invalidateAll record bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears those bits, sets the root visibility on any change, and calls
 * MainBindAdapter.bindLayout on the list view only during a full refresh.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.BR;
import com.torveria.client.R;

public class DetailRecommendCardBindingImpl extends DetailRecommendCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 hold views with no binding expression. Slot 0 is the root and slot 1 is the
        // list view.
        sViewsWithIds.put(R.id.textView16, 2);
        sViewsWithIds.put(R.id.divider9, 3);
        sViewsWithIds.put(R.id.detail_recomment_more, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public DetailRecommendCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DetailRecommendCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.detailRecommentApplist.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with 0x2, so the first pass runs both the
        // visibility step and the bindLayout call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // The cast checks only that the value is a List, not its element type; any other type
            // throws ClassCastException.
            setData((java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> Data) {
        this.mData = Data;
        synchronized(this) {
            // Only bit 0x1 is set, so new data reruns the visibility step but not bindLayout.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during the pass still schedules a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> data = mData;
        boolean dataSizeEq0 = false;
        boolean dataNull = false;
        int dataIsEmptyDataNullVISIBLEGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // read (data) == (null)
                dataNull = (data) == (null);
                // The size check is skipped for null, so size() is never called on a null list.
                if (!dataNull) {
                    // read data.size() == 0
                    dataSizeEq0 = data.size() == 0;
                }

                // hide the card when there is nothing to recommend
                if (dataNull || dataSizeEq0) {
                    // Otherwise the default 0, View.VISIBLE, is applied.
                    dataIsEmptyDataNullVISIBLEGONE = View.GONE;
                }
        }
        // Bit 0x2 alone guards this call, so it runs after construction and after each
        // invalidateAll, never for a data change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            com.torveria.gameplatform.utils.MainBindAdapter.bindLayout(this.detailRecommentApplist, "", true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // An empty list gives GONE and a list of three cards gives 0, which is VISIBLE.
            this.mboundView0.setVisibility(dataIsEmptyDataNullVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
