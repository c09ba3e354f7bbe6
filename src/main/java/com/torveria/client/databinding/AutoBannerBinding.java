/*
 * Gives typed access to the dot container, title and ViewPager of the auto_banner layout. A
 * binding is made either by inflating R.layout.auto_banner through DataBindingUtil or by binding a
 * view already inflated from that layout.
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torveria.client.R;

public abstract class AutoBannerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dotContainer;
    @NonNull
    public final TextView title;
    @NonNull
    public final ViewPager viewPager;
    /**
     * The three views are supplied by the subclass from its mapped view array; _localFieldCount is
     * the number of fields it observes.
     */
    protected AutoBannerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout dotContainer
        , TextView title
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotContainer = dotContainer;
        this.title = title;
        this.viewPager = viewPager;
    }
    /**
     * The three-argument form defers to the four-argument one with DataBindingUtil's default
     * component.
     */
    @NonNull
    public static AutoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<AutoBannerBinding>inflate(inflater, R.layout.auto_banner, root, attachToRoot, component);
    }
    /**
     * With no parent the layout is inflated unattached, and its root layout params are not
     * resolved against any parent.
     */
    @NonNull
    public static AutoBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutoBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<AutoBannerBinding>inflate(inflater, R.layout.auto_banner, null, false, component);
    }
    /**
     * The view should be the root of an auto_banner layout, because the result is cast to
     * AutoBannerBinding.
     */
    public static AutoBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AutoBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (AutoBannerBinding)bind(component, view, R.layout.auto_banner);
    }
}
