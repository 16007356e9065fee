/*
 * Builds each web view the app shows: a new webkit-backed view wired to the given CookieManager,
 * with the JavaScript interfaces listed in getWebView registered, downloads routed to the
 * PdfDownloader, and SSL errors reported and refused. It then sets custom headers and baseUrl
 * cookies scoped to cookieDomain that carry the platform, the app version and the OS version, and
 * appends an app marker to the user agent. Apart from the CartManager, the PdfDownloader and the
 * wishlist singleton, the bridge objects are created anew for each view.
 */
package app.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;

import app.AnalyticsWebInterface;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mobilitybee.webview.WebView;
import com.mobilitybee.webview.WebViewFactory;
import com.mobilitybee.webview.webkit.WebkitWebViewImpl;

public class DefaultWebViewFactory implements WebViewFactory {

    private final CookieManager cookieManager;

    private final String baseUrl;
    private final String cookieDomain;
    private final PdfDownloader pdfDownloader;
    private final CartManager cartManager;

    public DefaultWebViewFactory(String baseUrl, String cookieDomain, CookieManager cookieManager, PdfDownloader pdfDownloader, CartManager cartManager) {
        this.baseUrl = baseUrl;
        this.cookieDomain = cookieDomain;
        this.cookieManager = cookieManager;
        this.pdfDownloader = pdfDownloader;
        this.cartManager = cartManager;
    }

    @Override
    public WebView getWebView(Context context) {

        // Every call returns a distinct view. The cart and checkout interfaces both register under
        // the plain native namespace, alongside the nested native.batch, native.batch.user and
        // native.facebook ones.
        WebkitWebViewImpl webView = new WebkitWebViewImpl(context, cookieManager);
        webView.getJavascriptInterfacesManager().add(new BatchJavaScriptInterface());
        webView.getJavascriptInterfacesManager().add(new BatchUserJavaScriptInterface());
        webView.getJavascriptInterfacesManager().add(new FacebookJavaScriptInterface(context));
        webView.getJavascriptInterfacesManager().add(new CartCountJavascriptInterface(cartManager));
        webView.getJavascriptInterfacesManager().add(WishlistJavaScriptInterface.INSTANCE);
        webView.getJavascriptInterfacesManager().add(new GoogleJavaScriptInterface(context));
        webView.getJavascriptInterfacesManager().add(new CheckoutJavascriptInterface(context));

        webView.getWebViewInstance().setDownloadListener(pdfDownloader);

        // Setup SSL error listener: report the error and refuse the connection
        webView.setOnReceivedSslErrorListener(new WebView.onReceivedSslErrorListener() {
            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                // The SslError's string form goes into a new Exception's message, so it is
                // recorded as a non-fatal report rather than thrown.
                FirebaseCrashlytics.getInstance().recordException(new Exception("Received SSL Error "+error));
                handler.cancel();
            }
        });

        // Setup headers
        setCustomHeaders(webView);

        // Setup cookies
        setCustomCookies(webView);

        // Setup user agent
        setCustomUserAgent(webView.getWebViewInstance());

        // Setup hybrid app events
        setupHybridMobileAppEvents(webView.getWebViewInstance());

        // Setup Firebase Analytics
        setupFirebaseAnalyticsBridge(webView.getWebViewInstance());

        return webView;
    }

    /**
     * The platform header is always set. The app version and OS version headers are added only
     * when their lookups return non-null.
     */
    private void setCustomHeaders(WebView webView) {
        webView.setCustomHeader("MobilityBee-app-platform", "android");
        String appVersion = getAppVersion(webView.getContext());
        if (appVersion != null) {
            webView.setCustomHeader("MobilityBee-app-version", appVersion);
        }
        String androidVersion = getAndroidVersion();
        if (androidVersion != null) {
            webView.setCustomHeader("MobilityBee-os-version", androidVersion);
        }
    }

    private void setCustomCookies(WebView webView) {
        // Each cookie string joins a name=value pair with a domain attribute taken from
        // cookieDomain and is attached for baseUrl. It carries the same three values as the
        // headers, under the same null checks.
        webView.setCustomCookie(baseUrl, "MobilityBee-app-platform=android; domain=" + cookieDomain);
        String appVersion = getAppVersion(webView.getContext());
        if (appVersion != null) {
            webView.setCustomCookie(baseUrl, "MobilityBee-app-version=" + appVersion + "; domain=" + cookieDomain);
        }

        String androidVersion = getAndroidVersion();
        if (androidVersion != null) {
            webView.setCustomCookie(baseUrl, "MobilityBee-os-version=" + androidVersion + "; domain=" + cookieDomain);
        }
    }

    /**
     * Appends {@code mobilitybee/Android} string to the UserAgent.
     *
     * @param webView Target view
     */
    private void setCustomUserAgent(android.webkit.WebView webView) {
        // Reads the view's current agent string and appends to it, so the default agent is kept.
        // Each view is built once by getWebView, so the suffix is added once per view.
        String userAgent = webView.getSettings().getUserAgentString();
        userAgent += " mobilitybee/Android";
        webView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * Setups Facebook events support, update the WebView to add a new JS API
     * used by your web application to forward events to the Facebook SDK
     *
     * @param webView Target view
     */
    private void setupHybridMobileAppEvents(android.webkit.WebView webView) {
        AppEventsLogger.augmentWebView(webView, webView.getContext());
    }

    /**
     * Exposes the analytics object to page scripts as the global AnalyticsWebInterface through the
     * platform's addJavascriptInterface. This is separate from the namespaced interfaces manager
     * used in getWebView.
     */
    private void setupFirebaseAnalyticsBridge(android.webkit.WebView webView) {
        AnalyticsWebInterface jsInterface = new AnalyticsWebInterface(webView.getContext());
        webView.addJavascriptInterface(jsInterface, "AnalyticsWebInterface");
    }

    /**
     * Returns the versionName of this app's own package. If the package lookup fails, the stack
     * trace is printed and null is returned, which makes the callers skip the version header and
     * cookie.
     */
    private String getAppVersion(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pInfo != null) {
            return pInfo.versionName;
        }

        return null;
    }

    /**
     * Build.VERSION.RELEASE is the user-visible Android release string.
     */
    private String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

}
