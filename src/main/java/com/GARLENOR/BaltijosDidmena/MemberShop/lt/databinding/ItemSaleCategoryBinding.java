/*
 * Binds the sale category row, a layout made of a single TextView that serves as both root and
 * textTitle. inflate creates the row and passes it to bind, which only casts the root; nothing is
 * looked up by id, so the one way bind fails is a root that is not a TextView.
 */
package com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R;

/**
 * Typed handle to R.layout.item_sale_category, whose root is the title itself.
 */
public final class ItemSaleCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textTitle;

  private ItemSaleCategoryBinding(@NonNull TextView rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the row is added to it afterwards when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sale_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaleCategoryBinding bind(@NonNull View rootView) {
    // The layout's root is the textTitle view itself.
    TextView textTitle = (TextView) rootView;

    return new ItemSaleCategoryBinding((TextView) rootView, textTitle);
  }
}
