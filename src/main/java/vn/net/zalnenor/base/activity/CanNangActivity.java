/*
 * Shows a 30-day weight and fat history as a two-axis line chart, paired with a swipeable pager of
 * per-day input pages whose last page is today. On create, every stored daily record is loaded
 * into a date-keyed map of InputDataModel, and the pager adapter and the input handlers share that
 * map. The chart is rebuilt from database lookups for the 30 days ending at `now`. Swiping a page
 * updates the date labels, picks that day's model, refreshes the visible input fragment and
 * highlights the same index on the chart, and tapping a chart point moves the pager there. Values
 * returned by the keypad activity are written into the current model, saved, and the chart is
 * redrawn.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.DailyData;
import vn.net.zalnenor.base.utility.Constant;
import vn.net.zalnenor.base.utility.DatetimeUtils;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.StringUtility;
import vn.net.zalnenor.base.utility.TimeUtility;
import vn.net.zalnenor.base.view.WeightCustomXAxisValueFormatter;
import vn.net.zalnenor.base.view.fragment.InputValueFragment;

/**
 * Implements the chart selection listener so that taps on the chart can drive the pager.
 */
public class CanNangActivity extends BaseActivity implements
        OnChartValueSelectedListener {
    public static final String DATE = "DATE";
    public static final String WEIGHT = "WEIGHT";
    public static final String FAT = "FAT";
    /**
     * Matched in onActivityResult: the fat code routes the keypad value to fat, and the weight
     * code routes it to weight with unit handling.
     */
    public static final int REQUEST_CODE_FAT = 1;
    public static final int REQUEST_CODE_WEIGHT = 2;
    /**
     * Number of days shown, used both as the pager's page count and as the chart's x slots. Index
     * i stands for the day i - MAX_PAGE + 1 relative to today, so index 29 is today and index 0 is
     * 29 days earlier.
     */
    private static final int MAX_PAGE = 30;
    /**
     * Key under which the tooltip show count is stored.
     */
    final String simpleName = getClass().getSimpleName();
    /**
     * Chart entries rebuilt by initDataForChart, with each entry's x index being its day slot.
     */
    private List<Entry> data_fat;
    private List<Entry> data_weight;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.lchartWeight)
    LineChart mChart;
    private List<DailyData> mAllDailyData;
    /**
     * Keyed by the date string from DailyData.getDate(). The adapter receives this same map, so
     * entries added later by initCurrentFragData are visible to it.
     */
    private Map<String, InputDataModel> mInputDataMap;
    private InputVPAdapter mInputVPAdapter;
    private ViewPager mInputPager = null;
    /**
     * Starts on the last page (today) and tracks the selected page; it also forms part of the
     * fragment tag in updateCurrentInputFragment.
     */
    private int mCurrentInputValueFrag = MAX_PAGE - 1;
    private TextView mTvDayOfWeek;
    private TextView mLblDate;
    private Button mBtnPrevious;
    private Button mBtnNext;
    /**
     * Captured once when the activity is constructed; chart days count back from it, while the
     * pager recomputes today through TimeUtility at each call.
     */
    private Calendar now = Calendar.getInstance();
    /**
     * Model of the selected day; after initCurrentFragData it is the same object that is stored in
     * mInputDataMap.
     */
    private InputDataModel mCurrentData;

    /**
     * Fills the deltas by comparing against the previous day's model, where -1 means no value. For
     * example, weight 70.5 today and 71.0 yesterday gives deltaWeight "-0.5". If there is no entry
     * for yesterday, or either side is -1, the existing delta is left untouched; a zero change
     * sets it to null.
     */
    private static void adjustInputData(Map<String, InputDataModel> dataMap, InputDataModel data) {
        // The key returned by getDayBeforDays must use the same format as the map keys, or the
        // lookup finds nothing.
        InputDataModel yesterdayData = dataMap.get(TimeUtility.getDayBeforDays(data.date, 1));

        if (null != yesterdayData) {
            if (data.weight > -1 && yesterdayData.weight > -1) {
                float change = data.weight - yesterdayData.weight;
                if (change != 0)
                    data.deltaWeight = String.valueOf(change);
                else
                    data.deltaWeight = null;
            }

            if (data.fat > -1 && yesterdayData.fat > -1) {
                float change = data.fat - yesterdayData.fat;
                if (change != 0)
                    data.deltaFat = String.valueOf(change);
                else
                    data.deltaFat = null;
            }
        }
    }

    /**
     * Returns the weekday name wrapped in parentheses with a leading space, ready to append after
     * the date label.
     */
    private String getDayOfWeekLabel(String date) {
        return " (" + TimeUtility.dayOfWeek(getApplicationContext(), date) + ")";
    }

    /**
     * Builds the 30 x-axis labels: entry i is the day offset i - MAX_PAGE + 1 from `now`,
     * formatted "d/M" (day then month, without leading zeros).
     */
    private List<String> getListDayAfterDay() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < MAX_PAGE; i++) {
            // Index i always equals the current list size, so each call appends.
            list.add(
                    i,
                    DatetimeUtils.convertToNewTimeFormat(
                            DatetimeUtils.getDayAfterDays(
                                    DatetimeUtils.converDateToString(now.getTime()),
                                    i - MAX_PAGE + 1
                            ),
                            "yyyy/MM/dd HH:mm:ss",
                            "d/M"
                    )
            );
        }
        return list;
    }

    /**
     * Loads every stored record into mInputDataMap with null deltas, then selects today's model.
     */
    private void init() {
        mAllDailyData = DatabaseManager.getListAllDailyDatas();
        mInputDataMap = new HashMap<String, InputDataModel>();
        DailyData dailyData;
        InputDataModel inputData;
        for (int i = 0; i < mAllDailyData.size(); i++) {
            dailyData = mAllDailyData.get(i);
            // Rebuilds mDate in memory from the yyyyMMdd mKeyDate as year/month/day joined by
            // slashes. This requires mKeyDate to have at least eight characters, or substring
            // throws.
            dailyData.mDate = dailyData.mKeyDate.substring(0, 4) + "/" + dailyData.mKeyDate.substring(4, 6) + "/" + dailyData.mKeyDate.substring(6, 8);
            inputData = new InputDataModel(
                    dailyData.getDate(),
                    dailyData.getFat(),
                    dailyData.getWeight(),
                    null,
                    null
            );
            mInputDataMap.put(dailyData.getDate(), inputData);
        }
        // Makes sure mCurrentData exists for today before the pager or the keypad results use it.
        initCurrentFragData(TimeUtility.getCurrentDate());
    }

    /**
     * Configures the chart and replaces its data. It is called from onCreate (twice, once through
     * initData), from every onResume and from refreshGraph, and each call rereads the database
     * through buildChartData.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDragEnabled(true);
        // Pinch-zoom scales only the x axis.
        mChart.setScaleYEnabled(false);

        // no description text
        mChart.setDescription("");
        mChart.setNoDataText("");
        mChart.setNoDataTextDescription("");
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setHighlightPerTapEnabled(true);
        Legend legend = mChart.getLegend();
        // The legend is hidden; the left and right axis text use the same colours as the weight
        // and fat lines.
        legend.setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        LineData data = buildChartData();
        mChart.setData(data);

        YAxis yAxisLeft = mChart.getAxisLeft();
        int textColorLeft = Constant.WEIGHT_COLORS[0];
        yAxisLeft.setTextColor(textColorLeft);

        /**
         * Update min max axis
         */
        int weightUnit = MySharedPreferences.getInstance(this).getWeightUnit();
        // Axis limits are scaled by 0.45359236, the number of kilograms per pound, exactly as the
        // plotted weight entries are, so the line stays within the axis for either weightUnit
        // setting.
        if (weightUnit == 0) {
            // Axis bounds come from database-wide min and max, not from the 30 days shown.
            yAxisLeft.setAxisMaxValue(DatabaseManager.getMaxWeight());
            yAxisLeft.setAxisMinValue(DatabaseManager.getMinWeight());
        } else {
            yAxisLeft.setAxisMaxValue(DatabaseManager.getMaxWeight() * Constant.KG_PER_LB);
            yAxisLeft.setAxisMinValue(DatabaseManager.getMinWeight() * Constant.KG_PER_LB);
        }
        yAxisLeft.setTypeface(FontUtility.getTypeface(this, 17));

        yAxisLeft.setDrawGridLines(true);

        YAxis yAxisRight = mChart.getAxisRight();
        int textColorRight = Constant.WEIGHT_COLORS[1];
        yAxisRight.setTextColor(textColorRight);

        // The fat set is drawn against this right axis, which always starts at 0.
        yAxisRight.setAxisMaxValue(DatabaseManager.getMaxFat());
        yAxisRight.setTypeface(FontUtility.getTypeface(this, 17));
        yAxisRight.setAxisMinValue(0);
        yAxisRight.setDrawGridLines(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(Color.rgb(8, 255, 5));
        xAxis.setTypeface(FontUtility.getTypeface(this, 14));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        // The label list lines up with the entries' x indices, because both are built from `now`
        // with the same offsets.
        xAxis.setValueFormatter(new WeightCustomXAxisValueFormatter(getListDayAfterDay()));
    }

    /**
     * Find-or-create: a day with no record gets weight and fat of -1 (no value) and is put into
     * the map, so later edits land in the shared map.
     */
    private void initCurrentFragData(String date) {
        mCurrentData = mInputDataMap.get(date);
        if (null == mCurrentData) {
            mCurrentData = new InputDataModel(date, -1, -1, null, null);
            mInputDataMap.put(date, mCurrentData);
        }
    }

    private void initData() {
        initChart();
    }

    /**
     * For each of the 30 slots, looks up the record by its yyyyMMdd key. Values of -1 or 0 are
     * skipped, so empty days appear as gaps instead of dropping the line to zero.
     */
    private void initDataForChart() {
        data_fat = new ArrayList<Entry>();
        data_weight = new ArrayList<Entry>();

        String key, datePlain;
        DailyData dailyData;
        for (int i = 0; i < MAX_PAGE; i++) {
            // Offset i - MAX_PAGE + 1 gives -29 for i = 0 and 0 (today) for i = 29.
            datePlain = DatetimeUtils.getDayAfterDays(DatetimeUtils.converDateToString(now.getTime()), i - MAX_PAGE + 1);
            key = DatetimeUtils.convertToNewTimeFormat(datePlain, "yyyy/MM/dd HH:mm:ss", "yyyyMMdd");
            dailyData = DatabaseManager.getDaylyDataWithId(key);
            if (null != dailyData) {
                // The weight is stored in the weightUnit-0 unit and multiplied by
                // 0.45359236 for display otherwise.
                if (-1 != dailyData.mWeight && 0 != dailyData.mWeight) {
                    int weightUnit = MySharedPreferences.getInstance(this).getWeightUnit();
                    if (weightUnit == 0) {
                        data_weight.add(new Entry(dailyData.mWeight, i));
                    } else {
                        data_weight.add(new Entry(dailyData.mWeight * Constant.KG_PER_LB, i));
                    }
                }

                if (-1 != dailyData.mFat && 0 != dailyData.mFat) {
                    // Fat is plotted unconverted whatever the weight unit setting.
                    data_fat.add(new Entry(dailyData.mFat, i));
                }
            }
        }
    }

    /**
     * Shows today as dd/MM/yyyy by slicing fixed positions of the "yyyy/MM/dd" style string
     * returned by getCurrentDate.
     */
    private void initDateLbl() {
        String dayPlain = TimeUtility.getCurrentDate();
        mLblDate.setText(dayPlain.substring(8, 10) + "/" + dayPlain.substring(5, 7) + "/" + dayPlain.substring(0, 4));
        mTvDayOfWeek.setText(getDayOfWeekLabel(dayPlain));
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
        FontUtility.setFonts(this, 17, mLblDate);
        FontUtility.setFonts(this, 17, mTvDayOfWeek);
    }

    /**
     * Runs on every onResume. It installs a fresh adapter over the shared map, restores the last
     * selected page and replaces the page and button listeners.
     */
    private void initInputPager() {
        mInputPager = findViewById(R.id.graph_act_vp_input);
        mInputVPAdapter = new InputVPAdapter(getSupportFragmentManager(), mInputDataMap);
        mInputPager.setAdapter(mInputVPAdapter);
        mInputPager.setCurrentItem(mCurrentInputValueFrag);
        mInputPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int currentPageIndex) {
                        Log.i("Page selected", String.valueOf(currentPageIndex));
                        // The last page is today, so Next is hidden there.
                        if (currentPageIndex == MAX_PAGE - 1) {
                            mBtnNext.setVisibility(View.INVISIBLE);
                        } else {
                            mBtnNext.setVisibility(View.VISIBLE);
                        }
                        // Must be set before updateCurrentInputFragment, which builds the fragment
                        // tag from it.
                        mCurrentInputValueFrag = currentPageIndex;
                        String dayPlain = TimeUtility.getDayAfterDays(TimeUtility.getCurrentDate(), currentPageIndex - MAX_PAGE + 1);
                        mLblDate.setText(dayPlain.substring(8, 10) + "/" + dayPlain.substring(5, 7) + "/" + dayPlain.substring(0, 4));
                        mTvDayOfWeek.setText(getDayOfWeekLabel(dayPlain));
                        // The model must be selected before the fragment update, so the fragment
                        // receives this day's data and deltas.
                        initCurrentFragData(dayPlain);
                        updateCurrentInputFragment();
                        // The page index equals the chart x index; data set 0 is the weight line.
                        mChart.highlightValue(new Highlight(currentPageIndex, 0));
                    }
                });
        // The buttons only step the pager by one page; onPageSelected does the rest of the work.
        mBtnPrevious.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                mInputPager.setCurrentItem(mCurrentInputValueFrag - 1, true);
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                mInputPager.setCurrentItem(mCurrentInputValueFrag + 1, true);
            }
        });
    }

    /**
     * Wires the header, the date views and the first-run tooltip. The date views must be found
     * before initDateLbl writes to them.
     */
    private void initUI() {
        setupHeader(R.drawable.btn_back, "WEIGHT CHART", R.drawable.icon_settings);
        mTvDayOfWeek = findViewById(R.id.lblDayOfWeek);
        mLblDate = findViewById(R.id.lblDate);
        mBtnPrevious = findViewById(R.id.btnPrevious);
        mBtnNext = findViewById(R.id.btnNext);

        initDateLbl();

        showTip();
    }

    private void initControl() {
    }

    /**
     * Persists mCurrentData: it inserts a new record when none exists for the day's key, and
     * otherwise updates only the weight and fat of the existing record. It then refreshes the
     * visible page and rebuilds the chart from the database.
     */
    private void refreshGraph() {
        DailyData dailyData = new DailyData(
                mCurrentData.date,
                TimeUtility.dayOfWeek(mCurrentData.date),
                mCurrentData.weight,
                mCurrentData.fat
        );

        DailyData existingData = DatabaseManager.getDaylyDataWithId(dailyData.getKeyDate());
        if (null == existingData) {
            dailyData.save();
        } else {
            existingData.setWeight(mCurrentData.weight);
            existingData.setFat(mCurrentData.fat);
            existingData.save();
        }

        // Recomputes the deltas and pushes them to the current page.
        updateCurrentInputFragment();
        initChart();
        mChart.invalidate();
        mChart.notifyDataSetChanged();
    }

    /**
     * Shows the unit-switch tip only while the stored count for this activity is below 2, and
     * records the showing through putShowTip. Dismissing it opens the swipe tip.
     */
    private void showTip() {
        int showCount = MySharedPreferences.getInstance(this).getShowTipCount(simpleName);
        if (2 > showCount) {

            SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this)
                    .anchorView(findViewById(R.id.imageRight))
                    .text("Click here to changing the weight unit (lbs or kg)!")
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
                            // Chains the second tip so the two are shown one after the other.
                            showTipView();
                        }
                    });

            SimpleTooltip finalTip = builder.build();
            finalTip.show();

            MySharedPreferences.getInstance(this).putShowTip(simpleName);
        }
    }

    /**
     * Second tip, anchored on the input pager.
     */
    private void showTipView() {
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this)
                .anchorView(findViewById(R.id.graph_act_vp_input))
                .text("You can swipe left or right to view and input the weight and fat!")
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .transparentOverlay(false)
                .modal(true)
                .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                .textColor(getResources().getColor(R.color.white));

        SimpleTooltip finalTip = builder.build();
        finalTip.show();
    }

    /**
     * Finds the visible page by the "android:switcher:<pagerId>:<position>" tag that
     * FragmentPagerAdapter gives the fragments it adds. The deltas are recomputed from the map
     * before the fragment is updated.
     */
    private void updateCurrentInputFragment() {
        InputValueFragment frag = (InputValueFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.graph_act_vp_input + ":" + mCurrentInputValueFrag);

        adjustInputData(mInputDataMap, mCurrentData);

        frag.update(mCurrentData);
    }

    /**
     * Weights use the left axis and fat the right axis. The x values are only
     * "0".."29"; the shown labels come from WeightCustomXAxisValueFormatter.
     */
    protected LineData buildChartData() {
        // Refills data_weight and data_fat from the database before the data sets wrap them.
        initDataForChart();
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();

        LineDataSet weightDataSet = new LineDataSet(data_weight, "Weight");
        weightDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        weightDataSet.setLineWidth(2.0f);
        weightDataSet.setColor(Constant.WEIGHT_COLORS[0]);
        weightDataSet.setDrawValues(false);
        weightDataSet.setDrawCircles(true);
        weightDataSet.setCircleRadius(2.0f);
        weightDataSet.setCircleColor(Constant.WEIGHT_COLORS[0]);
        weightDataSet.setHighLightColor(Color.rgb(8, 255, 5));
        weightDataSet.setHighlightLineWidth(2.0f);
        // Only a vertical highlight line is drawn, marking the selected day.
        weightDataSet.setDrawHorizontalHighlightIndicator(false);
        sets.add(weightDataSet);

        LineDataSet fatDataSet = new LineDataSet(data_fat, "Fat");
        fatDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        fatDataSet.setLineWidth(2.0f);
        fatDataSet.setColor(Constant.WEIGHT_COLORS[1]);
        fatDataSet.setDrawValues(false);
        fatDataSet.setDrawCircles(true);
        fatDataSet.setCircleRadius(2.0f);
        fatDataSet.setCircleColor(Constant.WEIGHT_COLORS[1]);
        fatDataSet.setHighLightColor(Color.rgb(8, 255, 5));
        fatDataSet.setHighlightLineWidth(2.0f);
        fatDataSet.setDrawHorizontalHighlightIndicator(false);
        fatDataSet.setColor(Constant.WEIGHT_COLORS[1]);
        sets.add(fatDataSet);

        return new LineData(ChartData.generateXVals(0, MAX_PAGE), sets);
    }

    /**
     * Ignores cancelled results. Otherwise it reads the keypad value as a double extra, stores it
     * in the current model and persists it through refreshGraph; unknown request codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            // Nothing todo
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_FAT:
                // The value is narrowed to float and passed to normalizeValue with 99.99 for fat.
                mCurrentData.fat = StringUtility.normalizeValue((float) data.getDoubleExtra(KeyPadActivity.KEY_VALUE, 0.0), 99.99f);
                refreshGraph();
                break;
            case REQUEST_CODE_WEIGHT:
                int weightUnit = MySharedPreferences.getInstance(this).getWeightUnit();
                if (0 == weightUnit) {
                    // With unit 0 the entered weight is stored as typed.
                    mCurrentData.weight = StringUtility.normalizeValue((float) data.getDoubleExtra(KeyPadActivity.KEY_VALUE, 0.0), 9999.99f);
                } else {
                    // A weight entered in the other unit is divided by 0.45359236 so the database
                    // keeps the weightUnit-0 unit.
                    mCurrentData.weight = StringUtility.normalizeValue((float) data.getDoubleExtra(KeyPadActivity.KEY_VALUE, 0.0) / Constant.KG_PER_LB, 9999.99f);
                }
                refreshGraph();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cannang);
        ButterKnife.bind(this);

        init();
        initUI();
        initData();
        initControl();
        initChart();
        initFont();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNothingSelected() {
    }

    @Override
    protected void onResume() {
        // Rebuilds the pager and chart on each resume, so a unit change made in SelectUnitActivity
        // shows when the user returns.
        initInputPager();
        initData();
        super.onResume();
        loadBannerAd();
    }

    @Override
    protected void onRightClick() {
        // Opens unit selection; the chart is redrawn with the new unit in onResume.
        startActivity(SelectUnitActivity.class);
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // A point's x index equals its page index, so tapping moves the pager and onPageSelected
        // updates the labels and input page.
        mInputPager.setCurrentItem(e.getXIndex(), true);
    }

    /**
     * Per-day input state: fat and weight use -1 for no value, and the deltas hold the
     * day-over-day difference as text, or null.
     */
    public static class InputDataModel {
        public String date;
        public float fat;
        public float weight;
        public String deltaFat;
        public String deltaWeight;

        public InputDataModel(String date, float fat, float weight, String deltaFat, String deltaWeight) {
            this.date = date;
            this.fat = fat;
            this.weight = weight;
            this.deltaFat = deltaFat;
            this.deltaWeight = deltaWeight;
        }
    }

    /*
     * Input VP Adapter
     */
    static class InputVPAdapter extends FragmentPagerAdapter {
        Map<String, InputDataModel> dataMap;
        Map<String, InputValueFragment> fragmentMap;
        /**
         * Today's date, refreshed in getItemPosition so that page offsets follow a change of day.
         */
        String currentDate;

        public InputVPAdapter(FragmentManager fragmentManager,
                              Map<String, InputDataModel> dataMap) {
            super(fragmentManager);
            this.dataMap = dataMap;
            this.fragmentMap = new HashMap<String, InputValueFragment>();
            currentDate = TimeUtility.getCurrentDate();
        }

        /**
         * Position 29 maps to today. A day missing from the map gets a fresh model that is not
         * stored, unlike initCurrentFragData, and its deltas are computed from the previous day's
         * entry.
         */
        private InputDataModel makeData(int position) {
            String dayPlain = TimeUtility.getDayAfterDays(currentDate, position
                    - MAX_PAGE + 1);
            InputDataModel inputData = dataMap.get(dayPlain);
            if (null == inputData) {
                inputData = new InputDataModel(dayPlain, -1, -1, null, null);
            }
            adjustInputData(dataMap, inputData);
            return inputData;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentMap.remove(position);
            super.destroyItem(container, position, object);
        }

        public InputValueFragment getCurrentPage(int position) {
            return fragmentMap.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return InputValueFragment.newInstance(makeData(position), position);
        }

        /**
         * ViewPager calls this for each page when the data set changes. Each existing fragment is
         * refreshed in place with current data, and the default result keeps the fragment rather
         * than recreating it.
         */
        @Override
        public int getItemPosition(Object object) {
            currentDate = TimeUtility.getCurrentDate();
            InputValueFragment frag = (InputValueFragment) object;
            frag.update(makeData(frag.getPosition()));
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.i("Pos", String.valueOf(position));
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }
    }
}
