/*
 * Exposes the three views of reply_layout: two image views for adding an expression or a picture,
 * and a send button. Callers get an instance from an inflate overload, which builds the tree from
 * R.layout.reply_layout, or from a bind overload, which wraps a tree already inflated from that
 * layout. The view fields are set once in the constructor and never reassigned.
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
import android.widget.Button;
import android.widget.ImageView;

import com.torveria.client.R;

public abstract class ReplyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addExpression;
    @NonNull
    public final ImageView addPicture;
    @NonNull
    public final Button send;

    /**
     * The subclass passes in the views it found by id. Their order here differs from the slot
     * order used to find them, so each argument must line up with its cast in the subclass
     * constructor.
     */
    protected ReplyLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView addExpression, ImageView addPicture, Button send) {
        super(bindingComponent, root, localFieldCount);
        this.addExpression = addExpression;
        this.addPicture = addPicture;
        this.send = send;
    }

    @NonNull
    public static ReplyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReplyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true and a non-null root, the inflated tree is added to root.
        // Otherwise it comes back detached.
        return DataBindingUtil.<ReplyLayoutBinding>inflate(inflater, R.layout.reply_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReplyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, so the caller must add the binding's root view to a parent itself.
        return DataBindingUtil.<ReplyLayoutBinding>inflate(inflater, R.layout.reply_layout, null, false, bindingComponent);
    }

    public static ReplyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReplyLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding for this view through the layout id, so the cast holds only for
        // trees inflated from reply_layout.
        return (ReplyLayoutBinding) bind(bindingComponent, view, R.layout.reply_layout);
    }
}
