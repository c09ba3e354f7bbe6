/*
 * Binds the provider card: the list decides whether the card is visible, and the card and
 * navigator are used only when the user clicks detailProviderOther. Each setter stores its value,
 * sets its own dirty bit (0x1 card, 0x2 list, 0x4 navigator) under the object's lock and requests
 * a rebind; invalidateAll sets 0x8. executeBindings acts only on 0x2 and 0x8, so setting the card
 * or navigator updates no view, and the click handler reads both fields at the moment of the
 * click. The click listener and the bindLayout call on the app list are applied only on a full
 * rebind.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.BR;
import com.torveria.client.R;

public class DetailProviderOtherCardBindingImpl extends DetailProviderOtherCardBinding implements com.torveria.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the two views with no binding expression are mapped by id; the root,
        // detailProviderOther and the app list (slots 0, 1, 2) are found without it.
        sViewsWithIds.put(R.id.textView16, 3);
        sViewsWithIds.put(R.id.divider8, 4);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public DetailProviderOtherCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DetailProviderOtherCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.detailProviderApplist.setTag(null);
        this.detailProviderOther.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built with this object as listener and source id 1, before invalidateAll, so it exists
        // when the first full rebind attaches it.
        mCallback5 = new com.torveria.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids match each setter's notifyPropertyChanged call.
        if (BR.card == variableId) {
            setCard((com.torveria.gameplatform.data.torveria.V2NiceCard) variable);
        }
        else if (BR.data == variableId) {
            setData((java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard>) variable);
        }
        else if (BR.navigator == variableId) {
            setNavigator((com.torveria.gameplatform.utils.Navigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable com.torveria.gameplatform.data.torveria.V2NiceCard Card) {
        this.mCard = Card;
        synchronized(this) {
            // executeBindings never tests the card bit, so this change matters only for the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }
    public void setData(@Nullable java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setNavigator(@Nullable com.torveria.gameplatform.utils.Navigator Navigator) {
        this.mNavigator = Navigator;
        synchronized(this) {
            // As with the card bit, this triggers a pass that changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.navigator);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torveria.gameplatform.data.torveria.V2NiceCard card = mCard;
        java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> data = mData;
        com.torveria.gameplatform.utils.Navigator navigator = mNavigator;
        int viewGONEViewVISIBLE = 0;
        boolean dataSizeEq0 = false;
        boolean dataNull = false;
        boolean dataNullOrEmpty = false;
        int dataSize = 0;

        // 0xa is the list bit plus the full-rebind bit. Example: setData(empty list) sets 0x2,
        // dataNull is false, bit 0x40 is added, dataSize is 0, and the root becomes GONE.
        if ((dirtyFlags & 0xaL) != 0) {


                // read data == null
                dataNull = (data) == (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(dataNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Bit 0x40 is set only above, when the list is non-null, so size() is never called on
        // null.
        if ((dirtyFlags & 0x40L) != 0) {

                // read data.size()
                dataSize = data != null ? data.size() : 0;


                // read data.size() == 0
                dataSizeEq0 = (dataSize) == (0);
        }

        if ((dirtyFlags & 0xaL) != 0) {

                // read data == null ? true : data.size() == 0
                dataNullOrEmpty = ((dataNull) ? (true) : (dataSizeEq0));
            // Bits 0x10 and 0x20 are recorded here but never read afterwards.
            if((dirtyFlags & 0xaL) != 0) {
                if(dataNullOrEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // the card is hidden when there is no data
                viewGONEViewVISIBLE = ((dataNullOrEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Runs only on a full rebind, which includes the constructor's first pass; a later setData
        // neither re-attaches the listener nor repeats bindLayout.
        if ((dirtyFlags & 0x8L) != 0) {

            com.torveria.gameplatform.utils.MainBindAdapter.bindLayout(this.detailProviderApplist, "", true);
            this.detailProviderOther.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setVisibility(viewGONEViewVISIBLE);
        }
    }
    /**
     * sourceId is not checked, since 1 is the only source id used in this class.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.torveria.gameplatform.data.torveria.V2NiceCard card = mCard;
        com.torveria.gameplatform.utils.Navigator navigator = mNavigator;
        // navigator == null
        boolean navigatorJavaLangObjectNull = false;

        navigatorJavaLangObjectNull = (navigator) == (null);
        // A click before setNavigator does nothing.
        if (navigatorJavaLangObjectNull) {
            return;
        }
        // navigator != null
        boolean navigatorJavaLangObjectNull1 = false;
        com.torveria.gameplatform.utils.Navigator navigator1 = mNavigator;
        // card != null
        boolean cardJavaLangObjectNull1 = false;

        navigatorJavaLangObjectNull1 = (navigator1) != (null);
        cardJavaLangObjectNull1 = (card) != (null);
        // Both values must be non-null, so a click with a navigator but no card does nothing;
        // card.provider is passed on as it is, even when null.
        if ((navigatorJavaLangObjectNull1) && (cardJavaLangObjectNull1)) {
                navigator.viewProvider(card.provider);
        }
    }
    /**
     * Replaced by invalidateAll in the constructor before any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
