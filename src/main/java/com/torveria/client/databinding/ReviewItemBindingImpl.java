/*
 * Binds an AppDetail.Reviews.MostRecent into a review row. The rating goes into the RatingBar, and
 * author, content and date go into three TextViews. The author avatar URL goes to an ImageView
 * through MainBindAdapter.bindImages. Eighteen views are mapped, and the twelve found through
 * sViewsWithIds are only handed to the base class. setData sets dirty bit 0x1 and invalidateAll
 * sets 0x2, each followed by a rebind request. executeBindings writes the five views only when one
 * of these bits is set and data is non-null.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torveria.client.BR;

public class ReviewItemBindingImpl extends ReviewItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array so that mapBindings can find
        // the view by id; for example, R.id.phone_img lands in slot 11 and R.id.phone_desc in slot
        // 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torveria.client.R.id.constraintLayout, 6);
        sViewsWithIds.put(com.torveria.client.R.id.image_comment, 7);
        sViewsWithIds.put(com.torveria.client.R.id.image_mood, 8);
        sViewsWithIds.put(com.torveria.client.R.id.image_up, 9);
        sViewsWithIds.put(com.torveria.client.R.id.imageView11, 10);
        sViewsWithIds.put(com.torveria.client.R.id.phone_img, 11);
        sViewsWithIds.put(com.torveria.client.R.id.phone_desc, 12);
        sViewsWithIds.put(com.torveria.client.R.id.review_up, 13);
        sViewsWithIds.put(com.torveria.client.R.id.textView17, 14);
        sViewsWithIds.put(com.torveria.client.R.id.textView18, 15);
        sViewsWithIds.put(com.torveria.client.R.id.textView3, 16);
        sViewsWithIds.put(com.torveria.client.R.id.textView4, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ReviewItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: slot 0 is the root LinearLayout, slots 6 to 17 come from the id
        // table above, and mapBindings fills slots 1 to 5 from the layout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ReviewItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, which is
        // why slot 12 is cast before slot 11.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.torveria.gameplatform.components.CompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RatingBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (com.torveria.gameplatform.components.CompatTextView) bindings[14]
            , (com.torveria.gameplatform.components.CompatTextView) bindings[15]
            , (com.torveria.gameplatform.components.CompatTextView) bindings[16]
            , (com.torveria.gameplatform.components.CompatTextView) bindings[17]
            );
        // Tags are cleared only on the five views that executeBindings writes; the id-mapped views
        // are left as they are.
        this.ratingBar.setTag(null);
        this.reviewAuthor.setTag(null);
        this.reviewAuthorIcon.setTag(null);
        this.reviewContent.setTag(null);
        this.reviewTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind, but while data is still null executeBindings writes
                // nothing, so the views keep the values they already show.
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
            // The cast throws ClassCastException if an object of another type is passed under
            // BR.data.
            setData((com.torveria.gameplatform.data.torveria.AppDetail.Reviews.MostRecent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.torveria.gameplatform.data.torveria.AppDetail.Reviews.MostRecent Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2; the flag mapping at the end lists both bits.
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen under one lock, so a bit that setData sets after the copy
            // stays set for the next pass.
            mDirtyFlags = 0;
        }

        com.torveria.gameplatform.data.torveria.AppDetail.Reviews.MostRecent data = mData;
        java.lang.String dataAuthor = null;
        java.lang.String dataAuthorAvatar = null;
        java.lang.String dataContent = null;
        java.lang.String dataDate = null;
        // The 0f default is used only when data is null, and that case writes nothing, so it never
        // reaches the RatingBar.
        float dataRating = 0f;

        if ((dirtyFlags & 0x3L) != 0) {

                // All five getters run on each pass that has data, whichever bit triggered the
                // pass.
                if (data != null) {
                    // read data.author
                    dataAuthor = data.getAuthor();
                    // read data.author_avatar
                    dataAuthorAvatar = data.getAuthor_avatar();
                    // read data.content
                    dataContent = data.getContent();
                    // read data.date
                    dataDate = data.getDate();
                    // read data.rating
                    dataRating = data.getRating();
                }
        }
        // batch finished
        // A row without data is filled by ReviewHolder.bindTo(ReviewsBean) directly, so it is left as it is.
        if ((dirtyFlags & 0x3L) != 0 && data != null) {
            // api target 1

            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, dataRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reviewAuthor, dataAuthor);
            // The avatar URL, 100 and a null drawable are passed to MainBindAdapter.bindImages as
            // they stand.
            com.torveria.gameplatform.utils.MainBindAdapter.bindImages(this.reviewAuthorIcon, dataAuthorAvatar, 100, (android.graphics.drawable.Drawable)null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reviewContent, dataContent);
            // Example: after setData(review), the flags are 0x1, 0x1 & 0x3 is non-zero and data is
            // set, so the rating, the three texts and the avatar are all rewritten in this one
            // block.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTime, dataDate);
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
