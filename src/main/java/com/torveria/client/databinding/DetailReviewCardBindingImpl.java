/*
 * Binds review data to a review card. The root is shown only when the reviews object has a
 * non-empty most-recent list, and a click on textView11 asks the navigator to open reviews for the
 * bound card. The setters for card, reviews and navigator each set their own bit in mDirtyFlags
 * and request a rebind. executeBindings updates visibility only for the reviews bit or a full
 * refresh, and attaches the click listener only on a full refresh. The card and navigator are
 * never written into views; the click callback reads their current field values when it runs.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.BR;
import com.torveria.client.R;

public class DetailReviewCardBindingImpl extends DetailReviewCardBinding implements com.torveria.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 hold views with no binding expression. Slot 0 is the root and slot 1 is
        // textView11.
        sViewsWithIds.put(R.id.textView10, 2);
        sViewsWithIds.put(R.id.divider6, 3);
        sViewsWithIds.put(R.id.review_recycler, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DetailReviewCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DetailReviewCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // textView11 has its tag reset because it is the view that receives the click listener.
        this.textView11.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.torveria.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, which drives both the visibility step and the
                // listener step.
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
        // An id that matches none of the three branches returns false. A value of the wrong type
        // makes the matching cast throw ClassCastException.
        if (BR.card == variableId) {
            setCard((com.torveria.gameplatform.data.torveria.V2NiceCard) variable);
        }
        else if (BR.reviews == variableId) {
            setReviews((com.torveria.gameplatform.data.torveria.AppDetail.Reviews) variable);
        }
        else if (BR.navigator == variableId) {
            setNavigator((com.torveria.gameplatform.utils.Navigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCard(@Nullable com.torveria.gameplatform.data.torveria.V2NiceCard Card) {
        this.mCard = Card;
        synchronized(this) {
            // No view update checks bit 0x1. Because the click callback reads mCard directly, a
            // new card is used by the next click even before any binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    public void setReviews(@Nullable com.torveria.gameplatform.data.torveria.AppDetail.Reviews Reviews) {
        this.mReviews = Reviews;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.reviews);
        super.requestRebind();
    }

    @Override
    public void setNavigator(@Nullable com.torveria.gameplatform.utils.Navigator Navigator) {
        this.mNavigator = Navigator;
        synchronized(this) {
            // As with the card, bit 0x4 triggers no view work, and the callback reads mNavigator
            // at click time.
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
            // The flags are copied and cleared under the lock, so setters that run during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        java.util.List<com.torveria.gameplatform.data.torveria.AppDetail.Reviews.MostRecent> mostRecent = null;
        com.torveria.gameplatform.utils.Navigator navigator = mNavigator;
        boolean reviewsMostRecentIsEmpty = false;
        com.torveria.gameplatform.data.torveria.AppDetail.Reviews reviews = mReviews;
        boolean reviewsIsEmpty = false;
        com.torveria.gameplatform.data.torveria.V2NiceCard card = mCard;

        // 0xa combines the reviews bit 0x2 and the full-refresh bit 0x8; a change to only the card
        // or the navigator skips this block.
        if ((dirtyFlags & 0xaL) != 0) {

                if (reviews != null) {
                    // read reviews.mostRecent
                    mostRecent = reviews.getMost_recent();
                }

                // A null list from getMost_recent is checked here before size() is called.
                if (mostRecent != null) {
                    // read reviews.mostRecent.size() == 0
                    reviewsMostRecentIsEmpty = mostRecent.size() == 0;
                }

                // the card is hidden when there are no recent reviews
                reviewsIsEmpty = reviews == null || mostRecent == null || reviewsMostRecentIsEmpty;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // For example, a reviews object with two recent entries gives VISIBLE, while null
            // reviews or an empty list gives GONE.
            this.mboundView0.setVisibility(reviewsIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on bit 0x8, once after construction and again after
            // each invalidateAll; data changes do not reattach it.
            this.textView11.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // navigator != null
        boolean navigatorJavaLangObjectNull = false;
        // card
        com.torveria.gameplatform.data.torveria.V2NiceCard card = mCard;
        // navigator
        com.torveria.gameplatform.utils.Navigator navigator = mNavigator;



        // sourceId is not checked because there is only one callback. A null navigator makes the
        // click do nothing, while a null card is still passed to viewReviews.
        navigatorJavaLangObjectNull = (navigator) != (null);
        if (navigatorJavaLangObjectNull) {





            navigator.viewReviews(card);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): reviews
        flag 2 (0x4L): navigator
        flag 3 (0x8L): null
    flag mapping end*/
}
