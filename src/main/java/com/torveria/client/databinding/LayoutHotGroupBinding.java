/*
 * Declares the typed handle for the layout_hot_group views: two images and two text views, exposed
 * as public final fields, with no bindable variables. Instances come from inflate, which creates
 * the views, or from bind, which wraps views already inflated from that layout. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The subclass only locates the views, so
 * callers fill them in directly.
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torveria.client.R;

public abstract class LayoutHotGroupBinding extends ViewDataBinding {
    /**
     * These references are set once in the constructor and point into the view tree under root.
     * Callers set image and text content on them directly.
     */
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;

    protected LayoutHotGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView avatar, ImageView imageView5, TextView textView21, TextView textView22) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.imageView5 = imageView5;
        this.textView21 = textView21;
        this.textView22 = textView22;
    }

    @NonNull
    public static LayoutHotGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHotGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The result is of this class only while layout_hot_group is bound to it.
        return DataBindingUtil.inflate(inflater, R.layout.layout_hot_group, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutHotGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutHotGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent and false give a detached view, and the root layout params from the XML
        // are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.layout_hot_group, null, false, component);
    }

    public static LayoutHotGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHotGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast depends on layout_hot_group being mapped to a subclass of this type.
        return (LayoutHotGroupBinding) bind(component, view, R.layout.layout_hot_group);
    }
}
