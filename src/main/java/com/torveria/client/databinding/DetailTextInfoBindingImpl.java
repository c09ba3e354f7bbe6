/*
 * Binds a V2AppDetail.TextInfo into detail_text_info: text_details goes into the content TextView,
 * and the root LinearLayout is set to GONE when no data is set. setData or setVariable(BR.data)
 * store the value, set dirty bit 0x1 and request a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock and rewrites the text and visibility
 * whenever either bit was set.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.BR;

public class DetailTextInfoBindingImpl extends DetailTextInfoBinding  {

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

    public DetailTextInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the content TextView, which goes to the
        // base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DetailTextInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.detailTextInfoContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; because executeBindings tests against 0x3, this bit
                // alone refreshes text and visibility even with no data set.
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
        // Any other id is refused by returning false, and mData is left unchanged.
        if (BR.data == variableId) {
            setData((com.torveria.gameplatform.data.torveria.V2AppDetail.TextInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.torveria.gameplatform.data.torveria.V2AppDetail.TextInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll; for example, 0x2 becomes 0x3 and one pass
            // handles both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of BR.data before the rebind is scheduled; the views themselves
        // change only when executeBindings runs.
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
        // The copy and the clear happen together under the lock, so a setData that races with this
        // pass leaves its bit set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.torveria.gameplatform.data.torveria.V2AppDetail.TextInfo data = mData;
        java.lang.String dataTextDetails = null;
        boolean dataJavaLangObjectNull = false;
        int dataJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // Example: with null data the root gets GONE and the text is set to null; with data
        // present the root gets VISIBLE and the text is data.text_details, which may itself be
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read data == null
                dataJavaLangObjectNull = (data) == (null);
                // read data == null ? View.GONE : View.VISIBLE
                dataJavaLangObjectNullViewGONEViewVISIBLE = ((dataJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                if (data != null) {
                    // read data.text_details
                    dataTextDetails = data.text_details;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailTextInfoContent, dataTextDetails);
            // Visibility is written on every pass, so a later setData with a value reverses an
            // earlier GONE.
            this.mboundView0.setVisibility(dataJavaLangObjectNullViewGONEViewVISIBLE);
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
