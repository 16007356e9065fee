/*
 * Binds the tab bar layout, a single LinearLayout exposed both as the root and as tabs. bind
 * performs no lookup by id, only a cast, so the tab bar's own children are not reachable through
 * this binding and a root that is not a LinearLayout throws ClassCastException.
 */
package com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R;

/**
 * Typed handle to R.layout.view_tabs, whose root is the tab bar itself.
 */
public final class ViewTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabs;

  private ViewTabsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabs) {
    this.rootView = rootView;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the tab bar; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.view_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabsBinding bind(@NonNull View rootView) {
    // The layout's root is the tabs view itself.
    LinearLayout tabs = (LinearLayout) rootView;

    return new ViewTabsBinding((LinearLayout) rootView, tabs);
  }
}
