/*
 * Binds a topic list item layout by finding nine views by id (the root plus eight children) and
 * handing them to the superclass typed fields. The layout has no binding variables, so binding
 * only resets state. mDirtyFlags is shared state guarded by synchronized(this): invalidateAll sets
 * it and requests a rebind, hasPendingBindings reads it, and executeBindings takes a snapshot and
 * clears it.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TopicItemBindingImpl extends TopicItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is left for the root,
        // which is why mapBindings is asked for 9 slots when the table has 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torveria.client.R.id.name, 1);
        sViewsWithIds.put(com.torveria.client.R.id.avatar_warpper, 2);
        sViewsWithIds.put(com.torveria.client.R.id.main_avatar, 3);
        sViewsWithIds.put(com.torveria.client.R.id.time, 4);
        sViewsWithIds.put(com.torveria.client.R.id.title, 5);
        sViewsWithIds.put(com.torveria.client.R.id.subtitle, 6);
        sViewsWithIds.put(com.torveria.client.R.id.up, 7);
        sViewsWithIds.put(com.torveria.client.R.id.down, 8);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public TopicItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 9-entry array using
        // sViewsWithIds, then hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TopicItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by number and must match sViewsWithIds, e.g. main_avatar was put at 3,
        // so bindings[3] is cast to ImageView; a changed table index without a matching change
        // here gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.support.v7.widget.CardView) bindings[2]
            , (com.torveria.gameplatform.components.CompatTextView) bindings[8]
            , (android.support.text.emoji.widget.EmojiTextView) bindings[1]
            , (android.support.text.emoji.widget.EmojiTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.support.text.emoji.widget.EmojiTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root ConstraintLayout's tag before setRootTag(root) is applied to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag the flag mapping lists, so setting just that bit marks
                // the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; after the constructor's invalidateAll this is
            // true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and true is returned for
        // any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the same lock as invalidateAll, so a later
            // invalidation sets a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
