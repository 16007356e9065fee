/*
 * Keeps the chosen app language in the default shared preferences and produces Contexts configured
 * with it. init creates the single instance and every static method delegates to it, so init has
 * to run before any of them. setLocale reapplies the stored language, while setNewLocale stores a
 * new one first and then applies it; both return a new Context that the caller must use, because
 * the passed one keeps its old configuration.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleManager {

    private static final String LANGUAGE_KEY = "language_key";

    private static LocaleManager instance;

    private SharedPreferences prefs;
    private String defaultLanguage;

    private LocaleManager(Context context, String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private Context setLocalePrivate(Context context) {
        return updateResources(context, getLanguage());
    }

    private Context setNewLocalePrivate(Context context, String language) {
        persistLanguage(context, language);
        return updateResources(context, language);
    }

    private String getLanguagePrivate() {
        // Falls back to the language given to init when none has been stored.
        return prefs.getString(LANGUAGE_KEY, defaultLanguage);
    }

    private Locale getLocalePrivate(Resources resources) {
        Configuration config = resources.getConfiguration();
        // Android N and later keep a locale list whose first entry is the primary locale; older
        // versions expose the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? config.getLocales().get(0)
                : config.locale;
    }

    private void persistLanguage(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // commit writes synchronously, so the language is stored before the new Context is built.
        editor.putString(LANGUAGE_KEY, language).commit();
    }

    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the JVM-wide default Locale, which affects formatting that takes no
        // explicit Locale.
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        // Copies the configuration so the source Context's resources stay unchanged.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static void init(Context context, String defaultLanguage) {
        if (instance != null) {
            throw new RuntimeException("LocaleManager already initialized");
        }
        instance = new LocaleManager(context, defaultLanguage);
    }

    public static Context setLocale(Context context) {
        return instance.setLocalePrivate(context);
    }

    public static Context setNewLocale(Context context, String language) {
        return instance.setNewLocalePrivate(context, language);
    }

    public static String getLanguage() {
        return instance.getLanguagePrivate();
    }

    public static Locale getLocale(Resources resources) {
        return instance.getLocalePrivate(resources);
    }

}
