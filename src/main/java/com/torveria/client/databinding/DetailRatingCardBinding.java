/*
 * Holds typed references to the rating card's views and a bindable V2AppDetail.ReviewStats, the
 * one value a subclass binds into them. The views include five LinearLayout fields named for one
 * to five stars, a single ProgressBar named star5, two TextViews and a divider. Static factories
 * inflate detail_rating_card or bind an existing root through DataBindingUtil, and use the default
 * component when none is given. setData is left to a subclass, and getData returns what that
 * setter stored.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.V2AppDetail;

public abstract class DetailRatingCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailRating;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout fiveStar;

  @NonNull
  public final LinearLayout fourStar;

  @NonNull
  public final LinearLayout oneStar;

  /**
   * The only ProgressBar; the other star rows are exposed as whole LinearLayouts.
   */
  @NonNull
  public final ProgressBar star5;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout threeStar;

  @NonNull
  public final LinearLayout twoStar;

  /**
   * Null until the subclass setter stores a value; getData returns it unchanged.
   */
  @Bindable
  protected V2AppDetail.ReviewStats mData;

  /**
   * Nine views in a fixed order; a subclass must pass them in that same order, since several share
   * a type and a swap would still compile.
   */
  protected DetailRatingCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView detailRating, View divider2, LinearLayout fiveStar,
      LinearLayout fourStar, LinearLayout oneStar, ProgressBar star5, TextView textView5,
      LinearLayout threeStar, LinearLayout twoStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailRating = detailRating;
    this.divider2 = divider2;
    this.fiveStar = fiveStar;
    this.fourStar = fourStar;
    this.oneStar = oneStar;
    this.star5 = star5;
    this.textView5 = textView5;
    this.threeStar = threeStar;
    this.twoStar = twoStar;
  }

  public abstract void setData(@Nullable V2AppDetail.ReviewStats data);

  @Nullable
  public V2AppDetail.ReviewStats getData() {
    return mData;
  }

  @NonNull
  public static DetailRatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailRatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.detail_rating_card, root, attachToRoot, component);
  }

  @NonNull
  public static DetailRatingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailRatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and false: the root comes back detached and without parent layout params.
    return DataBindingUtil.inflate(inflater, R.layout.detail_rating_card, null, false, component);
  }

  public static DetailRatingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from detail_rating_card.
   */
  public static DetailRatingCardBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (DetailRatingCardBinding)bind(component, view, R.layout.detail_rating_card);
  }
}
