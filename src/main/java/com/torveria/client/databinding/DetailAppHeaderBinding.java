/*
 * Declares the views and data variables of the detail_app_header layout, plus the static entry
 * points that inflate or bind it. Views arrive already resolved through the constructor and stay
 * fixed. The four variables (card, status, data, navigator) are read through getters here but
 * written only through abstract setters, which the concrete binding uses to record a change and
 * schedule a rebind. inflate builds a new view tree from R.layout.detail_app_header, while bind
 * attaches to an existing view that must come from that layout.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.components.DownloadLayout;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.V2AppDetail;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.utils.Navigator;

public abstract class DetailAppHeaderBinding extends ViewDataBinding {
    @NonNull
    public final DownloadLayout downloadComponents;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final AppCompatButton subscribe;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    /**
     * Supplies the logo, title and provider line of the header, and its provider is what the
     * provider link hands to the navigator; it is null until setCard runs.
     */
    @Bindable
    protected V2NiceCard mCard;
    /**
     * Compared against CommonPageStatus.DONE to decide, together with mData, whether the download
     * controls are enabled.
     */
    @Bindable
    protected CommonPageStatus mStatus;
    @Bindable
    protected V2AppDetail.Download mData;
    @Bindable
    protected Navigator mNavigator;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views are
     * passed in already cast, so the public final fields never change after construction.
     */
    protected DetailAppHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, DownloadLayout downloadComponents, ImageView imageView, LinearLayout linearLayout, AppCompatButton subscribe, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadComponents = downloadComponents;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.subscribe = subscribe;
        this.textView = textView;
        this.textView2 = textView2;
    }

    public abstract void setCard(@Nullable V2NiceCard card);

    /**
     * The getters return whatever the last setter stored, or null before any setter has run; they
     * do not trigger a rebind.
     */
    @Nullable
    public Navigator getNavigator() {
        return mNavigator;
    }

    @Nullable
    public V2AppDetail.Download getData() {
        return mData;
    }

    @Nullable
    public CommonPageStatus getStatus() {
        return mStatus;
    }

    @Nullable
    public V2NiceCard getCard() {
        return mCard;
    }

    public abstract void setStatus(@Nullable CommonPageStatus status);

    public abstract void setData(@Nullable V2AppDetail.Download data);

    public abstract void setNavigator(@Nullable Navigator navigator);

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true the new tree is added to
     * root; otherwise root only supplies layout params.
     */
    @NonNull
    public static DetailAppHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailAppHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.torveria.client.databinding.DetailAppHeaderBinding>inflate(inflater, R.layout.detail_app_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root view is not attached and gets no parent layout
     * params.
     */
    @NonNull
    public static DetailAppHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<com.torveria.client.databinding.DetailAppHeaderBinding>inflate(inflater, R.layout.detail_app_header, null, false, bindingComponent);
    }

    public static DetailAppHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a tree inflated from R.layout.detail_app_header, since that
     * layout id selects which binding class is created for it.
     */
    public static DetailAppHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DetailAppHeaderBinding)bind(bindingComponent, view, R.layout.detail_app_header);
    }
}
