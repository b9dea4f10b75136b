/*
 * Holds process-wide state and ad handling. onCreate starts the database library, configures ads
 * and builds one shared ad request, creates a single banner view, and sets up the global image
 * loader. Screens call loadAd to place that one banner into their own layout, and
 * showInterstitialAd to show a full-screen ad; premium users skip both. The interstitial is loaded
 * only on demand and kept in a field until it is shown or fails. mLastClickTime also lives here,
 * so tap throttling in screens carries across screen changes.
 */
package vn.net.zalnenor.base;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.activeandroid.ActiveAndroid;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Arrays;
import java.util.List;

import vn.net.zalnenor.base.utility.MySharedPreferences;

public class MyApplication extends Application {
    /**
     * Null until a load succeeds. It goes back to null when the ad is dismissed, fails to show or
     * fails to load, which makes the next showInterstitialAd call start a fresh load.
     */
    InterstitialAd interstitialAd;
    AdView adView;
    /**
     * Built once in initAd and reused for both banner and interstitial loads, so initAd must run
     * before loadAd or showInterstitialAd.
     */
    AdRequest adRequest;
    private String lastActivity;
    public int mClickCount = 0;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap. Screens drop taps that come within
     * one second of it, and because it lives here, that window also covers the first tap on a
     * newly opened screen.
     */
    public long mLastClickTime = 0;

    private void createAdView() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.admob_code));
    }

    private void initAd(){
        // Requests from the listed device are handled by the ads SDK as test requests.
        List<String> testDeviceIds = Arrays.asList("8528F79FF57E72F1686F9062B8BDD1B3");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Nothing is done on completion, and later ad loads do not wait for this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adRequest = new AdRequest.Builder().build();
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);

        // Worker threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3. Five of them take tasks in
        // first-in, first-out order.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(100 * 1024 * 1024); // 100 mb
        config.tasksProcessingOrder(QueueProcessingType.FIFO);
        config.threadPoolSize(5);

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());

    }

    public AdView getAdView() {
        return adView;
    }

    public String getLastActivity() {
        return lastActivity;
    }

    private void loadNewInterstitial(){
        InterstitialAd.load(MyApplication.this, getString(R.string.fullscreen_admob_code), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd aInterstitialAd) {
                interstitialAd = aInterstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Reuses the single banner for every screen. It is first detached from the layout that held it
     * before, because a view can have only one parent and addView would throw otherwise. It is
     * then appended to the given layout.
     */
    public void loadAd(LinearLayout linearLayout) {
        if (!MySharedPreferences.getInstance(this).isPremium()) {
            adView.loadAd(adRequest);
            if(adView.getParent() != null){
                ((ViewGroup)adView.getParent()).removeView(adView);
            }
            linearLayout.addView(adView);

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: initAd creates adRequest, which createAdView's banner and
        // loadNewInterstitial later hand to the SDK.
        ActiveAndroid.initialize(this);
        initAd();
        createAdView();
        initImageLoader(getApplicationContext());
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    /**
     * When nothing is loaded, a call only starts a load and shows nothing. A later call shows the
     * ad once it has arrived.
     */
    public void showInterstitialAd(FragmentActivity activity) {
        if (!MySharedPreferences.getInstance(this).isPremium()) {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            } else {
                loadNewInterstitial();
            }
        }
    }
}
