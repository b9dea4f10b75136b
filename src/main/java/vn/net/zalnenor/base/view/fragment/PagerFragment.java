/*
 * Shows one page of an exercise detail pager: depending on its position it displays an exercise
 * photo, an embedded YouTube player, or a tile that offers either loading video ids or buying
 * premium. newInstance packs a PagerModel into the fragment arguments, onCreate rebuilds it, and
 * onCreateView binds the views, then calls initData to pick the panel and iniIAP to start billing
 * for non-premium users. Billing callbacks from IAPHelper mark the user premium in
 * MySharedPreferences and rerun initData, so the same page switches from the buy tile to the video
 * content. Video ids are read from the exercise database row, which loadVideoIds fills from a
 * bundled list.
 */
package vn.net.zalnenor.base.view.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.activity.ExcercisesDetailActivity;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.ShareUtility;
import vn.net.zalnenor.base.utility.StringUtility;
import vn.net.zalnenor.base.utility.purchase.IAPHelper;

/**
 * Receives IAPHelper callbacks for SKU details, completed purchases and purchase history; the
 * first fills skuDetailsMap and the other two go through updatePurchase.
 */
public class PagerFragment extends Fragment implements IAPHelper.IAPHelperListener {

    private static final String TAG = "Tab5Fragment";

    /**
     * Argument keys: newInstance writes under these names and onCreate reads under them, so a
     * mismatch silently yields defaults (0 for ints, null for strings).
     */
    private static final String EXCER_ID = "EXCER_ID";
    private static final String PRE_NAME = "PRE_NAME";
    private static final String IMAGE_INDEX = "IMAGE_INDEX";
    private static final String COUNT_IMAGE = "COUNT_IMAGE";
    private static final String VIDEO_ID = "VIDEO_ID";
    private static final String POS = "pos";

    @BindView(R.id.imgContent)
    ImageView imgContent;
    @BindView(R.id.llTextAndPhoto)
    LinearLayout llTextAndPhoto;
    @BindView(R.id.imgBuyOrDownload)
    ImageView imgBuyOrDownload;
    @BindView(R.id.llBuyOrDownload)
    LinearLayout llBuyOrDownload;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Copy of mData.video_id taken when the player is built; used only to form the embed URL.
     */
    String videoId;
    @BindView(R.id.loading)
    TextView loading;
    @BindView(R.id.btnUpdate)
    ImageView btnUpdate;
    @BindView(R.id.btnReport)
    ImageView btnReport;
    @BindView(R.id.btnInfo)
    ImageView btnInfo;
    @BindView(R.id.llPlayVideo)
    LinearLayout llPlayVideo;
    /**
     * Built once in onCreate; neither back nor an outside touch can cancel it.
     */
    private Dialog dialogProgress;

    /**
     * Page data; update() replaces it, and initData refreshes its video_id from the database on
     * every call.
     */
    private ExcercisesDetailActivity.PagerModel mData;
    /**
     * Index of this page in the pager; initData compares it with countImg to choose photo or video
     * content.
     */
    private int mPosition;
    private DisplayImageOptions options;

    IAPHelper iapHelper;
    private List<String> skuList;
    /**
     * Starts empty and is replaced as a whole by onSkuListResponse; launch does nothing while it
     * is still empty.
     */
    HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Assigned only in iniIAP for non-premium users and null otherwise, in which case
     * updatePurchase matches no SKU.
     */
    private String PRODUCT_ID;
    /**
     * Set true before each load and false by onReceivedError; onPageFinished reads it to decide
     * whether the WebView is shown.
     */
    boolean videoLoaded;

