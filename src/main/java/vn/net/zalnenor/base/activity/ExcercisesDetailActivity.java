/*
 * Shows the exercise picked in the list as a swipeable pager, with a zoom dialog, first-run
 * tooltips and ads. The exercise arrives as a serializable intent extra. initMap turns it into one
 * PagerModel per page, keyed by the page index as a string, and the PagerAdapter hands each model
 * to a PagerFragment. A page listener keeps mCurrentFrag, the "n/total" label and the button
 * dimming in step, and the buttons move the pager or open the zoom dialog for the current page.
 * initPreData must run before initUI and initPager, since both read the exercise.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ortiz.touchview.TouchImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.HashMap;
import java.util.Map;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.view.SquareImageView;
import vn.net.zalnenor.base.view.fragment.PagerFragment;

public class ExcercisesDetailActivity extends BaseActivity  {
    public static final String EXTRA_EXCERCISES = "EXTRA_EXCERCISES";
    /**
     * The simple class name, used as the preferences key that counts how often the swipe tip has
     * been shown.
     */
    final String tag = getClass().getSimpleName();
    @BindView(R.id.btnZoom)        ImageView btnZoom;
    @BindView(R.id.btnVideo)       ImageView btnVideo;
    @BindView(R.id.btnNext)        SquareImageView btnNext;
    @BindView(R.id.btnPrevious)    SquareImageView btnPrevious;
    @BindView(R.id.lblTitle)       TextView lblTitle;
    @BindView(R.id.txtIndex)       TextView txtIndex;
    /**
     * The null initializer is overwritten by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.viewPager)      ViewPager mPager = null;

    Exercises exercise;
    private Map<String, PagerModel> mPagerMap;
    /**
     * Model of the selected page, refreshed on each page change.
     */
    private PagerModel mCurrentData;
    private int mCurrentFrag = 0;
    /**
     * Number of pager pages: the exercise's image count plus one extra last page.
     */
    int imageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excercises_detail);

        ButterKnife.bind(this);

        initPreData();
        initUI();
        initData();
        initPager();
        initControl();
        initFont();

        // Unlike the list screen, this screen loads the banner once at creation rather than in
        // onResume.
        loadBannerAd();
    }

    private void initData() {
    }

    private void initControl() {
    }

    private void initCurrentFragData(String key) {
        // Looks the page up by its string key. An unknown key gets a placeholder model with -1 ids
        // and empty names, which is also stored so later lookups find it.
        mCurrentData = mPagerMap.get(key);
        if (mCurrentData == null) {
            mCurrentData = new PagerModel(-1, "", -1, -1, "");
            mPagerMap.put(key, mCurrentData);
        }
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
        FontUtility.setFonts(this, 17, txtIndex);
    }

    private void initMap() {

        mPagerMap = new HashMap<>();
        // For example, count_images 3 gives 4 pages, indices 0 to 3.
        imageCount = exercise.count_images + 1;

        // The counter advances inside the constructor arguments, so key i maps to imgIndex i+1.
        // With 4 pages, keys "0" to "3" hold image numbers 1 to 4, and every model carries
        // count_images and the video id unchanged.
        for (int i = 0; i < imageCount; ) {
            // Spaces in image_name become hyphens, e.g. "push up" becomes "push-up", which is the
            // file name prefix that uri_photo uses.
            mPagerMap.put(i + "", new PagerModel(exercise.Id,
                    exercise.image_name.replace(" ", "-"),
                    ++i,
                    exercise.count_images,
                    exercise.video_id));
        }
    }

    private void initPager() {
        initMap();

        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), mPagerMap);

        mPager.setAdapter(pagerAdapter);
        // The pager starts on page 0, so with 4 pages the label reads "1/4" and Previous starts
        // dimmed.
        mPager.setCurrentItem(mCurrentFrag);

        txtIndex.setText(String.format("%s/%s", mCurrentFrag + 1, imageCount));

        btnPrevious.setAlpha(.5f);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Kept in step here because the Previous, Next, Video and Zoom handlers all
                // compute from it.
                mCurrentFrag = index;
                txtIndex.setText(String.format("%s/%s", (index + 1), imageCount));

                if (mCurrentFrag == 0) {
                    btnPrevious.setAlpha(.5f);
                } else {
                    btnPrevious.setAlpha(1f);
                }

                // On the last page, e.g. index 3 of 4, Next, Video and Zoom are dimmed. They are
                // only faded, not disabled; the Video and Zoom handlers check the index
                // themselves.
                if (imageCount - 1 == mCurrentFrag) {
                    btnNext.setAlpha(.5f);
                    btnVideo.setAlpha(.5f);
                    btnZoom.setAlpha(.5f);
                } else {
                    btnNext.setAlpha(1f);
                    btnVideo.setAlpha(1f);
                    btnZoom.setAlpha(1f);
                }

                initCurrentFragData(index + "");
            }

        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                // On page 0 this asks for page -1, and ViewPager clamps an out-of-range request to
                // a valid page.
                mPager.setCurrentItem(mCurrentFrag - 1, true);
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                mPager.setCurrentItem(mCurrentFrag + 1, true);
            }
        });

        btnVideo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                // Jumps straight to the last page, and does nothing when already there.
                if (imageCount - 1 != mCurrentFrag) mPager.setCurrentItem(imageCount - 1, true);
            }
        });

        btnZoom.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                // Zoom works on every page except the last, e.g. indices 0 to 2 of 4.
                if (mCurrentFrag < imageCount - 1) showZoomDialog();
            }
        });

    }

    private void initPreData() {
        if (getIntent().getExtras() != null) {
            // Leaves exercise null when the intent has no extras.
            exercise = (Exercises) getIntent().getSerializableExtra(EXTRA_EXCERCISES);
        }
    }

    private void initUI() {
        setupHeader(R.drawable.btn_back, exercise.full_name, 0);
        showTip();
    }

    private void showTip() {
        // Shows the tip while the stored count for tag is below 2; putShowTip then records this
        // showing. Dismissing this tip chains into the video-button tip.
        if (2 > MySharedPreferences.getInstance(this).getShowTipCount(tag)) {
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                    .anchorView(findViewById(R.id.lblTitle))
                    .text("You can swipe left or right to view the guided text, photo, videos!")
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .transparentOverlay(false)
                    .modal(true)
                    .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                    .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                    .textColor(getResources().getColor(R.color.white))
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            // The two tips appear one after the other, never together.
                            showTipVideo();
                        }
                    })
                    .build();

            tooltip.show();
            MySharedPreferences.getInstance(this).putShowTip(tag);
        }
    }

    private void showTipVideo() {
        SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                .anchorView(findViewById(R.id.btnVideo))
                .text("Show the guided video!")
                .gravity(Gravity.TOP)
                .animated(true)
                .transparentOverlay(false)
                .modal(true)
                .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                .textColor(getResources().getColor(R.color.white))
                .build();

        tooltip.show();
    }

    /**
     * Per-page data for PagerFragment: exercise id, hyphenated name prefix, 1-based image number,
     * image count and video id. The placeholder form uses -1 and empty strings.
     */
    static public class PagerModel {
        public int exerciseId;

        public int imgIndex;

        public String preName;

        public int countImg;

        public String video_id;

        public PagerModel(int exerciseId, String preName, int imgIndex, int countImg, String video_id) {
            this.exerciseId = exerciseId;
            this.imgIndex = imgIndex;
            this.preName = preName;
            this.countImg = countImg;
            this.video_id = video_id;
        }

    }

    @Override
    protected void loadBannerAd() {
        final RelativeLayout bottomControl = findViewById(R.id.groupBottomControl);
        final LinearLayout adDisplay = findViewById(R.id.layadDisplay);
        final FrameLayout adLayout = findViewById(R.id.layad);
        // Starts with the ad area hidden and the bottom controls pinned to the parent's bottom, so
        // the layout is correct before any ad result arrives.
        adLayout.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomControl.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomControl.setLayoutParams(layoutParams);

        // Premium users skip the ad request entirely and keep the hidden layout.
        if (!MySharedPreferences.getInstance(this).isPremium()) {
            myApplication.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLayout.setVisibility(View.VISIBLE);
                    // Passing 0 removes the ALIGN_PARENT_BOTTOM rule, so the controls sit above
                    // the now visible ad area.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    bottomControl.setLayoutParams(layoutParams);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adLayout.setVisibility(View.GONE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bottomControl.setLayoutParams(layoutParams);
                }
            });
            myApplication.loadAd(adDisplay);
        }
    }

    @Override
    protected void showAdIfNeeded() {
        // An interstitial is considered once the shared click counter reaches 400. The counter
        // resets to zero even for premium users, who see no ad.
        if (400 <= myApplication.mClickCount) {
            if (!MySharedPreferences.getInstance(this).isPremium()) {
                myApplication.showInterstitialAd(this);
            }

            myApplication.mClickCount = 0;
        }
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        Map<String, PagerFragment> fragments;
        Map<String, PagerModel> models;

        /**
         * Holds the activity's own map instance, so entries that initCurrentFragData adds later
         * are visible here too.
         */
        public PagerAdapter(FragmentManager fm, Map<String, PagerModel> pagerMap) {
            super(fm);
            models = pagerMap;
            fragments = new HashMap<>();
        }

        private PagerModel makeData(int position) {
            // Falls back to a fresh placeholder without storing it, unlike initCurrentFragData.
            PagerModel model = models.get(position + "");
            if (model == null) {
                model = new PagerModel(-1, "", -1, -1, "");
            }
            return model;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object key) {
            fragments.remove(position);
            super.destroyItem(container, position, key);
        }

        @Override
        public int getCount() {
            // Reads the activity's imageCount, so initMap must run before the adapter is attached.
            return imageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return PagerFragment.newInstance(makeData(position), position);
        }

        @Override
        public int getItemPosition(Object object) {
            PagerFragment frag = (PagerFragment) object;
            // Refreshes the fragment with the model for its position; the result is whatever the
            // base class returns.
            frag.update(makeData(frag.getPosition()));
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }

    /**
     * Full-width dialog that only the close button dismisses, because back presses and outside
     * touches are disabled.
     */
    protected void showZoomDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_show_image);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final TouchImageView imgView = dialog.findViewById(R.id.img);
        PagerModel model = mPagerMap.get(mCurrentFrag + "");
        ImageLoader.getInstance().displayImage(String.format(uri_photo, model.exerciseId, model.preName, model.imgIndex), imgView);
        // Opens already magnified twofold.
        imgView.setZoom(2f);

        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static final String uri_photo_short = "assets://Excercises/%s%s.png";
    /**
     * The format arguments are the exercise id, the name prefix and the image number, in that
     * order.
     */
    public static final String uri_photo = "assets://Excercises/%s/%s%s.png";
}
