/*
 * Connects the feature card's views to a nullable list of strings. setData sets a dirty bit and
 * requests a rebind, and executeBindings later reads the list once and shows the card's root only
 * when the list has at least one entry. Dirty bits live in mDirtyFlags under this object's lock:
 * 0x1 means the list changed and 0x2 means a full rebind, which the constructor starts through
 * invalidateAll. The recycler is passed to MainBindAdapter.bindLayout only on a full rebind, so
 * setData alone never repeats that call.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.BR;
import com.torveria.client.R;

public class DetailFeatureCardBindingImpl extends DetailFeatureCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView7, 2);
        sViewsWithIds.put(R.id.divider3, 3);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public DetailFeatureCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 recyclerFeature, 2 textView7, 3 divider3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DetailFeatureCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerFeature.setTag(null);
        setRootTag(root);
        // The first executeBindings therefore both sets visibility and calls bindLayout.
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
        // BR.data is the data property, the same id setData reports to notifyPropertyChanged. Other
        // ids return false, so callers know this layout does not take them.
        if (BR.data == variableId) {
            setData((java.util.List<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable java.util.List<java.lang.String> Data) {
        this.mData = Data;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which swaps the flags to
            // zero under the same lock.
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
            // Because the snapshot is taken and zeroed under the lock, a setData arriving during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> data = mData;
        int viewGONEViewVISIBLE = 0;
        boolean dataSizeEq0 = false;
        boolean dataNull = false;
        boolean dataNullOrEmpty = false;
        int dataSize = 0;

        // Runs when the list changed (0x1) or on a full rebind (0x2). Of the branch bits 0x4 to
        // 0x20 added below, only 0x10 is read again, to decide whether size() is needed.
        if ((dirtyFlags & 0x3L) != 0) {


                // read data == null
                dataNull = (data) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Size is read only for a non-null list. Example: an empty list gives dataSize 0,
        // dataNullOrEmpty true and GONE, while a list of 3 gives VISIBLE.
        if ((dirtyFlags & 0x10L) != 0) {

                // read data.size()
                dataSize = data != null ? data.size() : 0;


                // read data.size() == 0
                dataSizeEq0 = (dataSize) == (0);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read data == null ? true : data.size() == 0
                dataNullOrEmpty = ((dataNull) ? (true) : (dataSizeEq0));
            if((dirtyFlags & 0x3L) != 0) {
                if(dataNullOrEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // the card is hidden when there is no data
                viewGONEViewVISIBLE = ((dataNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(viewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.torveria.gameplatform.utils.MainBindAdapter.bindLayout(this.recyclerFeature, "", true);
        }
    }
    /**
     * The all-ones initializer runs right after the super constructor returns and is replaced by
     * invalidateAll later in the same constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
