/*
 * Gives typed access to the nine id-carrying views of review_fragment: a close button, a rating
 * bar, a title edit text, a content field, a TextInputLayout, a submit button, two text views and
 * a divider view. The inflate overloads build the tree from R.layout.review_fragment through
 * DataBindingUtil. The bind overloads wrap a tree already inflated from that layout. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). All view fields are
 * final and set by the subclass constructor.
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torveria.client.R;

public abstract class ReviewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton close;
    @NonNull
    public final TextInputEditText content;
    @NonNull
    public final TextView desc;
    /**
     * Held only as a plain View, so calling any widget-specific method needs a cast.
     */
    @NonNull
    public final View divider10;
    @NonNull
    public final RatingBar rating;
    @NonNull
    public final Button submit;
    @NonNull
    public final TextInputLayout textLayout;
    @NonNull
    public final TextView textView26;
    @NonNull
    public final EditText title;

    /**
     * The parameters follow the alphabetical order of the field names, not the order in which the
     * views are found. The subclass maps each array slot to the matching parameter.
     */
    protected ReviewFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageButton close, TextInputEditText content, TextView desc, View divider10, RatingBar rating
        , Button submit, TextInputLayout textLayout, TextView textView26, EditText title) {
        super(bindingComponent, root, localFieldCount);
        this.close = close;
        this.content = content;
        this.desc = desc;
        this.divider10 = divider10;
        this.rating = rating;
        this.submit = submit;
        this.textLayout = textLayout;
        this.textView26 = textView26;
        this.title = title;
    }

    @NonNull
    public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot) {
        // Falls back to the default component, so a component set globally through DataBindingUtil
        // applies here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true and a non-null root, the tree is added to root. Otherwise it is
        // returned detached, and root only supplies layout parameters.
        return DataBindingUtil.<ReviewFragmentBinding>inflate(inflater, R.layout.review_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Always detached, with no parent to supply layout parameters.
        return DataBindingUtil.<ReviewFragmentBinding>inflate(inflater, R.layout.review_fragment, null, false, bindingComponent);
    }

    public static ReviewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding is built, so the cast assumes the view came from
        // review_fragment.
        return (ReviewFragmentBinding) bind(bindingComponent, view, R.layout.review_fragment);
    }
}
