/*
 * Binds activity_sales: the root LinearLayout, two FrameLayouts, a RecyclerView and three nested
 * bindings for the error, tab and toolbar includes. inflate creates the tree from the layout
 * resource and passes it to bind. bind resolves six children in a fixed order, wraps each include
 * in its own binding as soon as it is found, and throws at the first missing id. A returned
 * instance therefore has every field set.
 */
package com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R;

public final class ActivitySalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerWebView;

  /**
   * A nested binding for the include under error_layout. Views inside the included error layout
   * are reached through this object's fields, not looked up directly here.
   */
  @NonNull
  public final ViewErrorBinding errorLayout;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Found under recycler_categories. Nothing here sets its adapter or layout manager, so that
   * stays with the code using this binding.
   */
  @NonNull
  public final RecyclerView recyclerCategories;

  @NonNull
  public final ViewTabsBinding tabsInclude;

  @NonNull
  public final ViewToolbarBinding toolbarInclude;

  /**
   * Arguments are positional. containerWebView and progressLayout are both FrameLayout, so
   * swapping them in the call inside bind would still compile while binding each field to the
   * other view.
   */
  private ActivitySalesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerWebView, @NonNull ViewErrorBinding errorLayout,
      @NonNull FrameLayout progressLayout, @NonNull RecyclerView recyclerCategories,
      @NonNull ViewTabsBinding tabsInclude, @NonNull ViewToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.containerWebView = containerWebView;
    this.errorLayout = errorLayout;
    this.progressLayout = progressLayout;
    this.recyclerCategories = recyclerCategories;
    this.tabsInclude = tabsInclude;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true, parent
    // must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_sales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_web_view;
      FrameLayout containerWebView = ViewBindings.findChildViewById(rootView, id);
      if (containerWebView == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // ViewErrorBinding.bind runs right after the include is found and before progress_layout is
      // checked. If a later lookup fails, this nested binding is discarded along with the
      // exception.
      ViewErrorBinding binding_errorLayout = ViewErrorBinding.bind(errorLayout);

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recycler_categories;
      // The result is cast to RecyclerView. Another view class under this id throws
      // ClassCastException instead of reaching the null check.
      RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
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
      ViewToolbarBinding binding_toolbarInclude = ViewToolbarBinding.bind(toolbarInclude);

      // The root is cast to LinearLayout, so binding a tree with a different root class fails here
      // with ClassCastException after all six children were found.
      return new ActivitySalesBinding((LinearLayout) rootView, containerWebView,
          binding_errorLayout, progressLayout, recyclerCategories, binding_tabsInclude,
          binding_toolbarInclude);
    }
    // For example, if progress_layout is missing, the first two lookups and the error binding
    // succeed, but id holds R.id.progress_layout at the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
