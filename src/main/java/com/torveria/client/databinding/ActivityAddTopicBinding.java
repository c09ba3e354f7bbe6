/*
 * Exposes the views of the add-topic layout as typed fields and offers static entry points that
 * either inflate that layout or wrap a view already inflated from it. Each inflate and bind
 * overload without a component argument forwards to its twin with DataBindingUtil's default
 * component. Those twins hand R.layout.activity_add_topic to the library and cast the result to
 * this type. The fields are final and are filled once, through the protected constructor, by the
 * concrete subclass.
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torveria.client.R;

public abstract class ActivityAddTopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage;
  @NonNull
  public final ConstraintLayout bottom;
  @NonNull
  public final ImageButton close;
  @NonNull
  public final EditText content;
  @NonNull
  public final ImageView formatBold;
  @NonNull
  public final Button submit;
  @NonNull
  public final TextView textView27;
  @NonNull
  public final TextView textView28;
  @NonNull
  public final EditText title;
  /**
   * Called by a subclass with views already found in the inflated hierarchy. _localFieldCount
   * tells the base class how many observable fields it tracks. The views are stored as given,
   * without checks.
   */
  protected ActivityAddTopicBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView addImage, ConstraintLayout bottom, ImageButton close,
      EditText content, ImageView formatBold, Button submit, TextView textView27,
      TextView textView28, EditText title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.bottom = bottom;
    this.close = close;
    this.content = content;
    this.formatBold = formatBold;
    this.submit = submit;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.title = title;
  }
  @NonNull
  public static ActivityAddTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the new hierarchy is added to root. The cast throws
    // ClassCastException if the layout resource yields another binding class.
    return (ActivityAddTopicBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_topic, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAddTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and false, so the new hierarchy stays detached and its root layout params
    // are not resolved against a parent.
    return (ActivityAddTopicBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_add_topic, null, false, bindingComponent);
  }
  public static ActivityAddTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityAddTopicBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that was inflated from this layout without creating new views. The view must
    // come from R.layout.activity_add_topic for the cast to hold.
    return (ActivityAddTopicBinding)bind(bindingComponent, view, R.layout.activity_add_topic);
  }
}
