/*
 * Abstract binding for the basic app card layout, exposing its two ImageViews (logo and main
 * image) and three TextViews (title, subtitle, developer) as final fields set once by the
 * constructor. The four inflate overloads all funnel into DataBindingUtil with the basic_app_card
 * layout id, filling in the default component when the caller gives none. The bind overloads wrap
 * an already inflated view instead. DataBindingUtil picks the concrete subclass through the
 * registered mapper, which is why results are typed as this class.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class BasicAppCardBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView appLogo;
    @NonNull
    public final android.widget.TextView appTitle;
    @NonNull
    public final android.widget.TextView developer;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView subtitle;
    /**
     * Receives views the subclass has already located; localFieldCount sizes the superclass table
     * of observable-field listeners.
     */
    protected BasicAppCardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.widget.ImageView appLogo, android.widget.TextView appTitle, android.widget.TextView developer, android.widget.ImageView image, android.widget.TextView subtitle
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.appLogo = appLogo;
        this.appTitle = appTitle;
        this.developer = developer;
        this.image = image;
        this.subtitle = subtitle;
    }

    /**
     * Shortcut that supplies the default component from DataBindingUtil.
     */
    @NonNull
    public static BasicAppCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
     * is also added to root.
     */
    @NonNull
    public static BasicAppCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BasicAppCardBinding>inflate(inflater, com.torveria.client.R.layout.basic_app_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BasicAppCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the parentless overload below using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BasicAppCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a container.
        return android.databinding.DataBindingUtil.<BasicAppCardBinding>inflate(inflater, com.torveria.client.R.layout.basic_app_card, null, false, bindingComponent);
    }
    public static BasicAppCardBinding bind(@NonNull android.view.View view) {
        // Binds an existing view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BasicAppCardBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes the layout id so the library builds the binding class registered for
        // basic_app_card around this view.
        return (BasicAppCardBinding)bind(bindingComponent, view, com.torveria.client.R.layout.basic_app_card);
    }

}
