/*
 * Displays a web page whose address and title come from the launching intent, inside a WebView
 * with JavaScript enabled. onCreate reads the extras, sets the title, and calls initWebView before
 * loading the address, so the clients are in place before the first request. The WebViewClient
 * keeps link navigation inside the same WebView, shows a progress bar and loading text while a
 * page loads, and refuses pages with certificate errors. The WebChromeClient feeds loading
 * progress to the bar and turns JavaScript alerts and confirms into native dialogs. Views are
 * fetched through getView, which caches them by id.
 */
package app.ui;

import android.webkit.WebSettings;

import com.alibaba.android.arouter.facade.annotation.Route;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ids.ResourceIds;
import app.main.app.res.StringIds;
import app.resources.ids.ViewIds2;
import app.bridge.Strings;
import app.ui.base2.SecureActivity;

@Route(path = "/wp_web/WebActivity")
public final class WebActivity extends SecureActivity {
    /**
     * Filled by getView, and holds only views that were found.
     */
    public java.util.Map<java.lang.Integer, android.view.View> cachedViews = new java.util.LinkedHashMap<java.lang.Integer, android.view.View>();
    /**
     * Holds the address to load; after onCreate it is never null, and an empty value means nothing
     * is loaded.
     */
    public java.lang.String url = "";

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityWeb);
        // 隐藏默认标题栏
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // 初始化返回按钮
        final android.widget.ImageView backButton = (android.widget.ImageView)getView(ViewIds2.backButton);
        if (backButton != null) {
            backButton.setOnClickListener((v) -> {
        // Each Intrinsics check throws if its value is null.
        Intrinsics.checkNotNullParameter(this, Strings.decode(""));
                this.onBackPressed();
            });
        }
        // 初始化标题
        url = this.getIntent() != null ? this.getIntent().getStringExtra(Strings.decode("")) : null;
        // A missing intent or extra leaves url empty rather than null, so the length test below
        // cannot fail on null.
        if (url == null) url = "";
        // titleStr may be null and is passed to setText as is.
        final java.lang.String titleStr = this.getIntent() != null ? this.getIntent().getStringExtra(Strings.decode("")) : null;
        final android.widget.TextView titleText = (android.widget.TextView)getView(ViewIds2.titleText);
        if (titleText != null) {
            titleText.setText(titleStr);
        }
        // With an empty address the WebView is left unconfigured and blank.
        if (url.length() > 0) {
            initWebView();
            ((android.webkit.WebView)getView(ViewIds2.webView)).loadUrl(url);
        }
    }
    @Override
    public void onDestroy() {
        ((android.webkit.WebView)getView(ViewIds2.webView)).stopLoading();
        ((android.webkit.WebView)getView(ViewIds2.webView)).destroy();
        super.onDestroy();
    }
    public android.view.View getView(int resId) {
    // Looks the view up once and caches it by id
    android.view.View v = cachedViews.get(resId);
    // A null result is not cached, so an id that is missing from the layout is searched for again
    // on every call.
    if (v == null) {
        v = findViewById(resId);
        if (v != null) cachedViews.put(resId, v);
    }
    return v;
    }

    public final void initWebView() {
        // The settings come from the same cached WebView that onCreate loads into.
        android.webkit.WebSettings settings = ((android.webkit.WebView)getView(ViewIds2.webView)).getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, Strings.decode(""));
        // LOAD_DEFAULT uses cached responses while they are valid and the network otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        ((android.webkit.WebView)getView(ViewIds2.webView)).setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
        ((android.webkit.WebView)getView(ViewIds2.webView)).setOnCreateContextMenuListener(this);

        ((android.webkit.WebView)getView(ViewIds2.webView)).setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        Intrinsics.checkNotNullParameter(url, Strings.decode(""));
                // Shows both loading indicators when a new page begins; each is skipped if it is
                // absent from the layout.
                android.widget.ProgressBar progressBar = (android.widget.ProgressBar)WebActivity.this.getView(ViewIds2.progressBar);
                if (progressBar != null) {
                    progressBar.setVisibility(android.view.View.VISIBLE);
                }
                android.widget.TextView loadingText = (android.widget.TextView)WebActivity.this.getView(ViewIds2.loadingText);
                if (loadingText != null) {
                    loadingText.setVisibility(android.view.View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(android.webkit.WebView view, java.lang.String url) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        Intrinsics.checkNotNullParameter(url, Strings.decode(""));
                super.onPageFinished(view, url);
                // The bar and the text stay visible for one second after the page finishes, then
                // are hidden.
                view.postDelayed(() -> {
        Intrinsics.checkNotNullParameter(WebActivity.this, Strings.decode(""));
                    android.widget.ProgressBar progressBar = (android.widget.ProgressBar)WebActivity.this.getView(ViewIds2.progressBar);
                    if (progressBar != null) progressBar.setVisibility(android.view.View.GONE);
                    android.widget.TextView loadingText = (android.widget.TextView)WebActivity.this.getView(ViewIds2.loadingText);
                    if (loadingText != null) loadingText.setVisibility(android.view.View.GONE);
                }, 1000L);
            }
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, java.lang.String url) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        Intrinsics.checkNotNullParameter(url, Strings.decode(""));
                // Any address other than one fixed value is loaded into this same WebView and
                // reported as handled by returning true; that one value is left to the WebView's
                // default handling.
                if (!Intrinsics.areEqual(url, Strings.decode(""))) {
                        ((android.webkit.WebView)getView(ViewIds2.webView)).loadUrl(url);
                        return true;
                }
                return false;
            }
            @Override
            public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        Intrinsics.checkNotNullParameter(handler, Strings.decode(""));
        Intrinsics.checkNotNullParameter(error, Strings.decode(""));
                // Cancelling the handler aborts the load on any certificate error, with no prompt
                // to proceed.
                handler.cancel();
            }
        });

        ((android.webkit.WebView)getView(ViewIds2.webView)).setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
                android.widget.ProgressBar progressBar = (android.widget.ProgressBar)WebActivity.this.getView(ViewIds2.progressBar);
                if (progressBar != null) {
                    // newProgress runs from 0 to 100 as the page loads.
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, java.lang.String url, java.lang.String message, android.webkit.JsResult result) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        Intrinsics.checkNotNullParameter(url, Strings.decode(""));
        Intrinsics.checkNotNullParameter(message, Strings.decode(""));
        Intrinsics.checkNotNullParameter(result, Strings.decode(""));
                // Returning true tells the WebView that this dialog handles the alert; the page
                // waits until result.confirm() runs.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(WebActivity.this);
                builder.setTitle(StringIds.dialogTitle);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, (di, i) -> {
        Intrinsics.checkNotNullParameter(result, Strings.decode(""));

                    result.confirm();
                });
                // With no cancel path the dialog can close only through OK, so the alert result is
                // always confirmed.
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }
            @Override
            public boolean onJsConfirm(android.webkit.WebView view, java.lang.String url, java.lang.String message, android.webkit.JsResult result) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
        Intrinsics.checkNotNullParameter(url, Strings.decode(""));
        Intrinsics.checkNotNullParameter(message, Strings.decode(""));
        Intrinsics.checkNotNullParameter(result, Strings.decode(""));
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(WebActivity.this);
                builder.setTitle(StringIds.dialogTitle);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, (di, i) -> {
        Intrinsics.checkNotNullParameter(result, Strings.decode(""));

                    result.confirm();
                });
                // Cancel resolves the confirm as false in the page; because the dialog cannot be
                // cancelled, one of the two buttons always answers it.
                builder.setNegativeButton(android.R.string.cancel, (di, i) -> {
        Intrinsics.checkNotNullParameter(result, Strings.decode(""));

                    result.cancel();
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }
            @Override
            public boolean onJsPrompt(android.webkit.WebView view, java.lang.String url, java.lang.String message, java.lang.String defaultValue, android.webkit.JsPromptResult result) {
        Intrinsics.checkNotNullParameter(view, Strings.decode(""));
                Intrinsics.checkNotNullParameter(url, Strings.decode(""));
        Intrinsics.checkNotNullParameter(message, Strings.decode(""));
        Intrinsics.checkNotNullParameter(defaultValue, Strings.decode(""));
        Intrinsics.checkNotNullParameter(result, Strings.decode(""));
                 return true;
            }
        });
    }
}
