/*
 * Typed entry point for the detail_tags_card layout. Every inflate overload and both bind
 * overloads end in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.detail_tags_card,
 * and the result is cast to this type. The class holds no views or variables of its own, so
 * callers get only ViewDataBinding behaviour through it.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class DetailTagsCardBinding extends android.databinding.ViewDataBinding {
    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it observes
     * no fields.
     */
    protected DetailTagsCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        ) {
        super(bindingComponent, root_view, localFieldCount);
    }

    @NonNull
    public static DetailTagsCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil.getDefaultComponent(), so
        // each path ends in a form that takes a component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailTagsCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DetailTagsCardBinding>inflate(inflater, com.torveria.client.R.layout.detail_tags_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DetailTagsCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DetailTagsCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With no parent the view is inflated detached (root null, attachToRoot false), so no
        // layout params from a parent are applied.
        return android.databinding.DataBindingUtil.<DetailTagsCardBinding>inflate(inflater, com.torveria.client.R.layout.detail_tags_card, null, false, bindingComponent);
    }
    public static DetailTagsCardBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailTagsCardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding to build for the view, and the
        // result is then narrowed to this type.
        return (DetailTagsCardBinding)bind(bindingComponent, view, com.torveria.client.R.layout.detail_tags_card);
    }

}
