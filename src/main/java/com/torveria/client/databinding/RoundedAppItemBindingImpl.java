/*
 * Binds a V2NiceCard into rounded_app_item: the logo URL goes to the icon through
 * MainBindAdapter.bindImages and the title goes into the TextView. setData and
 * setVariable(BR.data) store the card, set dirty bit 0x1 and request a rebind; invalidateAll sets
 * 0x2. executeBindings copies and clears the flags under the lock and rewrites both views when
 * either bit is set, writing nulls when the card is null.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.BR;

public class RoundedAppItemBindingImpl extends RoundedAppItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RoundedAppItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the icon and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RoundedAppItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.appIcon.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test in executeBindings, so a full rebind with no card
                // set writes null into both views.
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
            // The cast throws ClassCastException for an object that is not a V2NiceCard; a null
            // passes through and clears the card.
            setData((com.torveria.gameplatform.data.torveria.V2NiceCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.torveria.gameplatform.data.torveria.V2NiceCard Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps any pending 0x2; for example, 0x2 | 0x1 gives 0x3, which is still handled
            // in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a setData that races with this
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.torveria.gameplatform.data.torveria.V2NiceCard data = mData;
        java.lang.String dataLogo = null;
        java.lang.String dataTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: a null card leaves dataLogo and dataTitle null, and both are still
                // passed on below.
                if (data != null) {
                    // read data.logo
                    dataLogo = data.logo;
                    // read data.title
                    dataTitle = data.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.torveria.gameplatform.utils.MainBindAdapter.bindImages(this.appIcon, dataLogo, 70, (android.graphics.drawable.Drawable)null);
            // The title is written on every triggered pass, even when null, so a cleared card
            // empties the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
