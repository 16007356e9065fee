/*
 * Binds the wish-list screen's layout: bind finds a web view container and two included layouts
 * under the root LinearLayout, in that order. It wraps the includes as ViewTabsBinding and
 * ViewToolbarBinding, and inflate produces the root that bind checks.
 */
package com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R;

/**
 * Typed handle to the views of R.layout.activity_wishlist. No field is null after bind returns.
 */
public final class ActivityWishlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerWebView;

  @NonNull
  public final ViewTabsBinding tabsInclude;

  /**
   * The toolbar sits in an included layout, so callers reach it through this nested binding rather
   * than a direct Toolbar field.
   */
  @NonNull
  public final ViewToolbarBinding toolbarInclude;

  private ActivityWishlistBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerWebView, @NonNull ViewTabsBinding tabsInclude, @NonNull ViewToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.containerWebView = containerWebView;
    this.tabsInclude = tabsInclude;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the search binding, the root is added by hand only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWishlistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order sets which id is reported: with both includes missing, the tabs include is named,
    // since its check comes first.
    missingId: {
      id = R.id.container_web_view;
      FrameLayout containerWebView = ViewBindings.findChildViewById(rootView, id);
      if (containerWebView == null) {
        break missingId;
      }

      id = R.id.tabsInclude;
      View tabsInclude = ViewBindings.findChildViewById(rootView, id);
      if (tabsInclude == null) {
        break missingId;
      }
      ViewTabsBinding binding_tabsInclude = ViewTabsBinding.bind(tabsInclude);

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Here the toolbar include is only checked for presence; its inner views are left to
      // ViewToolbarBinding.bind.
      ViewToolbarBinding binding_toolbarInclude = ViewToolbarBinding.bind(toolbarInclude);

      return new ActivityWishlistBinding((LinearLayout) rootView, containerWebView, binding_tabsInclude, binding_toolbarInclude);
    }
    // getResourceName gives package:type/entry, so the message ends with id/container_web_view
    // when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
