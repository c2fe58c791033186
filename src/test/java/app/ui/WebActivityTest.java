package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds2;

/** The web page: opened with a page address, it shows the title and loads the page; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void loadsThePageItIsOpenedWith() {
        // The extra's hidden key decodes to its blank argument, the same one the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("", "https://example.org/about.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(ViewIds2.webView);
        assertEquals("https://example.org/about.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("https://example.org/about.html", ((TextView) activity.findViewById(ViewIds2.titleText)).getText().toString());
        // A tapped link is loaded once, by the screen: the web view is told not to load it again.
        assertEquals(true, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/next.html"));
        assertEquals("https://example.org/next.html", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(ViewIds2.backButton).performClick();
        assertEquals(true, activity.isFinishing());
    }
}
