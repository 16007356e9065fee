/*
 * Shows a page in a web view that lives in a shared pool rather than in the fragment's view. The
 * same web view is taken back in when the view is rebuilt, and it leaves the pool only in
 * onDestroy. The web view's loading state drives the progress and error overlays, and URL changes
 * go to an outside listener. A swipe-to-refresh reloads the starting URL, gated by a flag that
 * touch and over-scroll events set and clear.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.AppContext;
import app.util.AppUtils;

import com.GARLENOR.BaltijosDidmena.MemberShop.lt.R;
import com.mobilitybee.webview.WebView;
import com.mobilitybee.webview.WebViewFactory;
import com.mobilitybee.webview.WebViewPool;
import com.mobilitybee.webview.webkit.WebkitWebViewImpl;

import java.util.concurrent.TimeUnit;

public class WebViewFragment extends Fragment implements WebView.OnStateChangedListener, WebView.OnUrlChangedListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Called when the web view reports the finished state, before the overlays are hidden.
     */
    public interface WebViewListener {
        void onFinished();
    }

    //region Fields

    private final WebViewFactory factory = AppContext.INSTANCE.getWebViewFactory();
    /**
     * The pool outlives the fragment's views; poolId is the key of this fragment's web view in it.
     */
    private final WebViewPool pool = AppContext.INSTANCE.getWebViewPool();

    private ViewGroup contentLayout;
    private View progressLayout;
    private View errorLayout;

    private WebViewListener webViewListener;
    private WebView webView;
    private WebView.OnUrlChangedListener onUrlChangedListener;
    private WebView.OnFileUploadListener onFileUploadListener;
    private String url;
    private String poolId;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts true. Touch moves and lifts clear it, and a vertically clamped over-scroll sets it
     * again, so a swipe only refreshes once the page has been pulled against an edge.
     */
    private boolean mEnableSwipeRefresh = true;

    /**
     * Static factory method for creating fragment arguments bundle.
     *
     * @param args current arguments bundle
     * @param url  url for web view to load
     * @return created or modified arguments bundle
     */
    public static Bundle createArgs(Bundle args, String url) {
        // Reuses the caller's bundle when one is given, so its other arguments sit alongside the
        // URL.
        if (args == null) {
            args = new Bundle();
        }
        args.putString(ARG_URL, url);

        return args;
    }

    private static final String ARG_URL = "WebViewFragment.ARG_URL";

    //endregion

    //region Lifecycle

    private void readArguments(Bundle args) {
        if (args != null) {
            url = args.getString(ARG_URL);
            // Applies the same https upgrade as the router, once, when the arguments are read.
            if (url != null && url.startsWith("http://")) {
                url = url.replaceFirst("http://", "https://");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_web_view, container, false);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Returning true tells the layout that the child can still scroll up, which blocks the
        // refresh. That happens while the page is scrolled down or the flag is cleared. The cast
        // requires the factory to supply WebkitWebViewImpl.
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> {
            View wv = ((WebkitWebViewImpl) webView).getWebViewInstance();
            if (wv.getScrollY() != 0 || !mEnableSwipeRefresh) {
                return true;
            }
            return false;
        });
        contentLayout = rootView.findViewById(R.id.container_web_view);
        progressLayout = rootView.findViewById(R.id.progress);
        errorLayout = rootView.findViewById(R.id.error);

        TextView textError = errorLayout.findViewById(R.id.text_error);
        textError.setText(R.string.check_internet_error);

        errorLayout.findViewById(R.id.btn_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry calls reload on the web view, whereas swipe refresh loads the
                        // starting URL.
                        webView.reload();
                    }
                });

        // A web view is built, wired and loaded only when the pool has none under poolId.
        // Otherwise the one held in the webView field is reattached as it is.
        if (pool.get(poolId) == null) {
            webView = factory.getWebView(getContext());
            webView.setOnOverScrolledListener((scrollX, scrollY, clampedX, clampedY) -> {
                if (clampedY) {
                    mEnableSwipeRefresh = true;
                }
            });
            webView.setOnFileUploadListener(onFileUploadListener);
            webView.setOnStateChangedListener(this);
            webView.setOnUrlChangeListener(this);
            poolId = pool.put(webView);
            webView.loadUrl(url);

        }
        View wv = webView.getView();
        // A move or a lift clears the swipe flag. Returning false lets the web view still handle
        // the touch.
        wv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mEnableSwipeRefresh = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mEnableSwipeRefresh = false;
                        break;
                }
                return false;
            }
        });
        contentLayout.addView(wv, 0);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies the web view's present state at once, so a reused web view that already finished
        // or failed shows the right overlay without waiting for another state change.
        onStateChanged(webView.getState());
    }

    public void setOnUrlChangedListener(WebView.OnUrlChangedListener onUrlChangedListener) {
        this.onUrlChangedListener = onUrlChangedListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a pool that has lost its entry since onCreateView. This version clears the flag
        // only on lifts and sets it on every over-scroll.
        if (pool.get(poolId) == null) {
            webView = factory.getWebView(getContext());
            webView.setOnOverScrolledListener((scrollX, scrollY, clampedX, clampedY) -> mEnableSwipeRefresh = true);
            webView.setOnFileUploadListener(onFileUploadListener);
            webView.setOnStateChangedListener(this);
            webView.setOnUrlChangeListener(this);
            poolId = pool.put(webView);
            webView.loadUrl(url);
            View wv = this.webView.getView();
            wv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            mEnableSwipeRefresh = false;
                            break;
                    }
                    return false;
                }
            });
            contentLayout.addView(wv, 0);
        }

        // Null means no background time was recorded. Minutes are truncated, so 3,599,999 ms gives
        // 59 and no reload, while 3,600,000 ms gives 60 and a reload.
        if (AppUtils.INSTANCE.getTimeElapsedInBackgroundMillis() != null) {
            long elapsedTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(
                    AppUtils.INSTANCE.getTimeElapsedInBackgroundMillis()
            );
            if (elapsedTimeInMinutes >= TimeUnit.HOURS.toMinutes(1)) {
                if(webView != null) {
                    webView.reload();
                }
            }
        }
        // Cleared on every resume, whether or not a reload happened.
        AppContext.INSTANCE.getAppPrefs().clearBackgroundTimeStamp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pooled web view leaves this layout, so the fragment's next view can take it in.
        contentLayout.removeView(webView.getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pool entry here rather than in onDestroyView is what lets the web view
        // survive view rebuilds.
        pool.remove(poolId);
    }

    //endregion

    //region WebView

    @Override
    public void onStateChanged(int state) {
        // Any state other than finished or error shows progress
        switch (state) {
            case WebView.STATE_FINISHED:
                if (webViewListener != null) {
                    webViewListener.onFinished();
                }
                showContent();
                break;
            case WebView.STATE_ERROR:
                showError();
                break;
            default:
                showProgress();
                break;
        }
    }

    /**
     * Content shows by hiding both overlays; the web view itself is never hidden.
     */
    private void showContent() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showError() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onUrlChanged(boolean userGesture, String url) {
        // Without a listener, every URL change returns false.
        if (onUrlChangedListener != null) {
            return onUrlChangedListener.onUrlChanged(userGesture, url);
        }
        return false;
    }

    //endregion

    //region Getters and setters

    public WebView getWebView() {
        return webView;
    }

    /**
     * Takes effect only when a web view is built, so it must be set before onCreateView or a pool
     * rebuild.
     */
    public void setOnFileUploadListener(WebView.OnFileUploadListener onFileUploadListener) {
        this.onFileUploadListener = onFileUploadListener;
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    /**
     * Refuses when the current page or the previous history entry is about:blank; for example,
     * history [about:blank, page] at index 1 gives false. Otherwise it defers to the web view.
     */
    public boolean canGoBack() {
        android.webkit.WebView childWebView = ((WebkitWebViewImpl) webView).getWebViewInstance();
        String currentUrl = childWebView.getUrl();

        if (currentUrl != null && currentUrl.equalsIgnoreCase("about:blank")) {
            return false;
        } else {
            WebBackForwardList webBackForwardList = childWebView.copyBackForwardList();
            String backUrl = null;
            if (webBackForwardList.getCurrentIndex() > 0) {
                backUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
            }
            if (backUrl != null && backUrl.equalsIgnoreCase("about:blank")) {
                return false;
            } else {
                return webView.canGoBack();
            }
        }
    }

    @Override
    public void onRefresh() {
        if (webView != null) {
            // Loads the URL from the arguments rather than the current page, and stops the spinner
            // at once instead of waiting for the load.
            webView.loadUrl(url);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //endregion
}