    /**
     * Stores every PagerModel field plus the position in the arguments Bundle, which the framework
     * keeps when it recreates the fragment; onCreate reads the same keys back.
     */
    public static PagerFragment newInstance(ExcercisesDetailActivity.PagerModel data, int position) {
        PagerFragment pagerFragment = new PagerFragment();
        Bundle args = new Bundle();
        args.putInt(EXCER_ID, data.exerciseId);
        args.putString(PRE_NAME, data.preName);
        args.putInt(IMAGE_INDEX, data.imgIndex);
        args.putInt(COUNT_IMAGE, data.countImg);
        args.putString(VIDEO_ID, data.video_id);

        args.putInt(POS, position);
        pagerFragment.setArguments(args);
        return pagerFragment;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to exist, so the fragment must be created through newInstance.
        Bundle args = getArguments();
        mData = new ExcercisesDetailActivity.PagerModel(args.getInt(EXCER_ID), args.getString(PRE_NAME), args.getInt(IMAGE_INDEX), args.getInt(COUNT_IMAGE), args.getString(VIDEO_ID));
        mPosition = args.getInt(POS);
        initProgressDialog();
        // Images are cached in memory and on disk, decoded as RGB_565 (two bytes per pixel, no
        // alpha) and scaled to the target view size.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_pager, container, false);
        // Binding has to come before initData, which touches the bound panels and the WebView.
        ButterKnife.bind(this, rootView);
        initData();

        FontUtility.setFonts(getContext(), 16, loading);
        // Billing is set up only after the views exist; premium users get no IAPHelper, so
        // iapHelper can stay null.
        iniIAP();
        return rootView;
    }

    private void iniIAP() {
        if (!MySharedPreferences.getInstance(getActivity()).isPremium()) {
            PRODUCT_ID = getResources().getString(R.string.item_id);
            // A one-element list: only this single product is queried from billing.
            skuList = Arrays.asList(PRODUCT_ID);
            iapHelper = new IAPHelper(getActivity(), this, skuList);
        }
    }

