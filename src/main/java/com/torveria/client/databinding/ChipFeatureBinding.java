/*
 * Abstract binding for the chip feature layout, exposing one title TextView as a final field. The
 * inflate overloads route to DataBindingUtil with the chip_feature layout id, filling in the
 * default component when the caller omits one. The bind overloads wrap a view that is already
 * inflated. The concrete instance comes from the registered mapper, cast to this type.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ChipFeatureBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView title;
    /**
     * Views come already resolved; localFieldCount tells the superclass how many observable fields
     * to listen to.
     */
    protected ChipFeatureBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.widget.TextView title
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.title = title;
    }

    /**
     * Default-component shortcut.
     */
    @NonNull
    public static ChipFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static ChipFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChipFeatureBinding>inflate(inflater, com.torveria.client.R.layout.chip_feature, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless inflation with the default component.
     */
    @NonNull
    public static ChipFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No container is used, so the root gets no parent layout parameters.
     */
    @NonNull
    public static ChipFeatureBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChipFeatureBinding>inflate(inflater, com.torveria.client.R.layout.chip_feature, null, false, bindingComponent);
    }
    /**
     * Default-component bind shortcut.
     */
    public static ChipFeatureBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The chip_feature id identifies which registered binding class the library builds for this
     * view.
     */
    public static ChipFeatureBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ChipFeatureBinding)bind(bindingComponent, view, com.torveria.client.R.layout.chip_feature);
    }

}
