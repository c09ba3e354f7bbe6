/*
 * Holds typed references to the two views of the loading_item layout: a V7CircleImageView progress
 * indicator and an AppCompatButton status button. The inflate overloads create the tree from
 * R.layout.loading_item through DataBindingUtil, either under a given parent or detached. The bind
 * overloads attach a binding to a tree that is already inflated. Every overload without a
 * component argument passes DataBindingUtil.getDefaultComponent().
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.components.view.V7CircleImageView;

public abstract class LoadingItemBinding extends ViewDataBinding {
    @NonNull
    public final V7CircleImageView progressBar;
    @NonNull
    public final AppCompatButton statusButton;

    /**
     * The views arrive already located and cast by the subclass. The subclass passes zero for
     * localFieldCount because the layout has no observable fields.
     */
    protected LoadingItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , V7CircleImageView progressBar, AppCompatButton statusButton) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.statusButton = statusButton;
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the new tree is added to root. Otherwise
        // the tree is returned detached, and root, which may be null, only supplies layout
        // parameters.
        return DataBindingUtil.<LoadingItemBinding>inflate(inflater, R.layout.loading_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so the root view gets no layout parameters from a container and is
        // not attached anywhere.
        return DataBindingUtil.<LoadingItemBinding>inflate(inflater, R.layout.loading_item, null, false, bindingComponent);
    }

    public static LoadingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id decides which binding is built, so this cast holds only for views inflated
        // from loading_item.
        return (LoadingItemBinding) bind(bindingComponent, view, R.layout.loading_item);
    }
}
