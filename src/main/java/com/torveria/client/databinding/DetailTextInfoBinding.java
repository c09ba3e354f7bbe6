/*
 * Typed binding for the detail_text_info layout, exposing its content TextView and a bindable
 * V2AppDetail.TextInfo. The subclass supplies setData, which stores the value in mData, and
 * getData reads that field back. The inflate and bind overloads end in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.detail_text_info, filling in the default component when none
 * is given.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DetailTextInfoBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView detailTextInfoContent;
    @Nullable
        @Bindable
        protected com.torveria.gameplatform.data.torveria.V2AppDetail.TextInfo mData;
    protected DetailTextInfoBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.widget.TextView detailTextInfoContent
        ) {
        super(bindingComponent, root_view, localFieldCount);
        // The subclass finds this view in its mapped bindings array and hands it in here; the
        // field is final, so it never changes for this binding.
        this.detailTextInfoContent = detailTextInfoContent;
    }
    //getters and abstract setters
    public abstract void setData(@Nullable com.torveria.gameplatform.data.torveria.V2AppDetail.TextInfo Data) ;
    @Nullable
    public com.torveria.gameplatform.data.torveria.V2AppDetail.TextInfo getData() {
        return mData;
    }

    @NonNull
    public static DetailTextInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailTextInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DetailTextInfoBinding>inflate(inflater, com.torveria.client.R.layout.detail_text_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetailTextInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailTextInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached: root null and attachToRoot false, so the caller must add the view
        // itself.
        return android.databinding.DataBindingUtil.<DetailTextInfoBinding>inflate(inflater, com.torveria.client.R.layout.detail_text_info, null, false, bindingComponent);
    }
    public static DetailTextInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailTextInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id picks the binding built for the view before the cast to this type.
        return (DetailTextInfoBinding)bind(bindingComponent, view, com.torveria.client.R.layout.detail_text_info);
    }

}
