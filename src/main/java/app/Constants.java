/*
 * Collects fifteen shop page paths as string constants in a class that cannot be instantiated.
 */
package app;

/**
 * Shop page paths the Info screen opens; each is appended to the shop's base URL.
 */
public final class Constants {

    /**
     * Seven paths address index.php with a cl query parameter; the other eight are plain paths
     * ending in a slash.
     */
    public static final String URL_LOGIN = "/index.php?cl=account";
    /**
     * Uses the same cl value as the login path, plus an fnc=logout parameter.
     */
    public static final String URL_LOGOUT = "/index.php?cl=account&fnc=logout";
    public static final String URL_RULES = "/taisykles/";
    public static final String URL_DELIVERY = "/pristatymas/";
    public static final String URL_SETTLEMENT = "/atsiskaitymas/";
    public static final String URL_RETURN = "/grazinimas/";
    public static final String URL_GUARANTEES = "/garantijos/";
    public static final String URL_SIZE_TABLES = "/dydziu-lenteles/";
    public static final String URL_FAQ = "/duk/";
    public static final String URL_PRIVACY_POLICY = "/privatumo-politika/";
    public static final String URL_ORDERS = "/index.php?cl=account_order";
    public static final String URL_MY_RETURNS = "/index.php?cl=account_returns";
    public static final String URL_DELIVERY_ADDRESS = "/index.php?cl=account_user";
    public static final String URL_PASSWORD = "/index.php?cl=account_password";
    public static final String URL_SETTINGS = "/index.php?cl=account_newsletter";

    /**
     * Private, so the class only serves its static constants.
     */
    private Constants() {
    }
}
