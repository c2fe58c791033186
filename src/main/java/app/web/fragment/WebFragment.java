/*
 * Hosts one WebView page inside a tabbed fragment and gives the page a JavaScript bridge. When the
 * view is created, initWebView configures the web view, attaches a client that shows an overlay
 * while pages load and registers JsBridge. After a channel-load callback it copies the account's
 * cookies and loads the page. Bridge calls from the page reach back into the fragment for app
 * info, which carries a request signature and session parameters, and for a list kept in MMKV
 * under channelName. Every view lookup goes through viewCache, which onDestroy uses to tear the
 * web view down before clearing it.
 */
package app.web.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.network.params.DomainConfig;
import app.network.params.RequestParams;
import app.info.AppUtils;
import app.android.util.Crypto;
import sdk.common.util.security.PackageUtil;
import app.android.util.RequestSigner;
import app.android.util.TextDecoder;

import app.client.core.web.LayoutIds;
import app.resources.ids.ResourceIds;
import app.bridge.Strings;
import app.makemoney.init.SpConfig;
import app.cache.mmkv.MmkvStore;
import app.res.TabPageSet.BaseFragment;
import app.client.core.web.fragment.data.AppConfig;
import app.client.core.web.fragment.data.Params;
import app.analytics.Channels;
import app.account.impl.SdkInstanceHolder;
import app.account.bridge.ApiRegistry;
import app.net.model.DbRecord;
import app.ui.OverlayView;

