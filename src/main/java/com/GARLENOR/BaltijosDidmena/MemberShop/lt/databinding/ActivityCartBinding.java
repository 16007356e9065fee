/*
 * Wraps the activity_cart layout in one object holding its root LinearLayout, the FrameLayout
 * under container_web_view, and nested bindings for the tab and toolbar includes. inflate builds
 * the view tree from the layout resource and passes it to bind. bind can also be called on a tree
 * inflated elsewhere. It checks the three children in a fixed order and throws at the first one it
 * cannot find, so a returned instance never has a field left unset.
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

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerWebView;

  @NonNull
  public final ViewTabsBinding tabsInclude;

  @NonNull
  public final ViewToolbarBinding toolbarInclude;

  private ActivityCartBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerWebView, @NonNull ViewTabsBinding tabsInclude,
      @NonNull ViewToolbarBinding toolbarInclude) {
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
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attach is always false here and the
    // attach is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_web_view;
      FrameLayout containerWebView = ViewBindings.findChildViewById(rootView, id);
      if (containerWebView == null) {
        break missingId;
      }

      // Includes are found as plain Views and then wrapped by their own binding's bind. For
      // example, if container_web_view is present but tabsInclude is absent, id still holds
      // R.id.tabsInclude at the break, and the message names that resource.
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
      ViewToolbarBinding binding_toolbarInclude = ViewToolbarBinding.bind(toolbarInclude);

      return new ActivityCartBinding((LinearLayout) rootView, containerWebView,
          binding_tabsInclude, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
