package com.GARLENOR.BaltijosDidmena.MemberShop.lt;

/**
 * Build constants, written by hand as Gradle would generate them.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.GARLENOR.BaltijosDidmena.MemberShop.lt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Field from build type: the build's languages, its default first, and their names in that order
  public static final String[] LANGUAGE_KEY = {"lt", "ru"};
  public static final String[] LANGUAGE_VALUE = {"Lietuvių", "Русский"};
  public static final String[] SUPPORTED_HOSTS = {"shop.example", "www.shop.example"};
  public static final String API_URL = "https://shop.example/";
}