    private void initControlPlayView() {
        // These buttons belong to the video panel, so initData wires them only when a video id is
        // present.
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert("Guided Video", "The guided videos are collected from YouTube, they will help you to figure about the exercises exactly and easily. This video may not be exactly as you want. To make this application better than better, you can send your video to the email feedback@app.example, we'll update the video if your video is better than it was. Thank you!");
            }
        });

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReport();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpdate();
            }
        });
    }


    /**
     * Writes video ids into the exercise table and then rebuilds the page; reached from the
     * download tile and from the update dialog.
     */
    private void loadVideoIds() {
        String allVideoIds = "5ac7CfKIntg///KoXojHOvdYA///Ks5lCzyHI9A///9pqRt7K_DtM///OXYlcIFhR9I///ULki2jMn8-M///2gZdpnmFDfs///i0Pjg45FB6A///7vL2ilB9LsI///_QEQT0ERyk4///BD0g1OlNRYg///uK4xcWfhRuM///7FNfO6J5EBI///ZTrus1jF44o///l1R9QiFgxr0/////Jk5NYzhdm0A///maF-WHAHztk///ZQ9kJvu0-zA///qHQr460mxp4///bIlF5BnTdso///7vL2ilB9LsI///smh8pbZs5DU///C6pfdOF2oOI///mYAaY0zeFdM///D9kPI0n1X0w///7YjQM_I3KuY///YAeFs6-bICU///Mgjc04IUrSo///B_zpIi_GQCw///_5JI7rpd3ng/////HBZZx0f_ma8///wt_mMsizvH4///SLurgkPfZTg///D5JRpVJxSQM///ugRE_m_oxv8///BFwJcFNwhEg///WnUl5empTlM///0PC2a4AugXY///2vRIxwkdaPU///XO-QMNPk0m0///Hwy-VcwMCK0///9hQ0ABpFFKk/////7FyJGDa_8V0///Jk5NYzhdm0A///sbJeTV3qjpg///ZQ9kJvu0-zA///dFUYjtuKQ6M///lOtMdFe_wsI///wgJ1R_KBZdw///7vL2ilB9LsI///kQKuv6K5IXo///rElAVPswKnM///-iuj4UFNeTE///GtjL7INbHL8///B_zpIi_GQCw///_5JI7rpd3ng/////beXd0EHu7po///UDpzW3FQp64///6N1nCKijido///HBZZx0f_ma8///U7oW3NnXRmc///WWaz_MCTQic///o3FMNuSz_1Y///RQTEegv9w7I///dgbN2qpzGes///tz9Fb6bTAEY///wW9R-A6Ow5g///h2OKAl14Cuk///ALHOTzbEDds/////GmKAhvO7hcw///2MDljhTA4W0///PVNNPYFTp6Q///2ej0C1de7NY///rplz2GgMYks///tjOvjIi43go///Ph6a6uLAseM///1p3GUjh1URA/////HDlvPAPLVJ0///txCOdsMHdbY///djZlz40ja0w///e4ANL8h6YQ4///S3_gzzwCgGs///e8K5iLK3Px4///75GIv6blSKA///OiluFXi6Ww8///dgbN2qpzGes///AIQPR_NnUS8///wW9R-A6Ow5g///ALHOTzbEDds///S8MWQFpJxY4/////E-3G1jtsy5s///9Ak0ZYX7mJs///S3_gzzwCgGs///jKV3LJQxMRI///ZMZJ47ohE-c///BDR-eE9zFAQ///gmCtSmIJITI///-iuj4UFNeTE///Y11yS95R9eA///AIQPR_NnUS8///wW9R-A6Ow5g///ALHOTzbEDds///v43Il0zREgk";
        // Groups are separated by five slashes and ids inside a group by three; splitting on the
        // longer separator first keeps the groups apart.
        String[] videoIdGroups = allVideoIds.split("/////");
        // Only the third group (index 2) is used; its ids are assigned in order to exercise ids
        // starting at 1.
        String[] videoIds = videoIdGroups[2].split("///");
        int i = 0;
        // Example: the first id goes to exercise 1 and the second to exercise 2; an id whose
        // exercise row is missing is skipped, and rows past the group length keep their old
        // video_id.
        for (String id : videoIds) {
            i++;
            Exercises exercises = DatabaseManager.getExercisesWithId(i);
            if (exercises != null) {
                exercises.video_id = id;
                exercises.save();
            }
        }
        // Rebuilding lets a page that showed the download tile pick up its new video_id and show
        // the player.
        initData();
    }

    private void initData() {
        // All three panels are hidden first so that, after any branch below, exactly one of them
        // is visible, even on repeated calls.
        llTextAndPhoto.setVisibility(View.GONE);
        llBuyOrDownload.setVisibility(View.GONE);
        llPlayVideo.setVisibility(View.GONE);

        // Reloads video_id from the database so ids saved by loadVideoIds after this fragment was
        // created are seen.
        mData.video_id = DatabaseManager.getExercisesWithId(mData.exerciseId).video_id;
        // Example: with countImg 3, positions 0 to 2 show photos and position 3 falls through to
        // the video logic.
        if (mPosition < mData.countImg) {
            llTextAndPhoto.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(String.format(ExcercisesDetailActivity.uri_photo, mData.exerciseId, mData.preName, mData.imgIndex), imgContent, options);
        } else {
            // Video content depends on premium state; only premium users can reach the player.
            if (MySharedPreferences.getInstance(getActivity()).isPremium()) {
                // Premium but no id yet: show the download tile, whose tap fills ids via
                // loadVideoIds.
                if (StringUtility.isEmpty(mData.video_id)) {
                    llBuyOrDownload.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(String.format("drawable://%d", R.drawable.img_download_videos), imgBuyOrDownload);
                    llBuyOrDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadVideoIds();
                        }
                    });

                } else {
                    // Premium with an id: build the player and wire the info, report and update
                    // buttons.
                    llPlayVideo.setVisibility(View.VISIBLE);
                    initVideo();
                    initControlPlayView();
                }
            } else {
                // Non-premium users see the buy tile, which opens the purchase dialog.
                llBuyOrDownload.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(String.format("drawable://%d", R.drawable.img_buy_premium), imgBuyOrDownload);
                llBuyOrDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemoveAdsDialog();
                    }
                });

            }
        }

    }

    private void initProgressDialog() {
        // Uses getContext, so it must run once the fragment is attached, as it does from onCreate.
        dialogProgress = new Dialog(getContext(), R.style.FullHeightDialog);
        dialogProgress.setCanceledOnTouchOutside(false);
        dialogProgress.setCancelable(false);
        dialogProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialogProgress.setContentView(R.layout.layout_dialog_progress);
        // A fully transparent window background lets the layout draw its own shape.
        dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogProgress.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView dialogTxt = dialogProgress.findViewById(R.id.dialogTxt);
        FontUtility.setFonts(getContext(), 16, dialogTxt);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initVideo() {

        llTextAndPhoto.setVisibility(View.GONE);
        llBuyOrDownload.setVisibility(View.GONE);
        llPlayVideo.setVisibility(View.VISIBLE);

        // Almost fully transparent black, so the page behind shows through while loading.
        mWebView.setBackgroundColor(Color.argb(0x01, 0x00, 0x00, 0x00));
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        // The embedded iframe player needs JavaScript to run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setSaveFormData(true);

        videoId = mData.video_id;

        // The iframe spans the full width at a fixed height of 230 and points at the embed address
        // for the current videoId.
        String html = "<html><body>"
                + "<iframe width=\"100%\" height=\"230\" src=\"https://www.youtube.com/embed/" + videoId + "\" frameborder=\"0\">"
                + "</iframe></body></html>";

        // Loads the markup directly as the page content, not from a URL.
        mWebView.loadData(html, "text/html", "utf-8");
        // Reset before the client is installed so an error from an earlier load does not hide this
        // one.
        videoLoaded = true;
        // This client replaces the plain one set above and drives the loading label and WebView
        // visibility.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // If onReceivedError ran during this load, the WebView stays hidden; either way
                // the loading label goes away.
                if (videoLoaded)
                    mWebView.setVisibility(View.VISIBLE);
                else
                    mWebView.setVisibility(View.GONE);
                loading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the WebView and shows the loading label until the page finishes.
                mWebView.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow links itself instead of handing them to
                // another app.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the load as failed so onPageFinished hides the WebView, and tells the user
                // with a long toast.
                videoLoaded = false;
                Toast.makeText(getContext(), "Can't load this video", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding pause and resume to the WebView stops and restarts its content along with the
        // fragment.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    public void update(ExcercisesDetailActivity.PagerModel model) {
        // Swaps in new page data and rebuilds the panels; requires the views to be bound already.
        mData = model;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView; it must not be used after this.
        mWebView.destroy();
        // iapHelper is null for users who were premium at startup, hence the check.
        if (iapHelper != null) iapHelper.endConnection();
    }

    @Override
    public void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsList) {
        // Keeps the map keyed by SKU so launch can look up the details for a product id.
        skuDetailsMap = skuDetailsList;
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        // Shows the success message, then updatePurchase checks the state and the SKU before
        // granting premium.
        alert("Purchase", "Purchase successfully!");
        updatePurchase(purchase);
    }

    @Override
    public void onPurchasehistoryResponse(List<Purchase> purchaseList) {
        if (purchaseList != null) {
            // One alert is shown for each listed purchase, before updatePurchase checks its state.
            for (Purchase purchase : purchaseList) {
                alert("Restore Purchase", "Restore the purchase info successfully!");
                updatePurchase(purchase);
            }
        }
    }

    private void updatePurchase(Purchase purchase) {
        // Pending or other non-purchased states grant nothing.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // Grants premium when any SKU in the purchase equals PRODUCT_ID, then rebuilds so the buy
        // tile gives way to video content.
        for (String sku : purchase.getSkus()) {
            if (sku.equals(PRODUCT_ID)) {
                MySharedPreferences.getInstance(getActivity()).putPremium();

                initData();
            }
        }
    }

    public void alert(String title, String content) {
        // An outside touch does not close it, but back still does because cancelable is left at
        // its default.
        final Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        dialogTitle.setText(title);
        TextView dialogContent = dialog.findViewById(R.id.dialogContent);
        dialogContent.setText(content);

        TextView dialogBtnClose = dialog.findViewById(R.id.dialogBtnClose);
        dialogBtnClose.setText("OK");
        FontUtility.setFonts(getActivity(), 16, dialogTitle);
        FontUtility.setFonts(getActivity(), 16, dialogContent);
        FontUtility.setFonts(getActivity(), 16, dialogBtnClose);

        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void launch(String sku) {
        // Billing starts only after SKU details have arrived; an earlier tap does nothing.
        if (!skuDetailsMap.isEmpty()) {
            iapHelper.launchBillingFLow(skuDetailsMap.get(sku));
        }
    }

    /**
     * Offers purchase, restore and close; cancelable is off, so only these buttons dismiss it.
     */
    protected void showRemoveAdsDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.layout_dialog_remove_ads);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        FontUtility.setFonts(getActivity(), 16, dialogTitle);
        TextView dialogExplain = dialog.findViewById(R.id.dialogExplain);
        FontUtility.setFonts(getActivity(), 16, dialogExplain);
        dialogExplain.setText("You are using FREE version. Do you want to buy FULL VERSION to remove advertising, popup and get the full functions?");

        TextView dialogBtnPurchase = dialog.findViewById(R.id.dialogBtnPurchase);
        FontUtility.setFonts(getActivity(), 16, dialogBtnPurchase);

        TextView dialogBtnRestorePurchase = dialog.findViewById(R.id.dialogBtnRestorePurchase);
        FontUtility.setFonts(getActivity(), 16, dialogBtnRestorePurchase);
        TextView dialogBtnClose = dialog.findViewById(R.id.dialogBtnClose);
        FontUtility.setFonts(getActivity(), 16, dialogBtnClose);

        dialog.findViewById(R.id.dialogBtnPurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same string resource as PRODUCT_ID, so the launched product is the one
                // updatePurchase later matches.
                launch(getResources().getString(R.string.item_id));
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialogBtnRestorePurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Closing also asks MyApplication to show an interstitial ad before the dialog is
        // dismissed.
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyApplication) getActivity().getApplication()).showInterstitialAd(getActivity());
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void showReport() {
        // Confirms a video report; the confirm and cancel buttons reuse the ids dialogBtnCloseApp
        // and dialogBtnDonotCloseApp.
        final Dialog dialog = new Dialog(getContext(), R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_report);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView dialogTitle = dialog.findViewById(R.id.dialogLoingoTitle);
        FontUtility.setFonts(getContext(), 16, dialogTitle);

        TextView dialogContent = dialog.findViewById(R.id.dialogTxt);
        FontUtility.setFonts(getContext(), 16, dialogContent);

        TextView dialogCancel = dialog.findViewById(R.id.dialogBtnDonotCloseApp);
        FontUtility.setFonts(getContext(), 16, dialogCancel);
        TextView dialogOK = dialog.findViewById(R.id.dialogBtnCloseApp);
        FontUtility.setFonts(getContext(), 16, dialogOK);

        // Dismisses first, then opens a mail to the address in R.string.mail through ShareUtility.
        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ShareUtility su = new ShareUtility(getActivity());
                // Example subject: the app name followed by " - Report Video".
                String subject = String.format("%s - %s", getString(R.string.app_name), "Report Video");
                String content = "Content: ";
                String toMail = getString(R.string.mail);
                su.sendByMail(subject, content, toMail);
            }
        });

        // Cancel only closes the dialog.
        dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirms reloading video ids; uses the same button ids as the report dialog.
     */
    private void showUpdate() {
        final Dialog dialog = new Dialog(getContext(), R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_update);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView dialogTitle = dialog.findViewById(R.id.dialogLoingoTitle);
        FontUtility.setFonts(getContext(), 16, dialogTitle);

        TextView dialogContent = dialog.findViewById(R.id.dialogTxt);
        FontUtility.setFonts(getContext(), 16, dialogContent);

        TextView dialogCancel = dialog.findViewById(R.id.dialogBtnDonotCloseApp);
        FontUtility.setFonts(getContext(), 16, dialogCancel);
        TextView dialogOK = dialog.findViewById(R.id.dialogBtnCloseApp);
        FontUtility.setFonts(getContext(), 16, dialogOK);

        // Confirm reruns loadVideoIds, which overwrites video_id on every matching exercise row
        // and rebuilds this page, before closing.
        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideoIds();
                dialog.dismiss();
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

}