public final class WebFragment extends BaseFragment {
    /**
     * Fixed at construction from a decoded string; used as the MMKV key for the list read by
     * getDanmuData and written by saveDanmu.
     */
    public final String channelName;
    /**
     * Filled lazily by getUrl, which generateSign calls, and reused afterwards.
     */
    public String cachedUrl;
    /**
     * Maps view ids to views found by findViewCached; only non-null results are stored, so a
     * missing view is searched for again on the next call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public WebFragment() {
        Strings.decode("");
        channelName = Strings.decode("");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.LAYOUT_WEB_FRAGMENT;
    }

    // Looks the view up once under the fragment's root and caches it by id.
    public View findViewCached(int viewId) {
        // Returns null while the root view doesn't exist yet or the id isn't under it, and nothing
        // is cached in either case.
        View view = viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView != null && (view = rootView.findViewById(viewId)) != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because getView is already set by now, so findViewCached can reach the web
        // view.
        initWebView();
    }

    @SuppressLint("JavascriptInterface")
    public final void initWebView() {
        WebView webView = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setJavaScriptEnabled(true);
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                settings.setGeolocationEnabled(false);
                settings.setSupportZoom(false);
                settings.setLoadWithOverviewMode(true);
                settings.setBuiltInZoomControls(true);
                settings.setUseWideViewPort(true);
                settings.setSupportMultipleWindows(true);
                settings.supportMultipleWindows();
                settings.setAllowFileAccess(true);
                settings.setPluginState(WebSettings.PluginState.ON);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAllowContentAccess(true);
                // A text zoom of 100 keeps page text at its own size whatever the system font
                // scale is.
                settings.setTextZoom(100);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setAppCacheEnabled(true);
                // Above API 17, media on the page needs a user gesture before it plays.
                if (Build.VERSION.SDK_INT > 17) {
                    settings.setMediaPlaybackRequiresUserGesture(true);
                }
                // From Lollipop on, http content inside an https page is blocked.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            }
        }
        WebView webView2 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webView2 != null) {
            // The client receives the overlay view, which may be null; it checks for null before
            // showing or hiding it.
            webView2.setWebViewClient(new BridgeWebViewClient(
                    (OverlayView) findViewCached(ResourceIds.OVERLAY_VIEW)));
        }
        WebView webView3 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webView3 != null) {
            // Page scripts reach JsBridge under the decoded name; its methods run on the WebView's
            // own background thread, not the main thread.
            webView3.addJavascriptInterface(new JsBridge(), Strings.decode(""));
        }
        // The page is loaded only from this callback, so nothing shows until the channel load
        // reports back.
        Channels.getMineChannel().load(
                AppUtils.getContext(),
                new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        syncCookies(aBoolean);
                        return Unit.INSTANCE;
                    }

                    // Copies the signed-in user's cookies into the WebView, then loads the page.
                    private void syncCookies(boolean aBoolean) {
                        // With no record, no cookies are set, but the page below still loads.
                        DbRecord record = ApiRegistry.getRecord(AppUtils.getContext());
                        if (record != null) {
                            // Each cookie string is a decoded prefix followed by one field of the
                            // record.
                            String token = Strings.decode("") + record.token;
                            String userId = Strings.decode("") + record.userId;
                            // On older platforms CookieSyncManager has to exist before
                            // CookieManager is used.
                            CookieSyncManager.createInstance(AppUtils.getContext());
                            CookieManager cookieManager = CookieManager.getInstance();
                            // Lollipop made third-party cookie acceptance a per-WebView setting;
                            // earlier versions only have the global accept flag.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                WebView webView = (WebView) findViewCached(ResourceIds.WEB_VIEW);
                                if (webView != null) {
                                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                                }
                            } else {
                                CookieManager.getInstance().setAcceptCookie(true);
                            }
                            String domain = DomainConfig.getInstance(AppUtils.getContext()).getCurrentHost();
                            // Both cookies are set for the current host before loadUrl, so the
                            // first request already carries them.
                            cookieManager.setCookie(domain, userId);
                            cookieManager.setCookie(domain, token);
                        }
                        String url = SpConfig.INSTANCE.getAppName();
                        WebView webView = (WebView) findViewCached(ResourceIds.WEB_VIEW);
                        if (webView != null) {
                            webView.loadUrl(url);
                        }
                    }
                });
    }

    @Override
    public void clearViewCache() {
        // Drops every cached view; later lookups search the root view again.
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: detach from the parent, stop loading, turn off JavaScript, clear history
        // and content, remove child views, and destroy last, since a destroyed WebView must not be
        // called again.
        ViewParent viewParent = null;
        WebView webview = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webview != null) {
            viewParent = webview.getParent();
        }
        if (viewParent != null) {
            WebView webview3 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
            if (webview3 != null) {
                ((ViewGroup) viewParent).removeView(webview3);
            }
        }
        WebView webview4 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webview4 != null) {
            webview4.stopLoading();
        }
        WebSettings webSettings = null;
        WebView webview5 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webview5 != null) {
            webSettings = webview5.getSettings();
        }
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(false);
        }
        WebView webview7 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webview7 != null) {
            webview7.clearHistory();
        }
        WebView webview8 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webview8 != null) {
            webview8.clearView();
        }
        WebView webview9 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webview9 != null) {
            webview9.removeAllViews();
        }
        WebView webview10 = (WebView) findViewCached(ResourceIds.WEB_VIEW);
        if (webview10 != null) {
            webview10.destroy();
        }
        // The cached views are kept from onDestroyView to here, so that the web view is found.
        clearViewCache();
    }

    /**
     * Methods here are called by page JavaScript, and each returns a string that the page reads
     * directly.
     */
    public final class JsBridge {
        @JavascriptInterface
        public final void backToBanner() {
        }

        @JavascriptInterface
        public final String getAppInfo() {
            // If any put fails, the error is dropped and the page gets the entries put before it,
            // still as valid JSON text.
            JSONObject json = new JSONObject();
            try {
                json.put(Strings.decode(""), Strings.decode(""));
                json.put(Strings.decode(""), AppUtils.getAppId());
                // The signature differs on each call because generateSign mixes in the current
                // time.
                json.put(Strings.decode(""), WebFragment.this.generateSign());
                json.put(Strings.decode(""), WebFragment.this.getSessionId());
                json.put(Strings.decode(""), Strings.decode(""));
            } catch (Throwable e) {
            }
            return json.toString();
        }

        @JavascriptInterface
        public final String getDanmu() {
            return WebFragment.this.getDanmuData();
        }

        @JavascriptInterface
        public final String saveDanmu(String content) {
            // Hands the page's list text to saveDanmu and returns the resulting stored list text.
            return WebFragment.this.saveDanmu(content);
        }
    }

