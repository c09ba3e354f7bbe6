/*
 * Gives typed access to the views of the layout_simple resource: a card, a logo image, a subscribe
 * button and a title text. The static inflate overloads build the view tree from
 * R.layout.layout_simple through DataBindingUtil. The bind overloads wrap a view tree that already
 * exists. Both kinds fall back to the default binding component when none is passed. A subclass
 * hands the view references to the constructor, and they stay fixed for the life of the binding.
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torveria.client.R;

/**
 * super class  for LayoutSimpleBindingImpl
 */
public abstract class LayoutSimpleBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final Button subscribe;
    @NonNull
    public final TextView title;

    /**
     * The subclass passes in the views it located in the inflated tree. localFieldCount is the
     * number of observable fields the binding tracks, and the shown subclass passes zero.
     */
    protected LayoutSimpleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CardView card, ImageView logo, Button subscribe, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.logo = logo;
        this.subscribe = subscribe;
        this.title = title;
    }

    @NonNull
    public static LayoutSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        // Delegates with the default component, so a component set through
        // DataBindingUtil.setDefaultComponent applies here as well.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutSimpleBinding>inflate(inflater, R.layout.layout_simple, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root is not
        // added to any container and the caller must attach it.
        return DataBindingUtil.<LayoutSimpleBinding>inflate(inflater, R.layout.layout_simple, null, false, bindingComponent);
    }

    public static LayoutSimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSimpleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id passed here selects which binding class is built, so the cast holds only
        // for a view tree inflated from layout_simple.
        return (LayoutSimpleBinding) bind(bindingComponent, view, R.layout.layout_simple);
    }
}
