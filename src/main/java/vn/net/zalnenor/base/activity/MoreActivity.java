/*
 * Runs the More tab, a list with three pinned headings and their entries that SimpleAdapter builds
 * from the static moreName and moreItem tables. A tap's list position picks the action: open
 * another screen, open a store or web page, start a share or a mail, or show the remove-ads
 * dialog. The bottom buttons switch to the other tabs and finish this screen. For users who are
 * not premium, an IAPHelper fills skuDetailsMap, and its purchase callbacks mark the user premium
 * and rebuild the adapter so the remove-ads row is hidden.
 */
package vn.net.zalnenor.base.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.ShareUtility;
import vn.net.zalnenor.base.utility.purchase.IAPHelper;
import vn.net.zalnenor.base.view.PinnedSectionListView;

public class MoreActivity extends BaseActivity implements IAPHelper.IAPHelperListener {

    private static final String TAG = "MoreActivity";

    /**
     * Set only in openAuthorPage; openAppPage uses its own local intent of the same name instead.
     */
    Intent marketIntent;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.listView)
    PinnedSectionListView mListView;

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

    /**
     * Heading i of this array introduces row i of moreItem, so the two arrays must have the same
     * length.
     */
    private static final String[] moreName = new String[]{"MORE INFO", "MORE OPTIONS", "OUR BEST APPS"};

    /**
     * Entries per heading. Their order fixes the list positions used in the click switch, so
     * adding or moving an entry shifts every later position.
     */
    private static final Item[][] moreItem = new Item[][]{
            {new Item(Item.ITEM, "Best Recipes for fitness", R.drawable._0_more_0, true),
                    new Item(Item.ITEM, "Weight chart", R.drawable._0_more_1, true),
                    new Item(Item.ITEM, "Your photos", R.drawable._0_more_2, true),
                    new Item(Item.ITEM, "Calculate Your BMI", R.drawable._0_more_3, true),
                    new Item(Item.ITEM, "Health's Quotes", R.drawable._0_more_4, true),
                    new Item(Item.ITEM, "Biorhythm Charts", R.drawable._0_more_5, true),
                    new Item(Item.ITEM, "WHY ADVERTISING APPEAR?", R.drawable._icon_why_ads, true)},
            {new Item(Item.ITEM, "Remove Ads", R.drawable._icon_remove_ads, true),
                    new Item(Item.ITEM, "Your Suggestion", R.drawable._1_more_3, true),
                    new Item(Item.ITEM, "Rating this App", R.drawable._1_more_5, true),
                    new Item(Item.ITEM, "Share this App", R.drawable._1_more_6, true),
                    new Item(Item.ITEM, "About Us", R.drawable._0_more_4, true)},
            {new Item(Item.ITEM, "30 Day Fitness Challenges", R.drawable._2_more_0, true),
                    new Item(Item.ITEM, "30 Day AB", R.drawable._2_more_1, true),
                    new Item(Item.ITEM, "30 Day Push Up", R.drawable._2_more_2, true),
                    new Item(Item.ITEM, "30 Day Squat", R.drawable._2_more_3, true),
                    new Item(Item.ITEM, "More Healthy Apps", R.drawable._2_more_5, true)},
    };

    private Dialog dialogProgress;

    /**
     * Assigned only in initIAP for users who are not premium; updatePurchase compares purchased
     * skus against it.
     */
    private String PRODUCT_ID;
    IAPHelper iapHelper;
    private List<String> skuList;
    /**
     * Empty until onSkuListResponse replaces it, and launch does nothing while it is empty.
     */
    HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Binding must come before the init calls, because they use the bound views.
        ButterKnife.bind(this);
        initUI();
        initData();
        initControl();
        initFont();
        initIAP();
    }

    private void initIAP() {
        // Premium users get no billing helper, so iapHelper stays null; onDestroy checks for that.
        boolean isPremium = MySharedPreferences.getInstance(this).isPremium();
        if (!isPremium) {
            PRODUCT_ID = getResources().getString(R.string.item_id);
            // A one-element list holding the single product id from resources.
            skuList = Arrays.asList(PRODUCT_ID);
            iapHelper = new IAPHelper(this, this, skuList);
        }
    }

    private void initUI() {
        setupHeader(0, "MORE OPTIONS", 0);
        btnMore.setImageResource(R.drawable.tab5_1);
        initProgressDialog();
    }

    private void initData() {
        mListView.setFastScrollAlwaysVisible(false);
        mListView.setShadowVisible(false);
        mListView.setAdapter(new SimpleAdapter(this, android.R.layout.simple_list_item_1));
    }

    private void initControl() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Heading rows also receive clicks, so they are filtered out here before the
                // position switch.
                final Item item = (Item) mListView.getAdapter().getItem(position);
                if (item.type == Item.SECTION) {
                    return;
                }
                // Positions count the heading rows too, which sit at 0, 8 and 14. For example,
                // Remove Ads comes after 1 heading, 7 entries and 1 more heading, so it is at
                // position 9.
                switch (position) {
                    case 1:
                        startActivity(FoodsActivity.class);
                        break;
                    case 2:
                        startActivity(CanNangActivity.class);
                        break;
                    case 3:
                        startActivity(YourPhotosActivity.class);
                        break;
                    case 4:
                        startActivity(BMIActivity.class);
                        break;
                    case 5:
                        startActivity(QuotesActivity.class);
                        break;
                    case 6:
                        startActivity(NhipSinhHocActivity.class);
                        break;
                    case 7:
                        startActivity(GiaithichQuangcaoActivity.class);
                        break;
                    case 9:
                        showRemoveAdsDialog();
                        break;
                    case 10:
                        // Opens a mail to the address in R.string.mail with an empty body and a
                        // subject built from the app name, for example "[Android] [AppName] -
                        // Suggestion".
                        new ShareUtility(MoreActivity.this).sendByMail(String.format("[Android] [%s] - Suggestion", getResources().getString(R.string.app_name)), "", getString(R.string.mail));
                        break;
                    case 11:
                        rateApp();
                        break;
                    case 12:
                        share();
                        break;
                    case 13:
                        openWebPage(getString(R.string.url_home));
                        break;
                    case 15:
                        openAppPage("h2tech.developer.android.app30dayall");
                        break;
                    case 16:
                        openAppPage("h2tech.developer.android.app30dayab");
                        break;
                    case 17:
                        openAppPage("h2tech.developer.android.app30daypushup");
                        break;
                    case 18:
                        openAppPage("h2tech.developer.android.app30daysquat");
                        break;
                    case 19:
                        openAuthorPage();
                        break;
                    // Any position not listed above shows the generic message dialog.
                    default:
                        showMessageDialog();
                        break;
                }
            }
        });

        initBottomControl();
    }

    private void initBottomControl() {
        btnChallenges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps less than 1000 ms after the last recorded tap, which is stored on
                // myApplication and shared by these buttons, are ignored, so a double tap cannot
                // open two screens.
                long now = SystemClock.elapsedRealtime();
                if (now - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(MoreActivity.this, ChallengesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // This screen finishes after the other tab is started, with a slide animation.
                finish();
            }
        });

        // The same one-second guard, tab switch and finish as above, this time to
        // ExcercisesActivity.
        btnExcercises.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = SystemClock.elapsedRealtime();
                if (now - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(MoreActivity.this, ExcercisesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });

        // The same guarded tab switch, to AlarmActivity.
        btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = SystemClock.elapsedRealtime();
                if (now - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(MoreActivity.this, AlarmActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });

        // The same guarded tab switch, to InforActivity.
        btnInfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = SystemClock.elapsedRealtime();
                if (now - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(MoreActivity.this, InforActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
    }

    private void initProgressDialog() {
        // Built once when the UI is set up. Back and outside taps cannot cancel it; if it is
        // cancelled in code, the listener routes through onBackPressed.
        dialogProgress = new Dialog(this, R.style.FullHeightDialog);
        dialogProgress.setCanceledOnTouchOutside(false);
        dialogProgress.setCancelable(false);
        dialogProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });

        dialogProgress.setContentView(R.layout.layout_dialog_progress);
        // The transparent window background and full-width, wrap-height size let the dialog layout
        // draw its own frame.
        dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogProgress.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        FontUtility.setFonts(this, 16, dialogProgress.findViewById(R.id.dialogTxt));
    }

    /**
     * The back key goes through handleBack instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * One list row, either a heading (SECTION) or an entry (ITEM); generateDataset fills in
     * sectionPosition and listPosition.
     */
    static class Item {

        public static final int ITEM = 0;
        public static final int SECTION = 1;

        /**
         * Drawable shown as the row icon. getView also compares it with _icon_remove_ads to find
         * the remove-ads row.
         */
        public int ResID;
        public boolean isDivider;
        public final int type;
        public final String text;

        public int sectionPosition;
        public int listPosition;

        /**
         * Used for headings, which have no icon.
         */
        public Item(int type, String text) {
            this.type = type;
            this.text = text;
            this.ResID = 0;
        }

        public Item(int type, String text, int iResID, boolean isDiv) {
            this.type = type;
            this.text = text;
            this.ResID = iResID;
            this.isDivider = isDiv;
        }
    }

    /**
     * Feeds PinnedSectionListView with headings and entries in one flat list and tells it which
     * view type to pin.
     */
    static class SimpleAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter {
        Context context;
        public SimpleAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            // The rows are added during construction, so the list is complete as soon as the
            // adapter is set.
            generateDataset(false);
            this.context = context;
        }

        /**
         * Walks the sections in order, adding each heading and then its entries, and numbers every
         * row. For example, the first heading gets listPosition 0, its seven entries get 1 to 7,
         * and the second heading gets 8.
         */
        public void generateDataset(boolean clear) {
            // Passing true empties the adapter first, so rebuilding does not duplicate rows.
            if (clear) clear();
            final int sectionsNumber = moreName.length;
            prepareSections(sectionsNumber);
            int sectionPosition = 0, listPosition = 0;
            for (int i = 0; i < sectionsNumber; i++) {
                Item section = new Item(Item.SECTION, moreName[i]);
                section.sectionPosition = sectionPosition;
                section.listPosition = listPosition++;
                onSectionAdded(section, sectionPosition);
                add(section);

                final int itemsNumber = moreItem[i].length;
                for (int j = 0; j < itemsNumber; j++) {
                    // These are the shared static Item objects. Their position fields are
                    // overwritten each time an adapter is built, with the same values every time.
                    Item item = moreItem[i][j];
                    item.sectionPosition = sectionPosition;
                    item.listPosition = listPosition++;
                    add(item);
                }
                sectionPosition++;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Two types, matching ITEM 0 and SECTION 1, which getItemViewType returns directly.
            // Any new type value must stay below this count.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Only heading views stick to the top while scrolling.
            return viewType == Item.SECTION;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Item item = getItem(position);

            if (item.type == Item.SECTION) {
                View view = convertView;
                if (view == null) view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more_header, parent, false);
                ((TextView) view.findViewById(R.id.txtName)).setText(item.text);
                FontUtility.overrideFonts(context, view.findViewById(R.id.llItemMoreHeader), 17);
                return view;
            }

            // Once the user is premium, the remove-ads row keeps its view but hides its content.
            if (MySharedPreferences.getInstance(context).isPremium() && R.drawable._icon_remove_ads == item.ResID) {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more, parent, false);
                }
                LinearLayout linearLayout = view.findViewById(R.id.llItemMore);
                linearLayout.setVisibility(View.GONE);
                return view;
            } else {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more, parent, false);
                }
                LinearLayout linearLayout = view.findViewById(R.id.llItemMore);
                // A recycled convertView may come from the hidden remove-ads row, so visibility is
                // set back explicitly.
                linearLayout.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.txtName)).setText(item.text);
                ((ImageView) view.findViewById(R.id.imgThumb)).setImageResource(item.ResID);
                FontUtility.overrideFonts(context, view.findViewById(R.id.llItemMore), 17);
                return view;
            }
        }

        /**
         * Empty hooks that generateDataset calls before and during section creation.
         */
        protected void prepareSections(int sectionsNumber) {}

        protected void onSectionAdded(Item section, int sectionPosition) {}
    }

    /**
     * Tries the market: scheme first. If no app handles it, ActivityNotFoundException triggers the
     * web store URL for the same package.
     */
    protected void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Searches the store for the publisher named in R.string.author, with the same market-then-web
     * fallback as rateApp.
     */
    protected void openAuthorPage() {
        String author = getString(R.string.author);
        try {
            marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://search?q=pub:" + author + "&c=apps"));
            startActivity(marketIntent);

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + author + "&c=apps")));
        }
    }

    /**
     * packageName is a package id, used to open that app's store page with the same market-then-web
     * fallback.
     */
    protected void openAppPage(String packageName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            startActivity(marketIntent);
        }
    }

    /**
     * Opens the url with whatever app handles ACTION_VIEW for it; the About Us row uses it.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Sends the R.string.content_share text, with the app name as subject, through the system
     * chooser titled "Share via".
     */
    private void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.content_share));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Back and outside taps cannot cancel it, so only the close button dismisses it.
     */
    protected void showMessageDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        TextView dialogContent = dialog.findViewById(R.id.dialogContent);
        FontUtility.setFonts(this, 16, dialogTitle);
        FontUtility.setFonts(this, 16, dialogContent);
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnClose));
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers the purchase. Back and outside taps are disabled, so one of the three buttons must
     * close it.
     */
    protected void showRemoveAdsDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_remove_ads);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogExplain));
        ((TextView)dialog.findViewById(R.id.dialogExplain)).setText("You are using FREE version. Do you want to buy FULL VERSION to remove advertising, popup and get the full functions?");
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnPurchase));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnRestorePurchase));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnClose));

        // Purchase button clicked
        dialog.findViewById(R.id.dialogBtnPurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same resource product id that initIAP registered with the helper.
                launch(getResources().getString(R.string.item_id));
                dialog.dismiss();
            }
        });

        // Restore purchase button clicked
        dialog.findViewById(R.id.dialogBtnRestorePurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Close button clicked
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyApplication) getApplication()).showInterstitialAd(MoreActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing until sku details have arrived. For premium users no helper exists, so the map
     * stays empty and this always returns early.
     */
    private void launch(String skuName) {

        if (!skuDetailsMap.isEmpty()) {
            iapHelper.launchBillingFLow(skuDetailsMap.get(skuName));
        }
    }

    /**
     * Only a purchase in the PURCHASED state whose skus include PRODUCT_ID stores premium. A new
     * adapter then redraws the rows, so the remove-ads row hides.
     */
    private void updatePurchase(Purchase purchase) {
        if (purchase == null || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        for (String sku : purchase.getSkus()) {
            if (sku.equals(PRODUCT_ID)) {
                MySharedPreferences.getInstance(MoreActivity.this).putPremium();
                mListView.setAdapter(new SimpleAdapter(MoreActivity.this, android.R.layout.simple_list_item_1));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is reloaded on every resume, not only on creation.
        loadBannerAd();
    }

    @Override
    public void onSkuListResponse(HashMap<String, SkuDetails> skuDetailsMap) {
        // Replaces the initial empty map, which is what allows launch to proceed.
        this.skuDetailsMap = skuDetailsMap;
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        // The success alert appears before the purchase state is checked; updatePurchase does the
        // filtering.
        alert("Purchase", "Purchase successfully!");
        updatePurchase(purchase);
    }

    @Override
    public void onPurchasehistoryResponse(List<Purchase> purchases) {
        // A null list is skipped. Each purchase in the history gets its own alert, whatever its
        // state, and updatePurchase then decides whether it grants premium.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                alert("Restore Purchase", "Restore the purchase info successfully!");
                updatePurchase(purchase);
            }
        }
    }

    @Override
    public void alert(String title ,String content) {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        ((TextView)dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView)dialog.findViewById(R.id.dialogContent)).setText(content);
        ((TextView)dialog.findViewById(R.id.dialogBtnClose)).setText("OK");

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Premium users never got a helper, so there may be no connection to end.
        if (iapHelper != null) {
            iapHelper.endConnection();
        }
    }
}