    /**
     * Shows the overlay while a page loads and hides it once loading ends.
     */
    public static final class BridgeWebViewClient extends WebViewClient {
        public OverlayView overlay;

        public BridgeWebViewClient(OverlayView overlayView) {
            overlay = overlayView;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            OverlayView currentOverlay = overlay;
            if (currentOverlay != null) {
                currentOverlay.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bridge is for the loaded page's own site: a link to another host doesn't load here.
            String pageUrl = view.getUrl();
            // On the very first load getUrl is null, so the request falls through to the default
            // and loads here; a same-host link also falls through. A page on host A asking for
            // host B gets true, and nothing loads.
            if (pageUrl != null && !TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(url).getHost())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            OverlayView currentOverlay = overlay;
            if (currentOverlay != null) {
                currentOverlay.hide();
            }
        }
    }

    public final String getSessionId() {
        // Without the SDK instance the page gets an empty string.
        if (SdkInstanceHolder.getInstance() != null) {
            Bundle bundle = SdkInstanceHolder.getInstance().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Params entries overwrite extras that have the same key.
            for (Map.Entry<String, String> entry : Params.INSTANCE.getParams().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            // One more key is set to an empty value before RequestParams.build turns the bundle
            // into the returned string.
            bundle.putString(Strings.decode(""), "");
            String build = RequestParams.build(AppUtils.getContext(), bundle);
            return build;
        }
        return "";
    }

    public final String getDanmuData() {
        // Returns the decoded default when nothing is stored under channelName.
        return MmkvStore.Companion.getString(channelName, Strings.decode(""));
    }

    // Prepends entries not stored yet; the stored list is kept when nothing new arrives.
    public final String saveDanmu(String content) {
        String danmuData = getDanmuData();
        // Both the stored text and the page's text are parsed into lists; if either result is null
        // or the incoming list is empty, the stored text is returned unchanged.
        ArrayList local = (ArrayList) AppConfig.INSTANCE.parseList(danmuData);
        ArrayList remote = (ArrayList) AppConfig.INSTANCE.parseList(content);
        if (remote != null && !remote.isEmpty()) {
            if (local != null) {
                boolean duplicate = true;
                // Example: stored [a, b], incoming [c, a, d]. c goes to the front giving [c, a,
                // b], a is skipped, then d goes to the front giving [d, c, a, b]. New items so end
                // up in reverse of their incoming order, and a repeat within the incoming list is
                // added once.
                for (String item : (ArrayList<String>) remote) {
                    if (!local.contains(item)) {
                        local.add(0, item);
                        duplicate = false;
                    }
                }
                // Every incoming item was already stored, so nothing is written.
                if (duplicate) {
                    return danmuData;
                }
                // The merged list is written back and returned as the new stored text.
                String list = AppConfig.INSTANCE.writeList(local);
                MmkvStore.Companion.putString(channelName, list);
                return list;
            }
        }
        return danmuData;
    }

    public final String generateSign() {
        // The signed text is the URL, a decoded value, the current milliseconds, another decoded
        // value and the channel, joined with no separator.
        String url = getUrl();
        String ts = Strings.decode("");
        long time = System.currentTimeMillis();
        String key = Strings.decode("");
        String channel = channelOf(AppUtils.getContext());
        // Signed with TextDecoder's key, then encoded by Crypto before URL encoding.
        String sign = Crypto.encode(Crypto.sign(url + ts + time + key + channel, TextDecoder.getKey()));
        try {
            // URL-encoded with a decoded charset name; any encoding error yields an empty string.
            return URLEncoder.encode(sign, Strings.decode(""));
        } catch (Exception e) {
            return "";
        }
    }

    public final String getUrl() {
        // Built once and reused; an empty result is rebuilt on the next call.
        if (TextUtils.isEmpty(cachedUrl)) {
            cachedUrl = RequestSigner.getInstance().buildUrl(
                    AppUtils.getContext(), AppUtils.getAppId(), TextDecoder.getKey(), "");
        }
        return cachedUrl;
    }

    public final String channelOf(Context context) {
        // A failure to read the channel yields an empty string, which still goes into the signed
        // text.
        try {
            return PackageUtil.getChannel(context);
        } catch (Exception e) {
            return "";
        }
    }
}
