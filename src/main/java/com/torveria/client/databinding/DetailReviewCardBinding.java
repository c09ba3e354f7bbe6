/*
 * Declares the binding for the review card layout, which has three bindable inputs: the reviews
 * object, a navigator and a card. Public fields expose a divider, the review list view and two
 * text views. The static inflate and bind factories go through DataBindingUtil to the
 * detail_review_card layout and use the default component when none is given. The three setters
 * are abstract; the subclass decides which inputs change views and which are only read when a
 * click happens.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DetailReviewCardBinding extends android.databinding.ViewDataBinding {
    /**
     * In the subclass this decides whether the card is shown, based on its most-recent list.
     */
    @Nullable
        @Bindable
        protected com.torveria.gameplatform.data.torveria.AppDetail.Reviews mReviews;
    /**
     * In the subclass this is read only inside the click callback and never pushed into a view.
     */
    @Nullable
        @Bindable
        protected com.torveria.gameplatform.utils.Navigator mNavigator;
    /**
     * In the subclass this is passed to the navigator when the card's text is clicked.
     */
    @Nullable
        @Bindable
        protected com.torveria.gameplatform.data.torveria.V2NiceCard mCard;
    @NonNull
    public final android.view.View divider6;
    @NonNull
    public final android.support.v7.widget.RecyclerView reviewRecycler;
    @NonNull
    public final android.widget.TextView textView10;
    @NonNull
    public final android.widget.TextView textView11;
    /**
     * The views arrive in the order the subclass picks them from its slot array.
     */
    protected DetailReviewCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.view.View divider6, android.support.v7.widget.RecyclerView reviewRecycler, android.widget.TextView textView10, android.widget.TextView textView11
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.divider6 = divider6;
        this.reviewRecycler = reviewRecycler;
        this.textView10 = textView10;
        this.textView11 = textView11;
    }
    //getters and abstract setters
    public abstract void setReviews(@Nullable com.torveria.gameplatform.data.torveria.AppDetail.Reviews Reviews) ;
    @Nullable
    public com.torveria.gameplatform.data.torveria.AppDetail.Reviews getReviews() {
        return mReviews;
    }

    public abstract void setNavigator(@Nullable com.torveria.gameplatform.utils.Navigator Navigator) ;
    @Nullable
    public com.torveria.gameplatform.utils.Navigator getNavigator() {
        return mNavigator;
    }

    public abstract void setCard(@Nullable com.torveria.gameplatform.data.torveria.V2NiceCard Card) ;
    @Nullable
    public com.torveria.gameplatform.data.torveria.V2NiceCard getCard() {
        return mCard;
    }

    @NonNull
    public static DetailReviewCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component, so the overloads share one inflate path.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailReviewCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DetailReviewCardBinding>inflate(inflater, com.torveria.client.R.layout.detail_review_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetailReviewCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailReviewCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment.
        return android.databinding.DataBindingUtil.<DetailReviewCardBinding>inflate(inflater, com.torveria.client.R.layout.detail_review_card, null, false, bindingComponent);
    }
    public static DetailReviewCardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailReviewCardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Gets the binding for an existing detail_review_card view and casts it to this type.
        return (DetailReviewCardBinding)bind(bindingComponent, view, com.torveria.client.R.layout.detail_review_card);
    }

}
