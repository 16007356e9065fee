package app;

import java.util.Locale;

/**
 * The languages the shop serves, each with the locale its screens and pages use.
 */
public enum Language {
    LT(new Locale("lt")),
    LV(new Locale("lv")),
    RU(new Locale("ru")),
    EE(new Locale("ee"));

    private final Locale locale;

    Language(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
