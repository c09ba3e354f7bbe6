/*
 * Typed binding for simple_image_layout whose only bindable value is a String held in mData.
 * setData is abstract and left to a subclass, and getData returns the field as stored. No view
 * fields are exposed. The inflate and bind overloads end in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.simple_image_layout, using the default component when none is
 * passed, and cast the result to this type.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class SimpleImageLayoutBinding extends android.databinding.ViewDataBinding {
    @Nullable
        @Bindable
        protected java.lang.String mData;
    protected SimpleImageLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        ) {
        // localFieldCount goes to ViewDataBinding unchanged.
        super(bindingComponent, root_view, localFieldCount);
    }
    //getters and abstract setters
    public abstract void setData(@Nullable java.lang.String Data) ;
    @Nullable
    public java.lang.String getData() {
        return mData;
    }

    @NonNull
    public static SimpleImageLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SimpleImageLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SimpleImageLayoutBinding>inflate(inflater, com.torveria.client.R.layout.simple_image_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SimpleImageLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SimpleImageLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached: root null and attachToRoot false, so the caller adds the view to a
        // parent.
        return android.databinding.DataBindingUtil.<SimpleImageLayoutBinding>inflate(inflater, com.torveria.client.R.layout.simple_image_layout, null, false, bindingComponent);
    }
    public static SimpleImageLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SimpleImageLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // bind is given the id of simple_image_layout so it builds that binding for the view, and
        // the result is then cast to this type.
        return (SimpleImageLayoutBinding)bind(bindingComponent, view, com.torveria.client.R.layout.simple_image_layout);
    }

}
