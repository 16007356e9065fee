/*
 * Binds the activity_info layout into one object exposing 34 child references plus the root
 * LinearLayout. Most are TextViews, alongside plain Views, LinearLayouts, a Switch and two nested
 * bindings for the tab and toolbar includes. inflate creates the tree and forwards it to bind.
 * bind looks up all 34 ids in alphabetical order of their resource names and stops at the first
 * one absent. The private constructor is called only when every lookup succeeds, so callers of
 * inflate or bind never receive a partly filled instance.
 */
package com.GARLENOR.BaltijosDidmena.MemberShop.lt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R;

public final class ActivityInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelivery;

  @NonNull
  public final TextView btnDeliveryAddress;

  @NonNull
  public final TextView btnFaq;

  @NonNull
  public final TextView btnGuarantees;

  /**
   * Unlike most btn_ neighbours, this id maps to a LinearLayout, so text methods such as setText
   * are not available on it without another lookup inside.
   */
  @NonNull
  public final LinearLayout btnLanguage;

  /**
   * Typed only as View, so callers get View methods such as visibility changes without a cast.
   * bind checks that the id exists, nothing more specific.
   */
  @NonNull
  public final View btnLanguageDivider;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnMyReturns;

  /**
   * Typed as plain View and bound to its own id, btn_notifications, separate from
   * switch_notifications below. Both ids must exist in the layout, or bind throws.
   */
  @NonNull
  public final View btnNotifications;

  @NonNull
  public final TextView btnOrders;

  @NonNull
  public final TextView btnPassword;

  @NonNull
  public final TextView btnPickUpPoint;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnReturn;

  @NonNull
  public final TextView btnRules;

  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final TextView btnSettlement;

  @NonNull
  public final TextView btnSizeTables;

  /**
   * The divider fields from here through dividerCallEmail are all typed View, so any view class
   * placed under these ids satisfies bind.
   */
  @NonNull
  public final View dividerBtnDeliveryAddress;

  @NonNull
  public final View dividerBtnLogin;

  @NonNull
  public final View dividerBtnLogout;

  @NonNull
  public final View dividerBtnMyReturns;

  @NonNull
  public final View dividerBtnOrders;

  @NonNull
  public final View dividerBtnPassword;

  @NonNull
  public final View dividerBtnSettings;

  @NonNull
  public final View dividerCallEmail;

  /**
   * menu_call and menu_write are both bound as LinearLayouts. A different class under either id
   * would fail at the typed assignment in bind.
   */
  @NonNull
  public final LinearLayout menuCall;

  @NonNull
  public final LinearLayout menuWrite;

  /**
   * Declared as android.widget.Switch. A layout that puts another class under switch_notifications
   * fails in bind with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Switch switchNotifications;

  /**
   * Holds a nested binding rather than a View. Views inside the included tabs layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final ViewTabsBinding tabsInclude;

  @NonNull
  public final TextView textLangCode;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final ViewToolbarBinding toolbarInclude;

  /**
   * Parameters are positional, and many share the type TextView or View. A swapped pair in the
   * call inside bind would still compile yet point fields at the wrong views, so that argument
   * list must follow this order exactly.
   */
  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelivery,
      @NonNull TextView btnDeliveryAddress, @NonNull TextView btnFaq,
      @NonNull TextView btnGuarantees, @NonNull LinearLayout btnLanguage,
      @NonNull View btnLanguageDivider, @NonNull TextView btnLogin, @NonNull TextView btnLogout,
      @NonNull TextView btnMyReturns, @NonNull View btnNotifications, @NonNull TextView btnOrders,
      @NonNull TextView btnPassword, @NonNull TextView btnPickUpPoint,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnReturn, @NonNull TextView btnRules,
      @NonNull TextView btnSettings, @NonNull TextView btnSettlement,
      @NonNull TextView btnSizeTables, @NonNull View dividerBtnDeliveryAddress,
      @NonNull View dividerBtnLogin, @NonNull View dividerBtnLogout,
      @NonNull View dividerBtnMyReturns, @NonNull View dividerBtnOrders,
      @NonNull View dividerBtnPassword, @NonNull View dividerBtnSettings,
      @NonNull View dividerCallEmail, @NonNull LinearLayout menuCall,
      @NonNull LinearLayout menuWrite, @NonNull Switch switchNotifications,
      @NonNull ViewTabsBinding tabsInclude, @NonNull TextView textLangCode,
      @NonNull TextView textVersion, @NonNull ViewToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnDelivery = btnDelivery;
    this.btnDeliveryAddress = btnDeliveryAddress;
    this.btnFaq = btnFaq;
    this.btnGuarantees = btnGuarantees;
    this.btnLanguage = btnLanguage;
    this.btnLanguageDivider = btnLanguageDivider;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnMyReturns = btnMyReturns;
    this.btnNotifications = btnNotifications;
    this.btnOrders = btnOrders;
    this.btnPassword = btnPassword;
    this.btnPickUpPoint = btnPickUpPoint;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnReturn = btnReturn;
    this.btnRules = btnRules;
    this.btnSettings = btnSettings;
    this.btnSettlement = btnSettlement;
    this.btnSizeTables = btnSizeTables;
    this.dividerBtnDeliveryAddress = dividerBtnDeliveryAddress;
    this.dividerBtnLogin = dividerBtnLogin;
    this.dividerBtnLogout = dividerBtnLogout;
    this.dividerBtnMyReturns = dividerBtnMyReturns;
    this.dividerBtnOrders = dividerBtnOrders;
    this.dividerBtnPassword = dividerBtnPassword;
    this.dividerBtnSettings = dividerBtnSettings;
    this.dividerCallEmail = dividerCallEmail;
    this.menuCall = menuCall;
    this.menuWrite = menuWrite;
    this.switchNotifications = switchNotifications;
    this.tabsInclude = tabsInclude;
    this.textLangCode = textLangCode;
    this.textVersion = textVersion;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params during inflation, and the attach is done
    // separately. parent must therefore be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delivery;
      // findChildViewById's result is cast to the type on the left. A view of a different class
      // under this id throws ClassCastException instead of reaching the null check.
      TextView btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.btn_delivery_address;
      TextView btnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      TextView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_guarantees;
      TextView btnGuarantees = ViewBindings.findChildViewById(rootView, id);
      if (btnGuarantees == null) {
        break missingId;
      }

      id = R.id.btn_language;
      // Looked up as LinearLayout, the same as menu_call and menu_write, so the layout must keep a
      // LinearLayout here even though its name follows the btn_ pattern.
      LinearLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_language_divider;
      View btnLanguageDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguageDivider == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_my_returns;
      TextView btnMyReturns = ViewBindings.findChildViewById(rootView, id);
      if (btnMyReturns == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      View btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btn_orders;
      TextView btnOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnOrders == null) {
        break missingId;
      }

      id = R.id.btn_password;
      TextView btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btn_pick_up_point;
      TextView btnPickUpPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnPickUpPoint == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btn_return;
      TextView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_rules;
      TextView btnRules = ViewBindings.findChildViewById(rootView, id);
      if (btnRules == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      TextView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_settlement;
      TextView btnSettlement = ViewBindings.findChildViewById(rootView, id);
      if (btnSettlement == null) {
        break missingId;
      }

      id = R.id.btn_size_tables;
      TextView btnSizeTables = ViewBindings.findChildViewById(rootView, id);
      if (btnSizeTables == null) {
        break missingId;
      }

      id = R.id.divider_btn_delivery_address;
      View dividerBtnDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.divider_btn_login;
      View dividerBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnLogin == null) {
        break missingId;
      }

      id = R.id.divider_btn_logout;
      View dividerBtnLogout = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnLogout == null) {
        break missingId;
      }

      id = R.id.divider_btn_my_returns;
      View dividerBtnMyReturns = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnMyReturns == null) {
        break missingId;
      }

      id = R.id.divider_btn_orders;
      View dividerBtnOrders = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnOrders == null) {
        break missingId;
      }

      id = R.id.divider_btn_password;
      View dividerBtnPassword = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnPassword == null) {
        break missingId;
      }

      id = R.id.divider_btn_settings;
      View dividerBtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtnSettings == null) {
        break missingId;
      }

      id = R.id.divider_call_email;
      View dividerCallEmail = ViewBindings.findChildViewById(rootView, id);
      if (dividerCallEmail == null) {
        break missingId;
      }

      id = R.id.menu_call;
      LinearLayout menuCall = ViewBindings.findChildViewById(rootView, id);
      if (menuCall == null) {
        break missingId;
      }

      id = R.id.menu_write;
      LinearLayout menuWrite = ViewBindings.findChildViewById(rootView, id);
      if (menuWrite == null) {
        break missingId;
      }

      id = R.id.switch_notifications;
      // The only Switch lookup. Its type must match the layout for the same casting reason as the
      // TextView lookups above.
      Switch switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      // The include is found as a plain View, then ViewTabsBinding.bind resolves the views inside
      // it. This nested bind runs before text_lang_code is checked, so its work is simply
      // discarded if a later lookup then fails.
      id = R.id.tabsInclude;
      View tabsInclude = ViewBindings.findChildViewById(rootView, id);
      if (tabsInclude == null) {
        break missingId;
      }
      ViewTabsBinding binding_tabsInclude = ViewTabsBinding.bind(tabsInclude);

      id = R.id.text_lang_code;
      TextView textLangCode = ViewBindings.findChildViewById(rootView, id);
      if (textLangCode == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // Last of the 34 lookups. The constructor is reached only after it succeeds, and it receives
      // both nested bindings in place of the raw include Views.
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ViewToolbarBinding binding_toolbarInclude = ViewToolbarBinding.bind(toolbarInclude);

      // The root is cast to LinearLayout, so binding a tree with a different root class fails here
      // with ClassCastException after every child was found.
      return new ActivityInfoBinding((LinearLayout) rootView, btnDelivery, btnDeliveryAddress,
          btnFaq, btnGuarantees, btnLanguage, btnLanguageDivider, btnLogin, btnLogout, btnMyReturns,
          btnNotifications, btnOrders, btnPassword, btnPickUpPoint, btnPrivacyPolicy, btnReturn,
          btnRules, btnSettings, btnSettlement, btnSizeTables, dividerBtnDeliveryAddress,
          dividerBtnLogin, dividerBtnLogout, dividerBtnMyReturns, dividerBtnOrders,
          dividerBtnPassword, dividerBtnSettings, dividerCallEmail, menuCall, menuWrite,
          switchNotifications, binding_tabsInclude, textLangCode, textVersion, binding_toolbarInclude);
    }
    // For example, if both btn_faq and btn_rules are missing, the break happens at btn_faq, the
    // third lookup. The message names only that id, and btn_rules surfaces only once btn_faq is
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
