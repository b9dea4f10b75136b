/*
 * Checks the info screen, which loads a bundled HTML page into a WebView and routes marker links
 * to store listings. The test reads the same asset itself, finds every marker link with a regular
 * expression and feeds each to the WebView's client, expecting one market Intent per link. The
 * fields are built per test, since JUnit creates a new instance for each test method, so each test
 * starts with a freshly set up activity.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.R;

@RunWith(RobolectricTestRunner.class)
public class InforActivityTest {

    private final InforActivity mActivity = Robolectric.buildActivity(InforActivity.class).setup().get();
    private final WebView mWebView = mActivity.findViewById(R.id.webView);

    @Test
    public void bundledPageLoadsAndEachMarkerLinkOpensItsStoreListing() throws Exception {
        assertEquals("file:///android_asset/MoreApps/info.html", shadowOf(mWebView).getLastLoadedUrl());
        String html;
        try (InputStream in = mActivity.getAssets().open("MoreApps/info.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WebViewClient client = shadowOf(mWebView).getWebViewClient();
        Matcher link = Pattern.compile("href=\"(http://(app30day\\w+)/)\"").matcher(html);
        int links = 0;
        while (link.find()) {
            assertTrue(client.shouldOverrideUrlLoading(mWebView, link.group(1)));
            Intent store = shadowOf(mActivity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.sampledev.android." + link.group(2), store.getDataString());
            links++;
        }
        assertEquals(20, links);

        // Any other address is left to the WebView itself, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(mWebView, "https://app.example/"));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void rightButtonScrollsBackToTheTop() {
        mWebView.setScrollY(800);
        mActivity.findViewById(R.id.imageRight).performClick();
        // The scroll back to the top is given 500 ms of main-looper time before the position is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, mWebView.getScrollY());
    }
}
