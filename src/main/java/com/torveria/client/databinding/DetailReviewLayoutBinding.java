/*
 * Abstract binding for a review row layout, exposing a RatingBar, an ImageView and a username
 * TextView as final fields. The constructor hands the component, root and local field count to
 * ViewDataBinding, then stores the three views. The inflate overloads pass the
 * detail_review_layout id to DataBindingUtil, using the default component when none is given. The
 * bind overloads wrap an existing view. The mapper supplies the concrete subclass returned under
 * this type.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DetailReviewLayoutBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RatingBar appRating;
    @NonNull
    public final android.widget.ImageView imageView7;
    @NonNull
    public final android.widget.TextView reviewUsername;
    /**
     * Views arrive in this parameter order from the subclass; localFieldCount sizes the observable
     * listener table.
     */
    protected DetailReviewLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.widget.RatingBar appRating, android.widget.ImageView imageView7, android.widget.TextView reviewUsername
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.appRating = appRating;
        this.imageView7 = imageView7;
        this.reviewUsername = reviewUsername;
    }

    /**
     * Default-component shortcut.
     */
    @NonNull
    public static DetailReviewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, root only supplies layout parameters and the view stays
     * detached.
     */
    @NonNull
    public static DetailReviewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DetailReviewLayoutBinding>inflate(inflater, com.torveria.client.R.layout.detail_review_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless default-component shortcut.
     */
    @NonNull
    public static DetailReviewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no container layout parameters apply.
     */
    @NonNull
    public static DetailReviewLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DetailReviewLayoutBinding>inflate(inflater, com.torveria.client.R.layout.detail_review_layout, null, false, bindingComponent);
    }
    /**
     * Default-component bind shortcut.
     */
    public static DetailReviewLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id lets the library build the binding registered for detail_review_layout around
     * this view.
     */
    public static DetailReviewLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DetailReviewLayoutBinding)bind(bindingComponent, view, com.torveria.client.R.layout.detail_review_layout);
    }

}
