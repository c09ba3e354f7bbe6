/*
 * Binds the horizontal image list card, which has no variables; its only work is one
 * MainBindAdapter.bindLayout call on the recycler during a full rebind. invalidateAll sets the
 * single dirty bit, 0x1, and requests a rebind. executeBindings copies and clears that bit under
 * the object's lock, so the call runs again only after another invalidateAll.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.R;

public class DetailHorImageListCardBindingImpl extends DetailHorImageListCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the text view is mapped by id; the root (slot 0) and the recycler (slot 1) are
        // located without this map.
        sViewsWithIds.put(R.id.textView6, 2);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public DetailHorImageListCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DetailHorImageListCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.horImageList.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // variableSet is never cleared, so every id, not only 0, is reported as taken while
        // nothing is stored.
        switch (variableId) {
                case 0 /* _all */: {
                    return true;
                }
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 is passed to the super constructor), so there is
        // never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.torveria.gameplatform.utils.MainBindAdapter.bindLayout(this.horImageList, "", true);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
