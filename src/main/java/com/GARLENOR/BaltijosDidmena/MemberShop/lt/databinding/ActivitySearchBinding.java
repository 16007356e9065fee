/*
 * Binds the search screen's layout by looking up six required views under a root LinearLayout and
 * holding them in final fields. inflate creates the root from the layout and hands it to bind.
 * bind checks each id in a fixed order and throws on the first one that is absent. The tabs
 * include is not kept as a View but wrapped in its own ViewTabsBinding.
 */
package com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.view.TouchInterceptorView;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R;

/**
 * Typed handle to the views of R.layout.activity_search. No field is null after bind returns.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerCategories;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ViewTabsBinding tabsInclude;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TouchInterceptorView touchInterceptorView;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerCategories, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull ViewTabsBinding tabsInclude, @NonNull Toolbar toolbar, @NonNull TouchInterceptorView touchInterceptorView) {
    this.rootView = rootView;
    this.containerCategories = containerCategories;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tabsInclude = tabsInclude;
    this.toolbar = toolbar;
    this.touchInterceptorView = touchInterceptorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
    // params on the root; attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was missing.
    missingId: {
      id = R.id.container_categories;
      FrameLayout containerCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerCategories == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabsInclude;
      View tabsInclude = ViewBindings.findChildViewById(rootView, id);
      if (tabsInclude == null) {
        break missingId;
      }
      // The found include root is wrapped so its tab views are reached through tabsInclude.
      ViewTabsBinding binding_tabsInclude = ViewTabsBinding.bind(tabsInclude);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touch_interceptor_view;
      TouchInterceptorView touchInterceptorView = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptorView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivitySearchBinding((LinearLayout) rootView, containerCategories, recyclerView, searchView, binding_tabsInclude, toolbar, touchInterceptorView);
    }
    // For example, if only the toolbar is missing, id is R.id.toolbar and the message ends with
    // the full resource name, package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
