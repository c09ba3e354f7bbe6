/*
 * Declares the views and the two data variables of the detail_app_info layout, reviews (pre) and
 * download data, along with static methods that inflate the layout or bind an existing view to it.
 * The concrete binding receives the resolved views through the constructor and implements the
 * setters, which record a change and schedule a rebind. The getters simply return the last stored
 * value, which is null until set.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.V2AppDetail;

public abstract class DetailAppInfoBinding extends ViewDataBinding {
    /**
     * divider7 and textView12 are only located by id in the concrete binding; no variable drives
     * them.
     */
    @NonNull
    public final View divider7;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    /**
     * Decides only the root's top margin, according to whether its most recent review list is
     * missing or empty.
     */
    @Bindable
    protected AppDetail.Reviews mPre;
    /**
     * Supplies the file size, version sign and update time; when it is null the whole root is
     * hidden.
     */
    @Bindable
    protected V2AppDetail.Download mData;

    protected DetailAppInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View divider7, TextView textView12, TextView textView13, TextView textView14, TextView textView15) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider7 = divider7;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
    }

    @Nullable
    public AppDetail.Reviews getPre() {
        return mPre;
    }

    @Nullable
    public V2AppDetail.Download getData() {
        return mData;
    }

    public abstract void setPre(@Nullable AppDetail.Reviews pre);

    public abstract void setData(@Nullable V2AppDetail.Download data);

    /**
     * With attachToRoot true the inflated tree is added to root; otherwise root only provides
     * layout params.
     */
    @NonNull
    public static DetailAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.torveria.client.databinding.DetailAppInfoBinding>inflate(inflater, R.layout.detail_app_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view is left unattached and without parent layout
     * params.
     */
    @NonNull
    public static DetailAppInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.torveria.client.databinding.DetailAppInfoBinding>inflate(inflater, R.layout.detail_app_info, null, false, bindingComponent);
    }

    public static DetailAppInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a tree inflated from R.layout.detail_app_info, whose layout id
     * picks the binding class.
     */
    public static DetailAppInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DetailAppInfoBinding)bind(bindingComponent, view, R.layout.detail_app_info);
    }
}
