/*
 * Declares the view references and three bindable values for the provider card: a Navigator, one
 * V2NiceCard and a list of V2NiceCard. The subclass implements the three setters, which write the
 * protected fields that the getters return, so each getter sees whatever was last set, null
 * included. Static inflate overloads load detail_provider_other_card through DataBindingUtil, and
 * the bind overloads attach to an existing root; overloads without a component use the default
 * one.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.utils.Navigator;

import java.util.List;

public abstract class DetailProviderOtherCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView detailProviderApplist;

  @NonNull
  public final TextView detailProviderOther;

  @NonNull
  public final View divider8;

  @NonNull
  public final TextView textView16;

  /**
   * The subclass reads this when a click arrives rather than during a rebind.
   */
  @Bindable
  protected Navigator mNavigator;

  /**
   * Supplies the provider handed to the navigator when detailProviderOther is clicked.
   */
  @Bindable
  protected V2NiceCard mCard;

  /**
   * In the subclass this is the only value that decides whether the card is shown; null and empty
   * both hide it.
   */
  @Bindable
  protected List<V2NiceCard> mData;

  /**
   * Views arrive in argument order, which the subclass must match when it casts its bindings
   * array.
   */
  protected DetailProviderOtherCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView detailProviderApplist, TextView detailProviderOther,
      View divider8, TextView textView16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailProviderApplist = detailProviderApplist;
    this.detailProviderOther = detailProviderOther;
    this.divider8 = divider8;
    this.textView16 = textView16;
  }

  public abstract void setNavigator(@Nullable Navigator navigator);

  public abstract void setCard(@Nullable V2NiceCard card);

  public abstract void setData(@Nullable List<V2NiceCard> data);

  @Nullable
  public Navigator getNavigator() {
    return mNavigator;
  }

  @Nullable
  public V2NiceCard getCard() {
    return mCard;
  }

  @Nullable
  public List<V2NiceCard> getData() {
    return mData;
  }

  @NonNull
  public static DetailProviderOtherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailProviderOtherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.detail_provider_other_card, root, attachToRoot, component);
  }

  @NonNull
  public static DetailProviderOtherCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailProviderOtherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns the root detached from any parent, with no parent layout params applied.
    return DataBindingUtil.inflate(inflater, R.layout.detail_provider_other_card, null, false, component);
  }

  public static DetailProviderOtherCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DetailProviderOtherCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DetailProviderOtherCardBinding)bind(component, view, R.layout.detail_provider_other_card);
  }
}
