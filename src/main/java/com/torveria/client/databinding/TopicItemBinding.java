/*
 * Abstract binding for layout topic_item that exposes its eight views as public final fields,
 * filled once through the constructor. The static inflate overloads delegate to
 * DataBindingUtil.inflate with R.layout.topic_item, and the bind overloads wrap an already
 * inflated view. Overloads without a DataBindingComponent pass DataBindingUtil's default
 * component, so all paths end in the same two calls.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class TopicItemBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.support.v7.widget.CardView avatarWarpper;
    @NonNull
    public final com.torveria.gameplatform.components.CompatTextView down;
    @NonNull
    public final android.support.text.emoji.widget.EmojiTextView name;
    @NonNull
    public final android.support.text.emoji.widget.EmojiTextView subtitle;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.support.text.emoji.widget.EmojiTextView title;
    @NonNull
    public final android.widget.TextView up;
    /**
     * localFieldCount goes to ViewDataBinding and sizes its table of observed fields. The view
     * arguments arrive in the same order as the fields they fill.
     */
    protected TopicItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.widget.ImageView avatar, android.support.v7.widget.CardView avatarWarpper, com.torveria.gameplatform.components.CompatTextView down, android.support.text.emoji.widget.EmojiTextView name, android.support.text.emoji.widget.EmojiTextView subtitle, android.widget.TextView time, android.support.text.emoji.widget.EmojiTextView title, android.widget.TextView up
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.avatar = avatar;
        this.avatarWarpper = avatarWarpper;
        this.down = down;
        this.name = name;
        this.subtitle = subtitle;
        this.time = time;
        this.title = title;
        this.up = up;
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component, so callers without a custom
        // component get the app-wide one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TopicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, root still supplies layout params to the
        // inflated view but does not receive it as a child.
        return android.databinding.DataBindingUtil.<TopicItemBinding>inflate(inflater, com.torveria.client.R.layout.topic_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TopicItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent; see the overload below for what that implies.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TopicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Null parent and false mean the view gets no layout params from a parent, and the caller
        // must add it to a hierarchy itself.
        return android.databinding.DataBindingUtil.<TopicItemBinding>inflate(inflater, com.torveria.client.R.layout.topic_item, null, false, bindingComponent);
    }
    public static TopicItemBinding bind(@NonNull android.view.View view) {
        // Uses the default component, like the parameterless inflate overloads.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TopicItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds view under the topic_item layout id. The cast assumes the view really was inflated
        // from topic_item.
        return (TopicItemBinding)bind(bindingComponent, view, com.torveria.client.R.layout.topic_item);
    }

}
