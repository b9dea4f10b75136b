/*
 * Base for the app's screens. It holds the application object, which carries the shared click
 * counter, the banner view and the interstitial. onCreate must run first, since every other method
 * reaches the application through myApplication. Each touch-down raises the counter and checks it,
 * so the interstitial can appear on any screen. Subclasses call setupHeader after setting their
 * layout and override onLeftClick or onRightClick. The layouts must supply the view ids that the
 * header, banner and dialog code look up.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;

/**
 * Base of every screen: the shared header, the banner slot, the tap-counted interstitial, the
 * leave-the-app question of the tab screens and a few small helpers.
 */
public class BaseActivity extends FragmentActivity {

    MyApplication myApplication;
    View navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only while MyApplication is the app's application class; the counter and
        // ads live there, so their state outlives each screen.
        myApplication = (MyApplication) getApplication();
    }

    /**
     * Every touch-down counts toward the interstitial rule of showAdIfNeeded.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first finger down of a gesture counts; moves, ups and extra pointers leave the
        // counter alone.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            myApplication.mClickCount++;
            showAdIfNeeded();
        }
        // The touch still reaches the screen after counting, even on the tap that shows an
        // interstitial.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fills the header of the layout. An icon of 0 hides that button.
     */
    protected void setupHeader(int leftIcon, String title, int rightIcon) {
        // Needs the layout already set, since all three views are looked up in the current content
        // view.
        navigationBar = findViewById(R.id.navigationBar);
        ((TextView) findViewById(R.id.lblTitle)).setText(title);
        ImageView imageLeft = findViewById(R.id.imageLeft);
        ImageView imageRight = findViewById(R.id.imageRight);
        setupHeaderButton(imageLeft, leftIcon);
        setupHeaderButton(imageRight, rightIcon);
        imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
        imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the title doesn't shift when one
     * side has no icon.
     */
    private void setupHeaderButton(ImageView button, int icon) {
        if (icon == 0) {
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setImageResource(icon);
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The default left action is back; a screen with another left action overrides it.
     */
    protected void onLeftClick() {
        onBackPressed();
    }

    /**
     * Does nothing by default; YourPhotosActivity overrides it to add a photo.
     */
    protected void onRightClick() {
    }

    /**
     * A free user's screen shows the shared banner in layadDisplay; the layad frame stays hidden
     * until an ad has loaded.
     */
    protected void loadBannerAd() {
        final FrameLayout adLayout = findViewById(R.id.layad);
        // Hidden before the premium check, so a premium user never sees the frame and a free user
        // sees it only after onAdLoaded.
        adLayout.setVisibility(View.GONE);
        if (!MySharedPreferences.getInstance(this).isPremium()) {
            // All screens share one AdView, so this listener replaces the previous screen's and
            // toggles this screen's frame.
            myApplication.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adLayout.setVisibility(View.GONE);
                }
            });
            myApplication.loadAd(findViewById(R.id.layadDisplay));
        }
    }

    /**
     * The shared click counter triggers an interstitial at 400 and restarts, premium users
     * included.
     */
    protected void showAdIfNeeded() {
        // With the counter at 399, the next touch-down makes it 400, shows the ad to a free user
        // and restarts the count at 0.
        if (400 <= myApplication.mClickCount) {
            if (!MySharedPreferences.getInstance(this).isPremium()) {
                myApplication.showInterstitialAd(this);
            }
            myApplication.mClickCount = 0;
        }
    }

    /**
     * Back on a tab screen asks before leaving the app.
     */
    protected void handleBack() {
        // Built fresh on each call; the close button ends only this activity through finish, and
        // the other button just dismisses.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.layout_dialog_clear_confirm);
        // The transparent window background lets the layout's own shape show, and MATCH_PARENT
        // stretches the dialog across the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogLoingoTitle)).setText("Confirm");
        ((TextView) dialog.findViewById(R.id.dialogTxt)).setText("Do you want to close the app?");
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTxt));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnCloseApp));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Package-private, so only screens in this package use this one-button message.
     */
    void alert(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogContent)).setText(content);
        ((TextView) dialog.findViewById(R.id.dialogBtnClose)).setText("OK");
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogContent));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnClose));
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so nothing is
        // done.
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
