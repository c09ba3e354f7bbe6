/*
 * Declares the typed handle for the layout_mine_group views: a button, a name text view and a
 * thumbnail image, with no bindable variables. inflate creates the views from that layout, and
 * bind wraps views already created from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass only locates the views, so any text, image
 * or click handler comes from callers.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.torveria.client.R;

public abstract class LayoutMineGroupBinding extends ViewDataBinding {
    /**
     * Filled from a slot of the subclass's mapped array and never reassigned after construction.
     */
    @NonNull
    public final AppCompatButton appCompatButton;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView thumb;

    protected LayoutMineGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatButton appCompatButton, TextView name, ImageView thumb) {
        super(bindingComponent, root, localFieldCount);
        this.appCompatButton = appCompatButton;
        this.name = name;
        this.thumb = thumb;
    }

    @NonNull
    public static LayoutMineGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMineGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The result is of this class only while layout_mine_group is bound to it.
        return DataBindingUtil.inflate(inflater, R.layout.layout_mine_group, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMineGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMineGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Returns a detached result, so the caller adds the root to a parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.layout_mine_group, null, false, component);
    }

    public static LayoutMineGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutMineGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from layout_mine_group, so that the mapper returns a subclass of this
        // type.
        return (LayoutMineGroupBinding) bind(component, view, R.layout.layout_mine_group);
    }
}
