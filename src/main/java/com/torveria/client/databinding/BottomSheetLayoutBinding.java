/*
 * Abstract binding for the bottom sheet layout, exposing one ImageView as a final field. The
 * inflate overloads pass the bottom_sheet_layout id to DataBindingUtil, substituting the default
 * component when none is supplied. The bind overloads wrap a view that is already inflated. The
 * mapper supplies the concrete subclass returned under this type.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class BottomSheetLayoutBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView3;
    /**
     * The view arrives already located; localFieldCount sizes the superclass's observable listener
     * table.
     */
    protected BottomSheetLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.widget.ImageView imageView3
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.imageView3 = imageView3;
    }

    /**
     * Adds the default component.
     */
    @NonNull
    public static BottomSheetLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the inflated view is added to root or whether root just
     * supplies layout parameters.
     */
    @NonNull
    public static BottomSheetLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BottomSheetLayoutBinding>inflate(inflater, com.torveria.client.R.layout.bottom_sheet_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Default-component shortcut for parentless inflation.
     */
    @NonNull
    public static BottomSheetLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is used, so no container layout parameters are applied.
     */
    @NonNull
    public static BottomSheetLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BottomSheetLayoutBinding>inflate(inflater, com.torveria.client.R.layout.bottom_sheet_layout, null, false, bindingComponent);
    }
    /**
     * Default-component shortcut for bind.
     */
    public static BottomSheetLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the library which binding class to build for this view.
     */
    public static BottomSheetLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BottomSheetLayoutBinding)bind(bindingComponent, view, com.torveria.client.R.layout.bottom_sheet_layout);
    }

}
