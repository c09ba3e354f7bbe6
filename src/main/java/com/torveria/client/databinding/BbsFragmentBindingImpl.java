/*
 * Concrete binding for the board fragment layout. Unlike layouts with a plain container root, this
 * root is itself a public field (swipeRefresh), so no private root field is kept. mapBindings
 * fills an eight-slot array, and the private constructor casts each slot to its superclass field.
 * There are no variables. A lock-guarded flag word records a pending rebind that executeBindings
 * simply clears.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BbsFragmentBindingImpl extends BbsFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Id-to-slot table. Slot 0 is the root, so the seven child ids take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torveria.client.R.id.box1, 1);
        sViewsWithIds.put(com.torveria.client.R.id.mine_group, 2);
        sViewsWithIds.put(com.torveria.client.R.id.box2, 3);
        sViewsWithIds.put(com.torveria.client.R.id.hot_look_more, 4);
        sViewsWithIds.put(com.torveria.client.R.id.hot_group, 5);
        sViewsWithIds.put(com.torveria.client.R.id.box3, 6);
        sViewsWithIds.put(com.torveria.client.R.id.official_group, 7);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BbsFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 8 equals the root plus seven ids; any id mapped at 8 or above would overflow
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BbsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into parameter order. For example, hot_group (slot 5) is the fourth
        // argument, and the root in slot 0 becomes swipeRefresh, the last one. The 0 means no
        // observables.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (com.torveria.gameplatform.components.StyledSwipeRefreshLayout) bindings[0]
            );
        // The root is reached through the superclass field, set just above. Its mapping tag is
        // cleared before setRootTag stores this binding on it.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 and schedules a pass; the constructor calls it once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while the flags are non-zero, which holds from construction until executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no declared variables, any id is accepted and ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The empty switch means no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Atomically reads and resets the flags, so the next invalidation starts a new pass; no
        // view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
