/*
 * Shows the six challenge levels in a list, sends the user to ChallengeLevelActivity for a chosen
 * level, and keeps the two advanced levels for premium users only. onCreate binds the views, then
 * builds the header, list, click handlers and fonts, and for non-premium users sets up an
 * IAPHelper. The helper reports back through onSkuListResponse, onPurchaseCompleted and
 * onPurchasehistoryResponse, and updatePurchase turns a matching purchase into the premium flag
 * and rebuilds the list. onRightClick opens a dialog with a bar chart of completed days per level,
 * formatted by MyValueFormatter.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.utility.Constant;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.purchase.IAPHelper;
import vn.net.zalnenor.base.view.MyYAxisValueFormatter;

public class ChallengesActivity extends BaseActivity implements OnChartValueSelectedListener, IAPHelper.IAPHelperListener {

    /**
     * One row of the level list; Serializable so initControl can put it into the intent for
     * ChallengeLevelActivity as an extra.
     */
    public static class Item implements Serializable {
        public int id;
        public int resId;
        public String title;

        public Item(int id, int resId, String title) {
            this.id = id;
            this.resId = resId;
            this.title = title;
        }
    }

    /**
     * Inflates layout_item_challenge for each row and fills it from an Item; mData is the same
     * list object passed to the ArrayAdapter super constructor.
     */
    public class ListViewAdapter extends ArrayAdapter<Item> {
        // Declare Variables
        private List<Item> mData;
        private Context mContext;

        public ListViewAdapter(Context context, List<Item> data) {
            super(context, 0, data);
            this.mData = data;
            this.mContext = context;


        }

        public List<Item> getData() {
            return mData;
        }

        /**
         * Reuses the recycled view when one is given, and sets text, font and thumbnail on each
         * call, since a recycled row still holds the previous item's values.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Get the data item for this position
            Item myValue = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_challenge, parent, false);
            }

            TextView title = view.findViewById(R.id.txtName);
            title.setText(myValue.title);
            FontUtility.setFonts(mContext, 17, title);


            // the Image
            ImageView img = view.findViewById(R.id.imgThumb);
            img.setImageResource(myValue.resId);

            // the arrow image; a locked variant for premium-only levels
            ImageView imgMuiTen = view.findViewById(R.id.imgMuiten);

            // The premium flag is read again for every row, so a list rebuilt after a purchase
            // shows the plain arrow on all rows.
            if (MySharedPreferences.getInstance(ChallengesActivity.this).isPremium()) {
                imgMuiTen.setImageResource(R.drawable.muiten);
            } else {
                // Ids 5 and 6 are the two ADVANCED rows built in initData; the same pair is
                // blocked in the item click handler, so the two checks must stay in step.
                if (myValue.id == 5 || myValue.id == 6) {
                    imgMuiTen.setImageResource(R.drawable.muiten10);
                } else {
                    imgMuiTen.setImageResource(R.drawable.muiten);
                }
            }

            return view;
        }
    }


    /**
     * X axis labels for the chart; setData picks them with i % 6, so there is one label per level.
     */
    protected String[] labels = new String[]{"1", "2", "3", "4", "5", "6"};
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

    @BindView(R.id.listView)
    ListView listView;


    private static final String TAG = "Tab5Fragment";
    protected BarChart chart;

    /**
     * Stays null for users who are already premium, because iniIAP only creates it otherwise;
     * onDestroy checks for that.
     */
    IAPHelper iapHelper;
    private String PRODUCT_ID;
    private List<String> skuList;
    final String className = this.getClass().getSimpleName();
    /**
     * Filled by onSkuListResponse; until then it is empty and launch does nothing.
     */
    HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();
    private Typeface mTf;
    List<Item> items;


    /**
     * Only non-premium users get a billing helper, asked about the single product id from the
     * item_id string resource.
     */
    private void iniIAP() {
        if (!MySharedPreferences.getInstance(this).isPremium()) {
            this.PRODUCT_ID = getResources().getString(R.string.item_id);
            this.skuList = Arrays.asList(this.PRODUCT_ID);
            this.iapHelper = new IAPHelper(this, this, this.skuList);
        }
    }

    /**
     * All four tab buttons open another activity and finish this one, so only one tab activity
     * stays on the back stack.
     */
    private void initBottomControl() {
        btnExcercises.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ChallengesActivity.this, ExcercisesActivity.class);
                ChallengesActivity.this.startActivity(intent);
                ChallengesActivity.this.finish();
            }
        });

        btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ChallengesActivity.this, AlarmActivity.class);
                ChallengesActivity.this.startActivity(intent);
                ChallengesActivity.this.finish();
            }
        });

        btnInfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ChallengesActivity.this, InforActivity.class);
                ChallengesActivity.this.startActivity(intent);
                ChallengesActivity.this.finish();
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ChallengesActivity.this, MoreActivity.class);
                ChallengesActivity.this.startActivity(intent);
                ChallengesActivity.this.finish();
            }
        });

    }

    /**
     * Must run after ButterKnife.bind and after initData, because the handlers use the bound views
     * and the items list.
     */
    private void initControl() {


        initBottomControl();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // The position indexes items directly, which works because initData gives the
                // adapter this same list.
                Item item = items.get(position);

                // Non-premium users who tap level 5 or 6 get the purchase dialog and do not open
                // the level.
                if (!MySharedPreferences.getInstance(ChallengesActivity.this).isPremium()) {
                    if (item.id == 5 || item.id == 6) {
                        showRemoveAdsDialog();
                        return;
                    }
                }

                Intent intent = new Intent(ChallengesActivity.this, ChallengeLevelActivity.class);
                intent.putExtra(ChallengeLevelActivity.EXTRA_LEVEL, item);
                ChallengesActivity.this.startActivity(intent);

            }
        });
    }

    /**
     * Builds the six levels with ids 1 to 6; the ids are also the level ids that setData passes to
     * DatabaseManager, so the chart bars line up with these rows.
     */
    private void initData() {


        items = new ArrayList<>();
        items.add(new Item(1, R.drawable.level0, "BEGINNER LEVEL 1"));
        items.add(new Item(2, R.drawable.level0, "BEGINNER LEVEL 2"));


        items.add(new Item(3, R.drawable.level1, "INTERMEDIATE LEVEL 1"));
        items.add(new Item(4, R.drawable.level1, "INTERMEDIATE LEVEL 2"));

        items.add(new Item(5, R.drawable.level2, "ADVANCED LEVEL 1"));
        items.add(new Item(6, R.drawable.level2, "ADVANCED LEVEL 2"));


        // A new adapter is made on each call, which lets updatePurchase call initData again to
        // redraw every row with the new premium state.
        ListViewAdapter adapter = new ListViewAdapter(this,
                items);

        listView.setAdapter(adapter);

    }

    private void initFont() {
        FontUtility.setFonts(this, 17, this.lblTitle);
    }


    private void initUI() {
        // Formats the header title as "30 DAY " followed by the tittle string resource.
        this.setupHeader(0, String.format("30 DAY %s", getResources().getString(R.string.tittle)), R.drawable.chart_icon);

        this.btnChallenges.setImageResource(R.drawable.tab1_1);
        this.showTip();
    }


    /**
     * Does nothing until the SKU details have arrived; after that it starts the billing flow for
     * the details stored under the given sku.
     */
    private void launch(String sku) {
        if (!this.skuDetailsMap.isEmpty()) {
            iapHelper.launchBillingFLow(skuDetailsMap.get(sku));
        }
    }


    /**
     * Builds one bar per level from DatabaseManager counts and hands the data to chart, so chart
     * must already be set, as onRightClick does before calling it.
     */
    private void setData(int count, float range) {

        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // With count 6 this yields the labels "1" to "6" in order.
            xVals.add(labels[i % 6]);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            // Level ids start at 1 while the bar index starts at 0: bar i = 0 shows the completed
            // days of level 1.
            float val = DatabaseManager.countCompleteDayWithLevelID(i + 1);
            yVals1.add(new BarEntry(val, i));
        }

        BarDataSet set1;

        set1 = new BarDataSet(yVals1, "DataSet");
        set1.setBarSpacePercent(50f);
        set1.setColors(Constant.CHART_COLORS);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(mTf);

        // custom value formatter
        MyValueFormatter formatter = new MyValueFormatter();
        data.setValueFormatter(formatter);

        chart.setData(data);
    }

    /**
     * Shows a modal tooltip under the imageRight view and records it through putShowTip under this
     * class's simple name.
     */
    private void showTip() {
        int showTipCount = MySharedPreferences.getInstance(this).getShowTipCount(this.className);
        // Once the stored count for this class name is 2 or more, no tooltip is shown.
        if (2 <= showTipCount)
            return;

        new SimpleTooltip.Builder(this)
                .anchorView(this.findViewById(R.id.imageRight))
                .text("View the chart progress of all levels!")
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .transparentOverlay(false)
                .modal(true)
                .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                .textColor(getResources().getColor(R.color.white))
                .build()
                .show();

        MySharedPreferences.getInstance(this).putShowTip(this.className);
    }

    /**
     * Ignores purchases in any state other than PURCHASED, such as pending ones, so only completed
     * payments unlock the premium levels.
     */
    private void updatePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        for (String sku :
                purchase.getSkus()) {
            // PRODUCT_ID is only set by iniIAP, so this match depends on iniIAP having run for a
            // non-premium user.
            if (sku.equals(PRODUCT_ID)) {
                (new StringBuilder()).append("updatePurchase ID: ").append(this.PRODUCT_ID);
                MySharedPreferences.getInstance(this).putPremium();
                // Rebuilds the list so the arrows and the click check pick up the new premium flag
                // at once.
                this.initData();
            }
        }
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    @SuppressLint("NewApi")
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
    }


    /**
     * Implements the helper's alert callback with a full-width dialog whose only button closes it;
     * touching outside does not close it.
     */
    @Override
    public void alert(String title, String text) {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Dialog Title
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogContent)).setText(text);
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

    /**
     * Back is handed to handleBack instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the bound views cannot be found;
        // initUI also needs btnChallenges bound.
        this.setContentView(R.layout.activity_challenges);
        ButterKnife.bind(this);
        this.initUI();
        this.initData();
        this.initControl();
        this.initFont();
        // Billing is set up last, after the list is built.
        this.iniIAP();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The helper exists only if the user was not premium when the activity was created.
        if (this.iapHelper != null) {
            this.iapHelper.endConnection();
        }
    }

    /**
     * Shows the success alert before updatePurchase, even if the purchase is not in the PURCHASED
     * state.
     */
    @Override
    public void onPurchaseCompleted(Purchase purchase) {
        alert("Purchase", "Purchase successfully!");

        this.updatePurchase(purchase);
    }

    /**
     * A null list is ignored; otherwise one restore alert is shown for each purchase, and each
     * purchase is checked by updatePurchase.
     */
    @Override
    public void onPurchasehistoryResponse(List<Purchase> purchaseList) {
        if (null != purchaseList) {
            for (Purchase purchase : purchaseList) {
                alert("Restore Purchase", "Restore the purchase info successfully!");
                this.updatePurchase(purchase);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.loadBannerAd();

    }

    /**
     * Builds a chart dialog that only its close button can dismiss, since back and outside touches
     * are turned off.
     */
    @Override
    protected void onRightClick() {

        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_chart);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.chart = dialog.findViewById(R.id.chart1);
        // Posted so it runs after the chart is attached; the minimum height is a fifth of the
        // display height, for example 1920 px gives 384 px.
        this.chart.post(new Runnable() {
            @Override
            public void run() {
                Display display = getWindowManager().getDefaultDisplay();
                double maxHeight = display.getHeight();
                chart.setMinimumHeight((int) maxHeight / 5);
            }
        });


        this.chart.setOnChartValueSelectedListener(this);
        this.chart.setDrawBarShadow(false);
        this.chart.setDrawValueAboveBar(true);
        this.chart.setDescription("");
        this.chart.setPinchZoom(false);
        this.chart.setDrawGridBackground(false);
        this.chart.setOnChartValueSelectedListener(this);
        this.chart.setDragEnabled(true);
        this.chart.setScaleYEnabled(false);
        this.chart.setNoDataText("");
        this.chart.setNoDataTextDescription("");
        this.chart.setDrawGridBackground(false);
        this.chart.setHighlightPerDragEnabled(true);
        this.chart.setHighlightPerTapEnabled(true);
        this.chart.getLegend().setEnabled(false);
        this.chart.setDoubleTapToZoomEnabled(false);
        // The left axis runs from 0 to 30 with about 10 labels that are not forced, matching a
        // 30-day programme.
        this.chart.setMaxVisibleValueCount(30);

        this.chart.getAxisRight().setDrawLabels(false);

        this.mTf = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro_Regular.ttf");


        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setSpaceBetweenLabels(0);


        MyYAxisValueFormatter yAxisFormatter = new MyYAxisValueFormatter();

        YAxis leftAxis = this.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisMaxValue(30f);
        leftAxis.setLabelCount(10, false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(yAxisFormatter);
        leftAxis.setPosition(YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinValue(0f);

        // The typeface and axes are set first, since setData uses mTf for the bar value text.
        this.setData(6, 30);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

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
     * Stores the SKU details that launch looks up by product id.
     */
    @Override
    public void onSkuListResponse(HashMap<String, SkuDetails> map) {
        this.skuDetailsMap = map;
    }

    /**
     * Offers the purchase; Purchase starts billing for item_id if the details have loaded, Restore
     * only closes the dialog, and Close shows an interstitial ad before closing.
     */
    protected void showRemoveAdsDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_remove_ads);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Dialog Title
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTitle));


        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogExplain));
        ((TextView) dialog.findViewById(R.id.dialogExplain)).setText("You are using FREE version. Do you want to buy FULL VERSION to remove advertising, popup and get the full functions?");

        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnPurchase));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnRestorePurchase));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnClose));

        dialog.findViewById(R.id.dialogBtnPurchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyApplication) getApplication()).showInterstitialAd(ChallengesActivity.this);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Labels each bar with a whole number of days; a zero bar gets no label.
     */
    class MyValueFormatter implements ValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            // Rounds to an integer with thousands grouping, for example 1234.0 gives "1,234".
            mFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

            // For example 0 gives "", 1 gives "1 day" and 3 gives "3 days".
            if (0 == value)
                return "";
            else if (1 == value)
                return mFormat.format(value) + " day";
            else
                return mFormat.format(value) + " days";
        }
    }
}
