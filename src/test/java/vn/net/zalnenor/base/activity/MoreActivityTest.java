/*
 * Taps each row of the more list and checks where it leads. Each tap goes through the click
 * helper, which builds the row from the adapter, performs the item click, runs the main looper and
 * returns the Intent the activity started, or null if none. Rows are addressed by fixed positions,
 * so adding or moving a row shifts which assertion applies. A fresh activity is built before each
 * test; the premium test rebuilds it after storing the premium flag.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.MySharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private MoreActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    private Intent click(int position) {
        ListView list = mActivity.findViewById(R.id.listView);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also takes the Intent off Robolectric's queue, so each call sees
        // only what its own tap started.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private String viewUrl(int position) {
        Intent intent = click(position);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void rowsOneToSevenOpenTheirScreensAndHeadersDoNothing() {
        Class<?>[] screens = {FoodsActivity.class, CanNangActivity.class, YourPhotosActivity.class,
                BMIActivity.class, QuotesActivity.class, NhipSinhHocActivity.class, GiaithichQuangcaoActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), click(i + 1).getComponent().getClassName());
        }
        // Positions 0, 8 and 14 are section headers: a tap on them starts nothing and opens no
        // dialog.
        assertNull(click(0));
        assertNull(click(8));
        assertNull(click(14));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void removeAdsPurchaseDoesNothingWithoutSkuDetails() {
        // Position 9 is the remove-ads row, which opens a purchase dialog instead of starting an
        // Intent.
        click(9);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no product details from billing, purchase only closes the dialog: nothing is
        // started and the premium flag stays unset.
        dialog.findViewById(R.id.dialogBtnPurchase).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertFalse(MySharedPreferences.getInstance(mActivity).isPremium());
    }

    @Test
    public void removeAdsRowIsHiddenForPremiumUser() {
        MySharedPreferences.getInstance(mActivity).putPremium();
        mActivity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        ListView list = mActivity.findViewById(R.id.listView);
        // For a premium user the remove-ads row is collapsed to GONE while its neighbour stays
        // visible, and no in-app purchase helper is created.
        assertEquals(View.GONE, list.getAdapter().getView(9, null, list).findViewById(R.id.llItemMore).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(10, null, list).findViewById(R.id.llItemMore).getVisibility());
        assertNull(mActivity.iapHelper);
    }

    @Test
    public void mailRatingShareAboutAndStoreRows() {
        // The feedback mail is started wrapped in a chooser, so the mail Intent is read from
        // EXTRA_INTENT.
        Intent mail = click(10).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{mActivity.getString(R.string.mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[Android] [30 Day Squat Challenge] - Suggestion", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("market://details?id=h2tech.developer.android.app30daysquat", viewUrl(11));

        Intent chooser = click(12);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(mActivity.getString(R.string.content_share), share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(mActivity.getString(R.string.url_home), viewUrl(13));
        assertEquals("market://details?id=h2tech.developer.android.app30dayall", viewUrl(15));
        assertEquals("market://details?id=h2tech.developer.android.app30dayab", viewUrl(16));
        assertEquals("market://details?id=h2tech.developer.android.app30daypushup", viewUrl(17));
        assertEquals("market://details?id=h2tech.developer.android.app30daysquat", viewUrl(18));
        // Position 19 searches the store by publisher, built from the author string resource.
        assertEquals("market://search?q=pub:" + mActivity.getString(R.string.author) + "&c=apps", viewUrl(19));
    }

    @Test
    public void storeRowsFallBackToTheWebWithoutAStoreApp() {
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities(true) makes startActivity fail when no activity resolves the Intent, so
        // the market: address has no handler here; only the https address is given a browser to
        // resolve to.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=h2tech.developer.android.app30dayab"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Row 16 therefore falls back to the same listing on the web.
        assertEquals(web.getDataString(), viewUrl(16));
    }
}
