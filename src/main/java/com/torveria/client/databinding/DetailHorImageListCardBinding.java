/*
 * Holds typed references to the horizontal image list card's views, one RecyclerView and one
 * TextView, with no bindable data field. Its static factories inflate the
 * detail_hor_image_list_card layout or bind to an already inflated root through DataBindingUtil.
 * The overloads without a component fill in the default one, so a subclass only has to supply the
 * binding logic.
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
import android.widget.TextView;

import com.torveria.client.R;

public abstract class DetailHorImageListCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView horImageList;

  @NonNull
  public final TextView textView6;

  protected DetailHorImageListCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView horImageList, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horImageList = horImageList;
    this.textView6 = textView6;
  }

  @NonNull
  public static DetailHorImageListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailHorImageListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.detail_hor_image_list_card, root, attachToRoot, component);
  }

  @NonNull
  public static DetailHorImageListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailHorImageListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false: the root is returned detached, without layout params from a parent.
    return DataBindingUtil.inflate(inflater, R.layout.detail_hor_image_list_card, null, false, component);
  }

  public static DetailHorImageListCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of a detail_hor_image_list_card layout, and the cast assumes the binding
   * found for it is of this type.
   */
  public static DetailHorImageListCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DetailHorImageListCardBinding)bind(component, view, R.layout.detail_hor_image_list_card);
  }
}
