/*
 * Holds typed references to the id-carrying views of review_item, together with one bindable data
 * value of type AppDetail.Reviews.MostRecent. The views include an author name and icon, the
 * review content and time, a rating bar, and several icon and text views. Callers create the
 * binding through an inflate overload, which builds the tree from R.layout.review_item, or through
 * a bind overload for a tree already inflated from it, and then pass the data through setData.
 * setData is abstract, so storing mData and requesting a rebind is left to a subclass, and getData
 * only returns what was last stored. The view fields are final and set once by the subclass
 * constructor.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.components.CompatTextView;
import com.torveria.gameplatform.data.torveria.AppDetail;

public abstract class ReviewItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageComment;
    @NonNull
    public final ImageView imageMood;
    @NonNull
    public final ImageView imageUp;
    @NonNull
    public final ImageView imageView11;
    @NonNull
    public final CompatTextView phoneDesc;
    @NonNull
    public final ImageView phoneImg;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView reviewAuthor;
    @NonNull
    public final ImageView reviewAuthorIcon;
    @NonNull
    public final TextView reviewContent;
    @NonNull
    public final TextView reviewTime;
    @NonNull
    public final ImageView reviewUp;
    @NonNull
    public final CompatTextView textView17;
    @NonNull
    public final CompatTextView textView18;
    @NonNull
    public final CompatTextView textView3;
    @NonNull
    public final CompatTextView textView4;
    @Bindable
    protected AppDetail.Reviews.MostRecent mData;

    /**
     * Seventeen views arrive already located by the subclass, ordered by the string order of the
     * field names, so textView17 comes before textView3. localFieldCount tells the base class how
     * many observable fields the subclass tracks.
     */
    protected ReviewItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ConstraintLayout constraintLayout, ImageView imageComment, ImageView imageMood, ImageView imageUp
        , ImageView imageView11, CompatTextView phoneDesc, ImageView phoneImg, RatingBar ratingBar
        , TextView reviewAuthor, ImageView reviewAuthorIcon, TextView reviewContent, TextView reviewTime
        , ImageView reviewUp, CompatTextView textView17, CompatTextView textView18, CompatTextView textView3
        , CompatTextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.imageComment = imageComment;
        this.imageMood = imageMood;
        this.imageUp = imageUp;
        this.imageView11 = imageView11;
        this.phoneDesc = phoneDesc;
        this.phoneImg = phoneImg;
        this.ratingBar = ratingBar;
        this.reviewAuthor = reviewAuthor;
        this.reviewAuthorIcon = reviewAuthorIcon;
        this.reviewContent = reviewContent;
        this.reviewTime = reviewTime;
        this.reviewUp = reviewUp;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * Implementations decide how the value is stored and whether a rebind is requested. The
     * annotation allows null.
     */
    public abstract void setData(@Nullable AppDetail.Reviews.MostRecent data);

    @Nullable
    public AppDetail.Reviews.MostRecent getData() {
        // Returns the stored reference itself, which is null before any data has been stored.
        return mData;
    }

    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        // Falls back to the default component, so a component set globally through DataBindingUtil
        // applies here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true and a non-null root, the item is added to root at once. Passing
        // false with a parent gives the root the parent's layout parameters without adding it.
        return DataBindingUtil.<ReviewItemBinding>inflate(inflater, R.layout.review_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return DataBindingUtil.<ReviewItemBinding>inflate(inflater, R.layout.review_item, null, false, bindingComponent);
    }

    public static ReviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id decides which binding class is built, so this cast holds only for views
        // inflated from review_item.
        return (ReviewItemBinding) bind(bindingComponent, view, R.layout.review_item);
    }
}
