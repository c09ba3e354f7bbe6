/*
 * Typed binding for rounded_app_item, exposing an icon ImageView, a title TextView and a bindable
 * V2NiceCard. setData is left to the subclass, which stores the card in mData and schedules a
 * rebind; getData reads that field back. The static inflate and bind overloads end in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.rounded_app_item, using the
 * default component where none is passed.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class RoundedAppItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView appIcon;
    @NonNull
    public final android.widget.TextView title;
    @Nullable
        @Bindable
        protected com.torveria.gameplatform.data.torveria.V2NiceCard mData;
    protected RoundedAppItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.widget.ImageView appIcon, android.widget.TextView title
        ) {
        super(bindingComponent, root_view, localFieldCount);
        // Both views come from the subclass's mapped bindings array and are final, so they stay
        // fixed for the life of the binding.
        this.appIcon = appIcon;
        this.title = title;
    }
    //getters and abstract setters
    public abstract void setData(@Nullable com.torveria.gameplatform.data.torveria.V2NiceCard Data) ;
    @Nullable
    public com.torveria.gameplatform.data.torveria.V2NiceCard getData() {
        return mData;
    }

    @NonNull
    public static RoundedAppItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RoundedAppItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RoundedAppItemBinding>inflate(inflater, com.torveria.client.R.layout.rounded_app_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RoundedAppItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RoundedAppItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view is created detached and the caller must add it to a
        // parent.
        return android.databinding.DataBindingUtil.<RoundedAppItemBinding>inflate(inflater, com.torveria.client.R.layout.rounded_app_item, null, false, bindingComponent);
    }
    public static RoundedAppItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RoundedAppItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id picks the binding to build for the view, and the cast then narrows it to
        // this type.
        return (RoundedAppItemBinding)bind(bindingComponent, view, com.torveria.client.R.layout.rounded_app_item);
    }

}
