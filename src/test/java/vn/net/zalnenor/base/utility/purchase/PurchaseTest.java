/*
 * Checks that IAPHelper's onPurchasesUpdated makes the user premium only for an OK result that
 * holds the app's own item in the purchased state. It then checks that premium lets
 * ChallengesActivity's list open an advanced level. Purchases are built from JSON, and after each
 * report the main looper is drained so that work posted to the main thread runs before the
 * asserts.
 */
package vn.net.zalnenor.base.utility.purchase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.activity.ChallengeLevelActivity;
import vn.net.zalnenor.base.activity.ChallengesActivity;
import vn.net.zalnenor.base.utility.MySharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** purchaseState 0 is PURCHASED, 4 PENDING. */
    static Purchase purchase(String sku, int state) throws JSONException {
        // sku is placed into the JSON without escaping, so it must not contain a quote.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
    }

    static void report(IAPHelper helper, int code, Purchase... purchases) {
        helper.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), Arrays.asList(purchases));
        // Idling the main looper runs anything posted to the main thread by the callback before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAPurchasedRemoveAdsItemMakesTheUserPremium() throws JSONException {
        ChallengesActivity screen = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MySharedPreferences prefs = MySharedPreferences.getInstance(screen);
        assertFalse(prefs.isPremium()); // the billing client cannot connect here: nothing is reported

        String item = screen.getString(R.string.item_id);
        IAPHelper helper = new IAPHelper(screen, screen, Arrays.asList(item));
        // A USER_CANCELED result must be ignored even though it lists the item as purchased.
        report(helper, BillingResponseCode.USER_CANCELED, purchase(item, 0));
        // Neither purchase may count: the item is pending (state 4), and the purchased product is
        // not in the list given to the helper.
        report(helper, BillingResponseCode.OK, purchase(item, 4), purchase("other_item", 0));
        assertFalse(prefs.isPremium());
        report(helper, BillingResponseCode.OK, purchase(item, 0));
        assertTrue(prefs.isPremium());

        // Premium opens the advanced levels.
        ((ListView) screen.findViewById(R.id.listView)).performItemClick(null, 5, 6);
        // The row at position 5 (id 6) is expected to start ChallengeLevelActivity now that prefs
        // report premium.
        assertEquals(ChallengeLevelActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
