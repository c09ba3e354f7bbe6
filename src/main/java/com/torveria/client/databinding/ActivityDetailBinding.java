/*
 * Declares the typed surface of the main app-detail screen. Its fields hold the app bar, toolbar,
 * swipe-to-refresh container, video player and other views of the layout, plus one included header
 * binding; it also declares four bindable variables. Screens obtain an instance through the
 * inflate or bind overloads, which resolve R.layout.activity_detail through DataBindingUtil. They
 * then pass in the refresh listener, navigator, card and view model through the abstract setters.
 * What each setter triggers is left to the concrete subclass; the getters here only return the
 * stored value.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.torveria.client.R;
import com.torveria.gameplatform.components.StyledSwipeRefreshLayout;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.ui.DetailViewModel;
import com.torveria.gameplatform.utils.Navigator;

public abstract class ActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final ImageView background;
  @NonNull
  public final LinearLayout body;
  @NonNull
  public final DetailAppHeaderBinding detailHeader;
  @NonNull
  public final ImageView enterPlay;
  @NonNull
  public final LinearLayout nest;
  @NonNull
  public final StyledSwipeRefreshLayout swipeRefresh;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;
  @NonNull
  public final PlayerView videoView;
  /**
   * Each bindable variable gets a BR id, and the getters below return null until the matching
   * setter has run.
   */
  @Bindable
  protected SwipeRefreshLayout.OnRefreshListener mOnRefresh;
  @Bindable
  protected Navigator mNavigator;
  @Bindable
  protected V2NiceCard mCard;
  @Bindable
  protected DetailViewModel mVm;
  /**
   * The views arrive already found in the inflated hierarchy; only detailHeader is a binding, and
   * the rest are plain views.
   */
  protected ActivityDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView background, LinearLayout body,
      DetailAppHeaderBinding detailHeader, ImageView enterPlay, LinearLayout nest,
      StyledSwipeRefreshLayout swipeRefresh, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.background = background;
    this.body = body;
    this.detailHeader = detailHeader;
    // Registers the header as a child so its rebind requests go through this binding. It is the
    // only include in this layout.
    setContainedBinding(this.detailHeader);
    this.enterPlay = enterPlay;
    this.nest = nest;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.videoView = videoView;
  }
  public abstract void setOnRefresh(@Nullable SwipeRefreshLayout.OnRefreshListener onRefresh);
  @Nullable
  public SwipeRefreshLayout.OnRefreshListener getOnRefresh() {
    return mOnRefresh;
  }
  public abstract void setNavigator(@Nullable Navigator navigator);
  @Nullable
  public Navigator getNavigator() {
    return mNavigator;
  }
  public abstract void setCard(@Nullable V2NiceCard card);
  @Nullable
  public V2NiceCard getCard() {
    return mCard;
  }
  /**
   * The setters are abstract; whether they trigger a rebind is decided by the concrete binding,
   * not here.
   */
  public abstract void setVm(@Nullable DetailViewModel vm);
  @Nullable
  public DetailViewModel getVm() {
    return mVm;
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the hierarchy is added to root. The cast throws ClassCastException
    // if the layout yields another binding class.
    return (ActivityDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: no parent is given and nothing is attached.
    return (ActivityDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_detail, null, false, bindingComponent);
  }
  public static ActivityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from R.layout.activity_detail, including its header include,
    // without creating new views.
    return (ActivityDetailBinding)bind(bindingComponent, view, R.layout.activity_detail);
  }
}
