/*
 * Shows a bundled HTML info page in a WebView under a header, with a bottom tab bar that jumps to
 * other screens. onCreate binds the views, then runs UI setup, WebView setup, tab listeners and
 * fonts in that order, and each resume reloads the banner ad. Page links whose URL exactly matches
 * one of a fixed set of host-only http addresses are caught and opened as store listings; other
 * links load in the WebView as usual. The header's right action scrolls the page back to the top,
 * and a tooltip points at it while a per-class counter in MySharedPreferences is below 2.
 */
package vn.net.zalnenor.base.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;

public class InforActivity extends BaseActivity {

    @BindView(R.id.btnChallenges)
    ImageView btnChallenges;
    @BindView(R.id.btnExcercises)
    ImageView btnExcercises;
    @BindView(R.id.btnAlarm)
    ImageView btnAlarm;
    @BindView(R.id.btnInfor)
    ImageView btnInfor;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Key under which MySharedPreferences keeps this screen's tooltip count, so each activity
     * class gets its own count.
     */
    final String simpleClassName = this.getClass().getSimpleName();
    @Override
    public void onBackPressed() {
        // Back is sent to handleBack instead of the platform's default back handling.
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before the init
        // calls because they all use the bound fields.
        setContentView(R.layout.activity_infor);
        ButterKnife.bind(this);
        // initUI also shows the tooltip, which looks up the header's right image in the layout set
        // above.
        initUI();
        initData();
        initControl();
        initFont();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so returning to this screen loads the banner
        // again.
        loadBannerAd();
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
    }

    private void initUI() {
        // The go_to_top icon on the right pairs with onRightClick, which scrolls the page to the
        // top.
        setupHeader(0, "30 DAY INFO",R.drawable.go_to_top);
        // Only this screen's tab image is changed here; the other tabs keep the images from the
        // layout.
        btnInfor.setImageResource(R.drawable.tab4_1);
        // Alpha 1 of 255 gives a nearly fully transparent black, so whatever lies behind the
        // WebView shows through the page.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        showTip();
    }

    private void initData() {
        initWebview();
    }

    private void initControl() {
        initBottomControl();
    }

    @Override
    protected void onRightClick() {
        // ObjectAnimator drives the "scrollY" property through setScrollY, moving from the current
        // offset to 0 over 400 ms, e.g. from 1200 px down to 0.
        ObjectAnimator animation = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
        animation.setDuration(400L);
        animation.start();
    }

    private void initBottomControl() {
        // Each tab starts its screen and then finishes this one, so switching tabs replaces the
        // screen instead of stacking it.
        btnChallenges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap guard: a tap within 1000 ms of the last recorded time on myApplication is
                // ignored, e.g. taps at 5000 and 5600 ms open only one screen.
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000L) {
                    return;
                }
                // The time is recorded only after the guard passes, so a run of rapid taps does
                // not keep pushing the window forward.
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(InforActivity.this, ChallengesActivity.class);
                startActivity(intent);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                InforActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                InforActivity.this.finish();
            }
        });
        btnExcercises.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000L) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(InforActivity.this, ExcercisesActivity.class);
                startActivity(intent);
                InforActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                InforActivity.this.finish();
            }
        });
        btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000L) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(InforActivity.this, AlarmActivity.class);
                startActivity(intent);
                InforActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                InforActivity.this.finish();
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000L) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                // Unlike the other tabs, this one sets no transition, so the default animation is
                // used.
                Intent intent = new Intent(InforActivity.this, MoreActivity.class);
                startActivity(intent);
                InforActivity.this.finish();
            }
        });
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        // The page is always read fresh from the app's assets and never served from the WebView
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Text zoom is a percentage kept in an integer resource, so it can differ by device
        // configuration without code changes.
        webView.getSettings().setTextZoom(getResources().getInteger(R.integer.tuvi_webview_text_zoom));
        webView.setHapticFeedbackEnabled(false);
        // SINGLE_COLUMN lays the page out to fit the view width.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.loadUrl("file:///android_asset/MoreApps/info.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if ("http://app30dayall/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30dayall");
                    // Returning true stops the WebView from trying to load the made-up host
                    // itself.
                    return true;
                }else if ("http://app30dayab/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30dayab");
                    return true;
                }else if ("http://app30daypushup/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daypushup");
                    return true;
                }else if ("http://app30daysquat/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daysquat");
                    return true;
                }else if ("http://app30dayarms/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30dayarms");
                    return true;
                }else if ("http://app30daybutt/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daybutt");
                    return true;
                }else if ("http://app30dayplank/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30dayplank");
                    return true;
                }else if ("http://app30daythigh/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daythigh");
                    return true;
                }else if ("http://app30daycardio/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daycardio");
                    return true;
                }else if ("http://app30dayleg/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30dayleg");
                    return true;
                }else if ("http://app30dayback/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30dayback");
                    return true;
                }else if ("http://app30daychest/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daychest");
                    return true;
                }else if ("http://app30dayburpee/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30dayburpee");
                    return true;
                }else if ("http://app30daybeachbody/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daybeachbody");
                    return true;
                }else if ("http://app30daycrunch/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daycrunch");
                    return true;
                }else if ("http://app30daytricepdip/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daytricepdip");
                    return true;
                }else if ("http://app30daysitup/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daysitup");
                    return true;
                }else if ("http://app30daywallsit/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daywallsit");
                    return true;
                }else if ("http://app30daylunge/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daylunge");
                    return true;
                }else if ("http://app30daylittleblackdress/".equals(url)) {
                    openStoreListing("com.sampledev.android.app30daylittleblackdress");
                    return true;
                }else
                    return false;
            }
        });

    }
    /**
     * Tries the market: scheme first; if no app handles it, startActivity throws
     * ActivityNotFoundException and the same package is opened on the Play Store web page instead.
     */
    protected void openStoreListing(String packageName)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        }
        catch(ActivityNotFoundException anfe)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
    /**
     * The tooltip is modal and attached to the header's right image, so it sits over the screen
     * until it is dismissed.
     */
    private void showTip(){
        int countShowTip = MySharedPreferences.getInstance(this).getShowTipCount(simpleClassName);
        // The tooltip shows while the stored count is 0 or 1; from 2 on it is skipped.
        if (2 > countShowTip) {
            new SimpleTooltip.Builder(this)
                    .anchorView(findViewById(R.id.imageRight))
                    .text("Scroll to Top!")
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .transparentOverlay(false)
                    .modal(true)
                    .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                    .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                    .textColor(getResources().getColor(R.color.white))
                    .build()
                    .show();
            // Recorded only after the tooltip is shown, so screens that skip it leave the count
            // unchanged.
            MySharedPreferences.getInstance(this).putShowTip(simpleClassName);
        }
    }
}
