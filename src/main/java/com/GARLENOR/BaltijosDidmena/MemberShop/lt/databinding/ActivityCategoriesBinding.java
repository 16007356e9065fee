/*
 * Binds the activity_categories layout: the root LinearLayout, the FrameLayout under
 * container_categories, and nested bindings for the tab and toolbar includes. inflate creates the
 * tree and forwards it to bind, and bind can also be given a tree inflated elsewhere. bind looks
 * up the three children in a fixed order and throws as soon as one is missing, so every field of a
 * returned instance is non-null.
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

public final class ActivityCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerCategories;

  @NonNull
  public final ViewTabsBinding tabsInclude;

  @NonNull
  public final ViewToolbarBinding toolbarInclude;

  private ActivityCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerCategories, @NonNull ViewTabsBinding tabsInclude,
      @NonNull ViewToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.containerCategories = containerCategories;
    this.tabsInclude = tabsInclude;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_categories, parent, false);
    if (attachToParent) {
      // Attaching happens here by hand after inflation, so parent must be non-null whenever
      // attachToParent is true. The one-argument inflate passes a null parent only together with
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_categories;
      // The result is cast to the declared type FrameLayout. A view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      FrameLayout containerCategories = ViewBindings.findChildViewById(rootView, id);
      if (containerCategories == null) {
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

      // The root is cast to LinearLayout, so a tree whose root is another view type fails with
      // ClassCastException even after all children were found.
      return new ActivityCategoriesBinding((LinearLayout) rootView, containerCategories,
          binding_tabsInclude, binding_toolbarInclude);
    }
    // getResourceName turns the int id left over from the break into its readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
