/*
 * Binds a review-statistics object to a rating card. The average rating goes into a text view, and
 * each star level's share of all reviews, as a whole percentage, fills one of five progress bars.
 * The constructor stores the mapped views and calls invalidateAll. setData and invalidateAll only
 * set bits in mDirtyFlags and request a rebind; executeBindings later reads and clears those bits
 * and writes the values into the views. The flag word is the one piece of state shared between the
 * setters and the binding pass, and every read or write of it happens under the instance lock.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.BR;
import com.torveria.client.R;

public class DetailRatingCardBindingImpl extends DetailRatingCardBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression that still need a reference get fixed slots 7 to 13 in
        // the bindings array. Slots 0 to 6 hold the root and the views that receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView5, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.five_star, 9);
        sViewsWithIds.put(R.id.four_star, 10);
        sViewsWithIds.put(R.id.three_star, 11);
        sViewsWithIds.put(R.id.two_star, 12);
        sViewsWithIds.put(R.id.one_star, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.ProgressBar mboundView6;

    public DetailRatingCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 passed to mapBindings is the size of the slot array, one more than the highest
        // slot index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DetailRatingCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. No field is tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Each view that takes a bound value has its tag reset to null once its reference has been
        // stored.
        this.detailRating.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ProgressBar) bindings[6];
        this.mboundView6.setTag(null);
        this.star5.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value of mDirtyFlags with 0x2, so the first binding
        // pass fills every view even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than OR-ed, which drops an earlier 0x1 bit; both
                // bits select the same work in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false and changes nothing.
        if (BR.data == variableId) {
            // A value of any other type makes this cast throw ClassCastException. Null is accepted
            // and binds as empty statistics.
            setData((com.torveria.gameplatform.data.torveria.V2AppDetail.ReviewStats) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.torveria.gameplatform.data.torveria.V2AppDetail.ReviewStats Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the data as changed. The field is written before the flag, so the next
            // pass reads the new object.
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
            // The flags are copied and cleared in one locked step. A setter that runs during this
            // pass sets fresh bits and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataReviewsCount = 0;
        int dataRatingStar5 = 0;
        java.lang.String dataReviewsAverageRating = null;
        int dataRatingStar1 = 0;
        int dataRatingStar3 = 0;
        int dataRatingStar2 = 0;
        int dataRatingStar4 = 0;
        com.torveria.gameplatform.data.torveria.V2AppDetail.ReviewStats data = mData;

        // Each star count becomes an integer percentage by float division by reviews_count, times
        // 100, truncated. For example, 30 five-star reviews out of 120 give 30/120 = 0.25, so the
        // bar shows 25. If reviews_count is 0, a zero count gives NaN, which casts to 0, and a
        // positive count gives infinity, which casts to Integer.MAX_VALUE.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the counts stay 0 and the text stays null, so the average-rating
                // text is cleared and every bar is set to 0.
                if (data != null) {
                    // read data.reviews_count
                    dataReviewsCount = data.reviews_count;
                    // read data.reviews_average_rating
                    dataReviewsAverageRating = data.reviews_average_rating;
                    // read data.rating_review_counts
                    com.torveria.gameplatform.data.torveria.V2AppDetail.ReviewStats.RatingReviewCounts dataRatingStar = data.rating_review_counts;

                    // A null rating_review_counts leaves all five star counts at 0, while the
                    // average text and reviews_count are still read.
                    if (dataRatingStar != null) {
                        // read data.rating_review_counts.s5
                        dataRatingStar5 = dataRatingStar.s5;
                        // read data.rating_review_counts.s1
                        dataRatingStar1 = dataRatingStar.s1;
                        // read data.rating_review_counts.s3
                        dataRatingStar3 = dataRatingStar.s3;
                        // read data.rating_review_counts.s2
                        dataRatingStar2 = dataRatingStar.s2;
                        // read data.rating_review_counts.s4
                        dataRatingStar4 = dataRatingStar.s4;
                    }
                }


                // read ((int) ((float) data.rating_review_counts.s5 / ((float) data.reviews_count) * 100f))
                dataRatingStar5 = ((int) ((float) dataRatingStar5 / ((float) dataReviewsCount) * 100f));
                // read ((int) ((float) data.rating_review_counts.s1 / ((float) data.reviews_count) * 100f))
                dataRatingStar1 = ((int) ((float) dataRatingStar1 / ((float) dataReviewsCount) * 100f));
                // read ((int) ((float) data.rating_review_counts.s3 / ((float) data.reviews_count) * 100f))
                dataRatingStar3 = ((int) ((float) dataRatingStar3 / ((float) dataReviewsCount) * 100f));
                // read ((int) ((float) data.rating_review_counts.s2 / ((float) data.reviews_count) * 100f))
                dataRatingStar2 = ((int) ((float) dataRatingStar2 / ((float) dataReviewsCount) * 100f));
                // read ((int) ((float) data.rating_review_counts.s4 / ((float) data.reviews_count) * 100f))
                dataRatingStar4 = ((int) ((float) dataRatingStar4 / ((float) dataReviewsCount) * 100f));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Bits 0x1 and 0x2 both lead here, so a data change and a full refresh update the same
            // views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailRating, dataReviewsAverageRating);
            // The bars below the five-star bar are filled in descending order: mboundView3 takes
            // the four-star share, mboundView4 three, mboundView5 two and mboundView6 one.
            this.mboundView3.setProgress(dataRatingStar4);
            this.mboundView4.setProgress(dataRatingStar3);
            this.mboundView5.setProgress(dataRatingStar2);
            this.mboundView6.setProgress(dataRatingStar1);
            this.star5.setProgress(dataRatingStar5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
