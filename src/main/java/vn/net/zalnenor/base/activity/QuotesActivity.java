/*
 * Shows one random quote from DatabaseManager with its tags, share and copy buttons, and a banner
 * ad for users who are not premium. onCreate binds the views and loads the quote field. It then
 * fills the header, tag and content views, wires the listeners, sets fonts and starts the ad. The
 * quote is replaced by the header's right button and by horizontal flicks found in handleFlick;
 * each replacement is followed by initUI and initQuote to redraw. Both touch listeners share
 * touchDownX and touchDownY and pass each finished gesture to handleFlick.
 */
package vn.net.zalnenor.base.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Quotes;
import vn.net.zalnenor.base.utility.Encrypt.HoanNCCipher;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.KeyUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.ShareUtility;
import vn.net.zalnenor.base.view.SquareImageView;

public class QuotesActivity extends BaseActivity {

    @BindView(R.id.txtContent)
    TextView txtContent;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.txtTag)
    TextView txtTag;
    @BindView(R.id.btnMail)
    SquareImageView btnMail;
    @BindView(R.id.btnFacebook)
    SquareImageView btnFacebook;
    @BindView(R.id.btnTwiter)
    SquareImageView btnTwiter;
    @BindView(R.id.btnSms)
    SquareImageView btnSms;
    @BindView(R.id.btnCopy)
    SquareImageView btnCopy;

    @BindView(R.id.scrollViewMain)
    ScrollView scrollViewMain;

    /**
     * Start point of the current gesture. Both the layoutQuotes and scrollViewMain listeners write
     * it on ACTION_DOWN, and it is read on ACTION_UP and in handleFlick to get the deltas and
     * their sign.
     */
    protected float touchDownY;
    protected float touchDownX;
    @BindView(R.id.layoutQuotes)
    RelativeLayout layoutQuotes;
    /**
     * Holds one direction constant from the last call to handleFlick, or 0 when the last
     * gesture was too short. Only one bit is ever set at a time.
     */
    int flickDirection = 0;
    /**
     * Values for the local direction in handleFlick, not bit flags. The four flick constants below
     * are separate, distinct powers of two, and they are what flickDirection holds.
     */
    private static final int DIRECTION_HORIZONTAL = 0;
    private static final int DIRECTION_VERTICAL = 1;
    private static final int RIGHT_2_LEFT = 1;
    private static final int LEFT_2_RIGHT = 2;
    private static final int BOTTOM_2_TOP = 4;
    private static final int TOP_2_BOTTOM = 8;

    /**
     * Quote now on screen, set in initData before initQuote reads it. initQuoteContent tries to
     * decode its content for display, while the share and copy handlers pass content as stored.
     */
    Quotes quote;


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quotes);
        // Binding must come first because initQuote and initControl read bound fields. initData
        // must run before initQuote, or quote is still null when its tags and content are read.
        ButterKnife.bind(this);
        initData();
        initUI();
        initQuote();
        initControl();
        initFont();
        loadBannerAd();

    }

    private void initData() {
        quote = DatabaseManager.getRandomQuote();

    }


    @Override
    protected void loadBannerAd() {
        final LinearLayout tagsLayout = findViewById(R.id.llTags);
        final LinearLayout adDisplayLayout = findViewById(R.id.layadDisplay);
        final FrameLayout adLayout = findViewById(R.id.layad);
        // The ad frame starts hidden and the tag bar pinned to the parent's bottom, so premium
        // users and failed loads keep this layout.
        adLayout.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagsLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tagsLayout.setLayoutParams(layoutParams);
        // load Ads only for Free users
        if (!MySharedPreferences.getInstance(this).isPremium()) {
            myApplication.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adLayout.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    tagsLayout.setLayoutParams(layoutParams);
                }

                @Override
                public void onAdLoaded() {
                    adLayout.setVisibility(View.VISIBLE);
                    // A value of 0 removes the ALIGN_PARENT_BOTTOM rule, so the tag bar falls back
                    // to its other layout rules. Both callbacks change the same layoutParams
                    // object and set it again so the change is laid out.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    tagsLayout.setLayoutParams(layoutParams);
                }
            });
            myApplication.loadAd(adDisplayLayout);
        }
    }

    /**
     * Runs again for every new quote, setting the header icons and fixed title each time.
     */
    private void initUI() {
        setupHeader(R.drawable.btn_back, "HEALTH'S QUOTES", R.drawable.btn_reset_level);

    }

    private void initQuote() {
        initQuoteTag();
        initQuoteContent();
    }

    /**
     * Decodes quote.content with HoanNCCipher.AES_Decode and the key from KeyUtility; any
     * exception from either shows the content as stored. The %s formatting leaves a string
     * unchanged but turns null into the text null.
     */
    private void initQuoteContent() {
        try {
            txtContent.setText(String.format("%s", String.format("%s", (HoanNCCipher.AES_Decode(quote.content, KeyUtility.getInstance(this).getKey())))));
        } catch (Exception ex) {
            txtContent.setText(String.format("%s", quote.content));
        }
    }

    private void initQuoteTag() {
        txtTag.setText(quote.tags);
    }

    /**
     * Each share button makes a new ShareUtility per click and reads quote at click time, so it
     * sends the quote shown at that moment, with the app name as subject.
     */
    private void initControl() {
        // MAIL
        btnMail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new ShareUtility(QuotesActivity.this).initShareMail(getString(R.string.app_name), quote.content);
            }
        });
        // FACEBOOK
        btnFacebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new ShareUtility(QuotesActivity.this).initShareFacebook(getString(R.string.app_name), quote.content);
            }
        });
        // TWITER
        btnTwiter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new ShareUtility(QuotesActivity.this).initShareTwiter(getString(R.string.app_name), quote.content);
            }
        });
        // SMS
        btnSms.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new ShareUtility(QuotesActivity.this).sendBySms(quote.content);
            }
        });
        // COPY
        btnCopy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                copy(getString(R.string.app_name), quote.content);
            }
        });

        // Returning true consumes the DOWN, so this layout keeps getting the rest of a gesture it
        // started. ACTION_CANCEL returns before the sleep.
        layoutQuotes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();
                        // Deltas are signed: a negative deltaX means the finger moved left, a
                        // negative deltaY means it moved up.
                        float deltaX = currentX - touchDownX;
                        float deltaY = currentY - touchDownY;
                        handleFlick(currentX, deltaX, currentY, deltaY);

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        return true;
                }

                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Same handling as layoutQuotes, writing the same touchDownX and touchDownY fields. It
        // returns false, so the ScrollView still receives these events and scrolls a long quote.
        scrollViewMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float currentX = event.getX();
                        float currentY = event.getY();
                        float deltaX = currentX - touchDownX;
                        float deltaY = currentY - touchDownY;
                        handleFlick(currentX, deltaX, currentY, deltaY);

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        return true;
                }

                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Copies the content to the clipboard.
     */
    private void copy(String title, String content) {
        // title becomes the clip's label and content its text.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(title, content);
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
        showMessage("Copied");
    }

    /**
     * Looks the views up by id again instead of using the bound fields; the title gets size 17,
     * the tag and content 16.
     */
    private void initFont() {
        TextView tv = findViewById(R.id.lblTitle);
        FontUtility.setFonts(this, 17, tv);
        tv = findViewById(R.id.txtTag);
        FontUtility.setFonts(this, 16, tv);
        tv = findViewById(R.id.txtContent);
        FontUtility.setFonts(this, 16, tv);
    }

    /**
     * super.onRightClick runs even for presses the check below ignores. The last-click time lives
     * on myApplication. Example: a press at 5000 ms after one at 4400 ms gives 600 < 1000 and
     * returns. A press at 5400 ms goes on and stores 5400.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Preventing multiple clicks, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000)
            return;


        myApplication.mLastClickTime = SystemClock.elapsedRealtime();

        quote = DatabaseManager.getRandomQuote();

        initUI();
        initQuote();
    }

    /**
     * Detects the flick direction; a horizontal flick shows a new random quote.
     */
    private boolean handleFlick(float currentX, float deltaX, float currentY, float deltaY) {
        // Reset first, so a gesture under the threshold leaves 0.
        flickDirection = 0;


        int direction = DIRECTION_HORIZONTAL;
        boolean isLeft = false;
        // The minimum fling velocity serves as a distance threshold T in pixels; a gesture counts
        // once either axis moves more than T.
        int minScrollDistance = ViewConfiguration.getMinimumFlingVelocity();
        if (Math.abs(deltaX) > minScrollDistance || Math.abs(deltaY) > minScrollDistance) {
            // Ties go vertical. Example: deltaX = -120 and deltaY = 40, with 120 > T, is
            // horizontal. Since currentX < touchDownX, isLeft is true, flickDirection becomes
            // RIGHT_2_LEFT and a new quote is shown.
            direction = Math.abs(deltaY) >= Math.abs(deltaX) ? DIRECTION_VERTICAL : DIRECTION_HORIZONTAL;
            // isLeft means toward smaller coordinates: leftward when horizontal, upward when
            // vertical.
            isLeft = direction == DIRECTION_VERTICAL ? currentY < touchDownY : currentX < touchDownX;
            // Vertical flicks only record their direction and never change the quote.
            if (direction == DIRECTION_VERTICAL) {
                if (isLeft) {
                    flickDirection = BOTTOM_2_TOP;
                }
                // TOP 2 BOTTOM
                else {
                    flickDirection = TOP_2_BOTTOM;
                }
            } else {
                // Both horizontal directions load a new random quote; only the stored constant
                // differs.
                if (isLeft) {
                    flickDirection = RIGHT_2_LEFT;
                    quote = DatabaseManager.getRandomQuote();
                    initUI();
                    initQuote();
                }
                // LEFT 2 RIGHT
                else {
                    flickDirection = LEFT_2_RIGHT;
                    quote = DatabaseManager.getRandomQuote();
                    initUI();
                    initQuote();
                }
            }
        }
        // Returns true whether or not a flick was found.
        return true;

    }

}
