/*
 * Wraps the Play Billing client for one-time products: the constructor connects, and once setup
 * reports OK it queries the listed products' details and the purchases already owned. New
 * purchases arrive in onPurchasesUpdated, which acknowledges the completed ones. Results reach the
 * listener on the UI thread, because billing callbacks may run elsewhere. launchBillingFLow may be
 * called only after connecting, and endConnection releases the client; the Activity is kept for
 * both the thread hops and the purchase flow.
 */
package vn.net.zalnenor.base.utility.purchase;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * Wraps the billing client: connects, then reports the products' details and the owned
 * purchases. Billing 4 may call back on a background thread, so the listener is called on the UI
 * thread.
 */
public class IAPHelper implements PurchasesUpdatedListener {

    /**
     * Each method is called on the UI thread; a failed query calls nothing at all.
     */
    public interface IAPHelperListener {
        void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsMap);

        void onPurchaseCompleted(Purchase purchase);

        void onPurchasehistoryResponse(List<Purchase> purchases);
    }

    private final Activity mActivity;
    private final IAPHelperListener mListener;
    private final List<String> mSkuIds;
    private final BillingClient mBillingClient;

    public IAPHelper(Activity activity, IAPHelperListener listener, List<String> skuIds) {
        mActivity = activity;
        mListener = listener;
        mSkuIds = skuIds;
        // Billing 4 requires enablePendingPurchases, or build() throws.
        mBillingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // Connecting is asynchronous, so both queries wait for the setup callback.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On any other response code neither query runs and the listener hears nothing.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void querySkuDetails() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuIds)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
                    return;
                }
                // Keyed by product id; if the same id came back twice, the later entry would
                // replace the earlier one.
                final HashMap<String, SkuDetails> map = new HashMap<>();
                for (SkuDetails details : list) {
                    map.put(details.getSku(), details);
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onSkuListResponse(map);
                    }
                });
            }
        });
    }

    private void queryPurchases() {
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, final List<Purchase> list) {
                // Only an OK response reaches the listener; the list passed on may be empty.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onPurchasehistoryResponse(list);
                    }
                });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A cancelled flow arrives as USER_CANCELED and is dropped here with every other non-OK
        // code.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            return;
        }
        // final so the Runnable below can capture the purchase.
        for (final Purchase purchase : list) {
            // Pending purchases are not acknowledged yet, and neither are purchases acknowledged
            // before; Play refunds a purchase that is not acknowledged within three days.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                    }
                });
            }
            // Every purchase in the list is reported, pending ones included, so the listener must
            // check the purchase state itself.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mListener.onPurchaseCompleted(purchase);
                }
            });
        }
    }

    public void launchBillingFLow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // The outcome arrives later in onPurchasesUpdated, not here.
        mBillingClient.launchBillingFlow(mActivity, params);
    }

    /**
     * After this the client cannot be used; a new IAPHelper is needed to connect again.
     */
    public void endConnection() {
        mBillingClient.endConnection();
    }
}
