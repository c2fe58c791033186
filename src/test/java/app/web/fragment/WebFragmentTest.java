package app.web.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ResourceIds;

/** The web tab: its page, which the bridge serves, takes no plain-HTTP content and keeps to its own site. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    @Test
    public void thePageKeepsToItsOwnSecureSite() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        WebView web = (WebView) tab.findViewCached(ResourceIds.WEB_VIEW);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        web.loadUrl("https://pages.example.com/tasks");
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://pages.example.com/help"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example.net/"));

        // Removed, the tab destroys its web view.
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
