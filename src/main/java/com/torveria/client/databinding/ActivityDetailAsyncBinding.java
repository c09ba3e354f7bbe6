/*
 * Defines the typed surface of the asynchronous app-detail layout: six included card bindings as
 * fields, plus five bindable variables with getters and abstract setters. Callers inflate or bind
 * through the static methods, then push data in with the setters. The concrete subclass decides
 * which setters mark the layout for rebinding. Each included binding is registered as a child in
 * the constructor, so the layout and its cards form one tree of bindings.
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

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.V2AppDetail;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.utils.Navigator;

public abstract class ActivityDetailAsyncBinding extends ViewDataBinding {
  @NonNull
  public final DetailHorImageListCardBinding detailHorImageList;
  @NonNull
  public final DetailProviderOtherCardBinding providerList;
  @NonNull
  public final DetailRatingCardBinding rating;
  @NonNull
  public final DetailRecommendCardBinding recommendList;
  @NonNull
  public final DetailReviewLayoutBinding reviewMine;
  @NonNull
  public final DetailTextInfoBinding textInfo;
  @Bindable
  protected Navigator mNavigator;
  @Bindable
  protected Boolean mShow;
  @Bindable
  protected V2NiceCard mCard;
  @Bindable
  protected kotlin.jvm.functions.Function0 mVShowAction;
  @Bindable
  protected V2AppDetail mDetail;
  /**
   * Receives already built child bindings for the included card layouts. Their parameters are in
   * alphabetical order, not in layout order.
   */
  protected ActivityDetailAsyncBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DetailHorImageListCardBinding detailHorImageList,
      DetailProviderOtherCardBinding providerList, DetailRatingCardBinding rating,
      DetailRecommendCardBinding recommendList, DetailReviewLayoutBinding reviewMine,
      DetailTextInfoBinding textInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailHorImageList = detailHorImageList;
    // Links the child to this binding so its rebind requests are routed up to this parent. Each of
    // the six includes is linked the same way right after it is stored.
    setContainedBinding(this.detailHorImageList);
    this.providerList = providerList;
    setContainedBinding(this.providerList);
    this.rating = rating;
    setContainedBinding(this.rating);
    this.recommendList = recommendList;
    setContainedBinding(this.recommendList);
    this.reviewMine = reviewMine;
    setContainedBinding(this.reviewMine);
    this.textInfo = textInfo;
    setContainedBinding(this.textInfo);
  }
  /**
   * The setters are abstract so the subclass can decide which values mark bindings dirty. Each
   * getter returns the last stored value, or null until the setter has run.
   */
  public abstract void setNavigator(@Nullable Navigator navigator);
  @Nullable
  public Navigator getNavigator() {
    return mNavigator;
  }
  public abstract void setShow(@Nullable Boolean show);
  @Nullable
  public Boolean getShow() {
    return mShow;
  }
  public abstract void setCard(@Nullable V2NiceCard card);
  @Nullable
  public V2NiceCard getCard() {
    return mCard;
  }
  /**
   * The variable is a Kotlin Function0, a callback with no arguments, held here without its return
   * type parameter.
   */
  public abstract void setVShowAction(@Nullable kotlin.jvm.functions.Function0 VShowAction);
  @Nullable
  public kotlin.jvm.functions.Function0 getVShowAction() {
    return mVShowAction;
  }
  public abstract void setDetail(@Nullable V2AppDetail detail);
  @Nullable
  public V2AppDetail getDetail() {
    return mDetail;
  }
  @NonNull
  public static ActivityDetailAsyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDetailAsyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if R.layout.activity_detail_async yields another binding
    // class.
    return (ActivityDetailAsyncBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_detail_async, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityDetailAsyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityDetailAsyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached: no parent is given and nothing is attached.
    return (ActivityDetailAsyncBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_detail_async, null, false, bindingComponent);
  }
  public static ActivityDetailAsyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityDetailAsyncBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view of this layout, including its already inflated includes, instead of
    // inflating new views.
    return (ActivityDetailAsyncBinding)bind(bindingComponent, view, R.layout.activity_detail_async);
  }
}
