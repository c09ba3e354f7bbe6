/*
 * Declares the binding for the recommendation card layout. It holds the list of recommended cards
 * as a bindable field and exposes public references to the list view, the "more" text, a divider
 * and a second text view. Every static inflate and bind factory ends in a DataBindingUtil call on
 * the detail_recommend_card layout; the overloads without a component use the default component.
 * setData is left to the subclass, which also turns the stored list into view state.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DetailRecommendCardBinding extends android.databinding.ViewDataBinding {
    /**
     * Written only by the subclass's setData. getData returns it as it stands, which is null until
     * setData is called.
     */
    @Nullable
        @Bindable
        protected java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> mData;
    @NonNull
    public final android.support.v7.widget.RecyclerView detailRecommentApplist;
    @NonNull
    public final android.widget.TextView detailRecommentMore;
    @NonNull
    public final android.view.View divider9;
    @NonNull
    public final android.widget.TextView textView16;
    /**
     * The view references arrive already cast from the subclass's slot array. localFieldCount is
     * passed through unchanged to ViewDataBinding.
     */
    protected DetailRecommendCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.support.v7.widget.RecyclerView detailRecommentApplist, android.widget.TextView detailRecommentMore, android.view.View divider9, android.widget.TextView textView16
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.detailRecommentApplist = detailRecommentApplist;
        this.detailRecommentMore = detailRecommentMore;
        this.divider9 = divider9;
        this.textView16 = textView16;
    }
    //getters and abstract setters
    public abstract void setData(@Nullable java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> Data) ;
    @Nullable
    public java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> getData() {
        return mData;
    }

    @NonNull
    public static DetailRecommendCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Adds the default component, so all four inflate overloads end in one of two
        // DataBindingUtil calls.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailRecommendCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller still adds
        // the returned root view.
        return android.databinding.DataBindingUtil.<DetailRecommendCardBinding>inflate(inflater, com.torveria.client.R.layout.detail_recommend_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetailRecommendCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailRecommendCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must place the root view
        // itself.
        return android.databinding.DataBindingUtil.<DetailRecommendCardBinding>inflate(inflater, com.torveria.client.R.layout.detail_recommend_card, null, false, bindingComponent);
    }
    public static DetailRecommendCardBinding bind(@NonNull android.view.View view) {
        // Uses the same default component as the inflate overloads.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailRecommendCardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Gets the binding for an already inflated detail_recommend_card view and casts it to this
        // type.
        return (DetailRecommendCardBinding)bind(bindingComponent, view, com.torveria.client.R.layout.detail_recommend_card);
    }

}
