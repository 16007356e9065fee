/*
 * Binds one search recommendation row, a LinearLayout holding a product image, a title, a
 * description and the new and old price texts. Both inflate overloads build the row and defer to
 * bind, which looks the five children up by id under the root and stops at the first absent one. A
 * caller therefore gets either every view or a NullPointerException that names the missing id.
 */
package com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R;

/**
 * Typed handle to the views of R.layout.item_search_recommendation. No field is null after bind
 * returns.
 */
public final class ItemSearchRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textNewPrice;

  @NonNull
  public final TextView textOldPrice;

  @NonNull
  public final TextView textTitle;

  private ItemSearchRecommendationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgProduct, @NonNull TextView textDescription, @NonNull TextView textNewPrice, @NonNull TextView textOldPrice, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.textDescription = textDescription;
    this.textNewPrice = textNewPrice;
    this.textOldPrice = textOldPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row rather than the parent; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order image, description, new price, old price, title, and each assigns
      // id before searching, so the break carries the id that failed. With text_old_price absent,
      // the first three are found and the message names text_old_price.
      id = R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_new_price;
      TextView textNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textNewPrice == null) {
        break missingId;
      }

      id = R.id.text_old_price;
      TextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout fails with ClassCastException, not with the missing-view error.
      return new ItemSearchRecommendationBinding((LinearLayout) rootView, imgProduct, textDescription, textNewPrice, textOldPrice, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
