/*
 * Keeps the app detail header in step with four variables. The card fills the logo, title and
 * provider line; status and download data together decide whether the download controls are
 * enabled; card and data are handed to the download component; the navigator is used only when the
 * provider line is clicked. Each setter stores its value, sets one bit in mDirtyFlags and requests
 * a rebind. executeBindings later takes the accumulated bits and refreshes only the views whose
 * inputs changed.
 */
package com.torveria.client.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torveria.client.BR;
import com.torveria.client.R;

public class DetailAppHeaderBindingImpl extends DetailAppHeaderBinding implements com.torveria.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // linearLayout and subscribe are located by id into slots 5 and 6. Slots 1 to 4 hold the
        // views whose tags are cleared after mapping, and slot 0 is the root.
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.subscribe, 6);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * A single click listener for textView2, created with source id 1, that forwards clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DetailAppHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The casts must follow the superclass parameter order: slot 4 is the download layout, 1 the
     * image, 5 the linear layout, 6 the button, and 2 and 3 the two text views. Tags are cleared
     * once the views are captured, and invalidateAll schedules the first full pass.
     */
    private DetailAppHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.torveria.gameplatform.components.DownloadLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.support.v7.widget.AppCompatButton) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.downloadComponents.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.torveria.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit. Every group test in executeBindings includes it (0x11,
            // 0x15, 0x16, 0x10), so one pass rebinds every view and attaches the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known BR id goes to its typed setter. An unknown id returns false and leaves state
        // untouched, and a value of the wrong type fails its cast with ClassCastException.
        if (BR.card == variableId) {
            setCard((com.torveria.gameplatform.data.torveria.V2NiceCard) variable);
        } else if (BR.status == variableId) {
            setStatus((com.torveria.gameplatform.data.CommonPageStatus) variable);
        } else if (BR.data == variableId) {
            setData((com.torveria.gameplatform.data.torveria.V2AppDetail.Download) variable);
        } else if (BR.navigator == variableId) {
            setNavigator((com.torveria.gameplatform.utils.Navigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCard(@Nullable com.torveria.gameplatform.data.torveria.V2NiceCard Card) {
        this.mCard = Card;
        synchronized (this) {
            // Bit layout: 0x1 is card, 0x2 status, 0x4 data and 0x8 navigator. The bits accumulate
            // by OR until the next executeBindings clears them all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable com.torveria.gameplatform.data.CommonPageStatus Status) {
        this.mStatus = Status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.torveria.gameplatform.data.torveria.V2AppDetail.Download Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setNavigator(@Nullable com.torveria.gameplatform.utils.Navigator Navigator) {
        this.mNavigator = Navigator;
        synchronized (this) {
            // The navigator bit triggers no view update in executeBindings, because the navigator
            // is read only when textView2 is clicked.
            mDirtyFlags |= 0x8L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, after the flags were taken, so every view in this
        // pass is bound from the same set of values.
        com.torveria.gameplatform.data.torveria.V2NiceCard card = mCard;
        com.torveria.gameplatform.data.CommonPageStatus status = mStatus;
        com.torveria.gameplatform.data.torveria.V2AppDetail.Download data = mData;
        com.torveria.gameplatform.utils.Navigator navigator = mNavigator;
        java.lang.String cardLogo = null;
        java.lang.String androidStringProviderJavaLangString = null;
        java.lang.String cardProviderGetProvider_name = null;
        java.lang.String androidStringProvider = null;
        boolean statusNotDONEOrDataNull = false;
        com.torveria.gameplatform.data.torveria.NormalGameCard.Provider cardProvider = null;
        java.lang.String cardTitle = null;
        boolean statusNotDONE = false;
        boolean dataNull = false;
        boolean downloadEnabled = false;

        // Runs on a card change or a full refresh. When card or its provider is null, the provider
        // name stays null and the concatenation yields the provider label followed by the text
        // null.
        if ((dirtyFlags & 0x11L) != 0) {


                if (card != null) {
                    // read card.provider
                    cardProvider = card.provider;
                }


                if (cardProvider != null) {
                    // read card.provider.getProvider_name()
                    cardProviderGetProvider_name = cardProvider.getProvider_name();
                }
                // read R.string.provider
                androidStringProvider = textView2.getResources().getString(R.string.provider);


                // read (R.string.provider) + (card.provider.getProvider_name())
                androidStringProviderJavaLangString = androidStringProvider + cardProviderGetProvider_name;
        }
        if ((dirtyFlags & 0x11L) != 0) {



                if (card != null) {
                    // read card.title
                    cardTitle = card.title;
                    // read card.logo
                    cardLogo = card.logo;
                }
        }
        // Worked example: status DONE with data present gives statusNotDONE false, so bit 0x20 is
        // set, dataNull comes out false and downloadEnabled ends true. Any other status sets 0x40
        // instead, skips the data check and leaves downloadEnabled false whatever data holds.
        if ((dirtyFlags & 0x16L) != 0) {



                // read status != CommonPageStatus.DONE
                statusNotDONE = (status) != (com.torveria.gameplatform.data.CommonPageStatus.DONE);
            if((dirtyFlags & 0x16L) != 0) {
                if(statusNotDONE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Reached only when status is DONE (bit 0x20), so data is examined only after loading has
        // finished.
        if ((dirtyFlags & 0x20L) != 0) {



                // read data == null
                dataNull = (data) == (null);
        }
        if ((dirtyFlags & 0x16L) != 0) {



                // read status != CommonPageStatus.DONE ? true : data == null
                statusNotDONEOrDataNull = statusNotDONE ? true : dataNull;
            if((dirtyFlags & 0x16L) != 0) {
                if(statusNotDONEOrDataNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // downloads are enabled only once loading is done and data is present
                downloadEnabled = !statusNotDONEOrDataNull;
        }
        // The enabled state depends on status and data (bits 0x2 and 0x4) and is reapplied on a
        // full refresh.
        if ((dirtyFlags & 0x16L) != 0) {
            com.torveria.gameplatform.utils.MainBindAdapter.bindEnable(this.downloadComponents, downloadEnabled);
        }
        // The downloader receives card and data together, so a change to either one (bit 0x1 or
        // 0x4) reapplies both.
        if ((dirtyFlags & 0x15L) != 0) {
            com.torveria.gameplatform.utils.MainBindAdapter.bindDownloader(this.downloadComponents, card, data);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            com.torveria.gameplatform.utils.MainBindAdapter.bindImages(this.imageView, cardLogo, 100, (Drawable) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, cardTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, androidStringProviderJavaLangString);
        }
        // The listener and underline depend on no variable, so they are set only on the
        // full-refresh bit: once after construction and again after each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.textView2.setOnClickListener(mCallback1);
            com.torveria.gameplatform.utils.MainBindAdapter.bindUnderLine(this.textView2, "");
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // navigator
        com.torveria.gameplatform.utils.Navigator navigator = mNavigator;
        // navigator == null
        boolean navigatorJavaLangObjectNull = (navigator) == (null);
        // card
        com.torveria.gameplatform.data.torveria.V2NiceCard card = mCard;
        // navigator != null
        boolean navigatorJavaLangObjectNotNull = (navigator) != (null);
        // card != null
        boolean cardJavaLangObjectNotNull = (card) != (null);

        // A click does nothing unless both a navigator and a card are set. The fields are read at
        // click time, so the latest setters apply, and card.provider is passed as is even when
        // null.
        if (!navigatorJavaLangObjectNull) {
            if (navigatorJavaLangObjectNotNull) {
                if (cardJavaLangObjectNotNull) {
                    navigator.viewProvider(card.provider);
                }
            }
        }
    }
}
