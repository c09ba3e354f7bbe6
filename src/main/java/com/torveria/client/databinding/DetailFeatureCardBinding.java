/*
 * Declares typed view references and a bindable, nullable list of strings for the
 * detail_feature_card layout, plus static factories that inflate that layout or attach to an
 * existing root through DataBindingUtil. A subclass implements setData, which stores into mData,
 * and getData reads the stored value back. The overloads without a DataBindingComponent pass the
 * default one on to the overloads that take one, so the layout id appears only in those two
 * inflate overloads and the component-taking bind.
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

import java.util.List;

public abstract class DetailFeatureCardBinding extends ViewDataBinding {
  @NonNull
  public final View divider3;

  @NonNull
  public final RecyclerView recyclerFeature;

  @NonNull
  public final TextView textView7;

  /**
   * Written only by the subclass setter; getData returns it as stored, null included.
   */
  @Bindable
  protected List<String> mData;

  protected DetailFeatureCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View divider3, RecyclerView recyclerFeature, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider3 = divider3;
    this.recyclerFeature = recyclerFeature;
    this.textView7 = textView7;
  }

  public abstract void setData(@Nullable List<String> data);

  @Nullable
  public List<String> getData() {
    return mData;
  }

  @NonNull
  public static DetailFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.detail_feature_card, root, attachToRoot, component);
  }

  @NonNull
  public static DetailFeatureCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root comes back detached, with no layout params from a
   * parent, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static DetailFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.detail_feature_card, null, false, component);
  }

  public static DetailFeatureCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DetailFeatureCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DetailFeatureCardBinding)bind(component, view, R.layout.detail_feature_card);
  }
}
