/*
 * Abstract binding for the board fragment layout. It exposes three LinearLayout sections, three
 * RecyclerViews (mine, hot, official), a "look more" TextView and the StyledSwipeRefreshLayout
 * root, all as final fields. The constructor forwards the component, root and local field count to
 * ViewDataBinding, then stores the views. The inflate overloads resolve to DataBindingUtil with
 * the bbs_fragment layout id, substituting the default component when none is given. The bind
 * overloads attach a binding to a view that is already inflated. The returned object is the
 * concrete subclass chosen by the mapper, cast to this type.
 */
package com.torveria.client.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class BbsFragmentBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout box1;
    @NonNull
    public final android.widget.LinearLayout box2;
    @NonNull
    public final android.widget.LinearLayout box3;
    @NonNull
    public final android.support.v7.widget.RecyclerView hotGroup;
    @NonNull
    public final android.widget.TextView hotLookMore;
    @NonNull
    public final android.support.v7.widget.RecyclerView mineGroup;
    @NonNull
    public final android.support.v7.widget.RecyclerView officialGroup;
    /**
     * The layout's root view; the concrete class fills it from slot 0 of the bindings array.
     */
    @NonNull
    public final com.torveria.gameplatform.components.StyledSwipeRefreshLayout swipeRefresh;
    /**
     * Views arrive already resolved; localFieldCount tells the superclass how many observable
     * fields to track.
     */
    protected BbsFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_view, int localFieldCount
        , android.widget.LinearLayout box1, android.widget.LinearLayout box2, android.widget.LinearLayout box3, android.support.v7.widget.RecyclerView hotGroup, android.widget.TextView hotLookMore, android.support.v7.widget.RecyclerView mineGroup, android.support.v7.widget.RecyclerView officialGroup, com.torveria.gameplatform.components.StyledSwipeRefreshLayout swipeRefresh
        ) {
        super(bindingComponent, root_view, localFieldCount);
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.hotGroup = hotGroup;
        this.hotLookMore = hotLookMore;
        this.mineGroup = mineGroup;
        this.officialGroup = officialGroup;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Uses the default component from DataBindingUtil.
     */
    @NonNull
    public static BbsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated tree is added to root; otherwise root only provides
     * layout parameters.
     */
    @NonNull
    public static BbsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BbsFragmentBinding>inflate(inflater, com.torveria.client.R.layout.bbs_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Parentless inflation with the default component.
     */
    @NonNull
    public static BbsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent, so the root gets no container layout parameters.
     */
    @NonNull
    public static BbsFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BbsFragmentBinding>inflate(inflater, com.torveria.client.R.layout.bbs_fragment, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view with the default component.
     */
    public static BbsFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Supplies the bbs_fragment id so the library builds the binding class registered for that
     * layout.
     */
    public static BbsFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BbsFragmentBinding)bind(bindingComponent, view, com.torveria.client.R.layout.bbs_fragment);
    }

}
