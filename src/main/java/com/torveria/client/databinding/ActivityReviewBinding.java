/*
 * Holds the RecyclerView of the activity_review layout and offers static ways to get a binding.
 * The inflate overloads inflate R.layout.activity_review through DataBindingUtil, and the bind
 * overloads wrap a view already inflated from that layout.
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;

public abstract class ActivityReviewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The subclass passes the view it found in the layout; _localFieldCount is the number of
     * observed fields that subclass tracks.
     */
    protected ActivityReviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Uses DataBindingUtil's default component; root and attachToRoot behave as they do for
     * LayoutInflater.
     */
    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityReviewBinding>inflate(inflater, R.layout.activity_review, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityReviewBinding>inflate(inflater, R.layout.activity_review, null, false, component);
    }
    public static ActivityReviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an activity_review layout, because the result is cast to
     * ActivityReviewBinding.
     */
    public static ActivityReviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityReviewBinding)bind(component, view, R.layout.activity_review);
    }
}
