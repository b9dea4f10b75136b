/*
 * Shows the biorhythm for the birth date kept in shared preferences. The screen has one text line
 * per cycle with today's percentage, and a 30-day line chart of all three cycles. initData reads
 * the saved date and counts whole days lived with daysBetween. It then scales value by 100 for
 * both the text and the chart. The picker dialog saves a new date and calls initData again to
 * rebuild everything. A saved date of 0 means none has been chosen, and then only the prompt
 * shows.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.simonvt.datepicker.DatePicker;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.Constant;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.TimeUtility;
import vn.net.zalnenor.base.view.CustomDatePicker;

/**
 * Biorhythm of the user's birth date: today's physical, emotional and intellectual values and
 * their cycles over the next 30 days. Each value is sin(2π · days lived / period).
 */
public class NhipSinhHocActivity extends BaseActivity {

    /**
     * CYCLES, PERIODS and Constant.CHART_COLORS are read by the same index. A new cycle needs an
     * entry in each, and only six colors exist.
     */
    static final String[] CYCLES = new String[]{"Physical", "Emotional", "Intellectual"};
    static final int[] PERIODS = new int[]{23, 28, 33};
    private static final int DAYS_SHOWN = 30;
    /**
     * The 24L makes the product long arithmetic.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.today)
    TextView mLblToday;
    private TextView mLblBirthDate;
    private TextView mLblValues;
    private LineChart mChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nhip_sinh_hoc);
        // Binding comes after setContentView, because the bound views are found in that layout.
        ButterKnife.bind(this);
        // initUI sets the label and chart fields before initData writes to them.
        initUI();
        initData();
        initFont();
    }

    private void initUI() {
        setupHeader(R.drawable.btn_back, "BIORHYTHM CHARTS", 0);
        mLblBirthDate = findViewById(R.id.lblBirthDate);
        mLblValues = findViewById(R.id.lblValues);
        mChart = findViewById(R.id.lchartBiorhythm);
        mChart.setDescription("");
        mChart.setNoDataText("");
        // The axis spans -100 to 100 because each plotted point is a value in -1..1 times 100.
        mChart.getAxisLeft().setAxisMinValue(-100f);
        mChart.getAxisLeft().setAxisMaxValue(100f);
        mChart.getAxisRight().setDrawLabels(false);
        mLblBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSelectBirthDate();
            }
        });
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
        FontUtility.setFonts(this, 17, mLblToday);
        FontUtility.setFonts(this, 17, mLblBirthDate);
        FontUtility.setFonts(this, 16, mLblValues);
    }

    private void initData() {
        mLblToday.setText(String.format("Today: %s", TimeUtility.getCurrentDate()));
        long birthDate = MySharedPreferences.getInstance(this).getBirthDate();
        if (birthDate == 0) {
            mLblBirthDate.setText("Tap here to select your birth date");
            mLblValues.setText("");
            return;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthDate);
        // Calendar months count from 0, hence the +1 for display.
        mLblBirthDate.setText(String.format("Birth date: %d/%02d/%02d", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1, birth.get(Calendar.DAY_OF_MONTH)));
        // Today is day 0 of the chart. A future birth date gives a negative count, which value
        // handles like any other.
        long daysLived = daysBetween(birth, Calendar.getInstance());
        String values = "";
        List<String> xVals = new ArrayList<>();
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < CYCLES.length; i++) {
            // Math.round returns a long, which %d prints. Each line ends in a newline, and trim
            // removes the last one.
            values += String.format("%s: %d%%\n", CYCLES[i], Math.round(100 * value(daysLived, PERIODS[i])));
            List<Entry> entries = new ArrayList<>();
            for (int day = 0; day < DAYS_SHOWN; day++) {
                // Example: with 7 days lived and the 28-day period, sin(2π·7/28) = sin(π/2) = 1,
                // plotted as 100 at x index 0.
                entries.add(new Entry((float) (100 * value(daysLived + day, PERIODS[i])), day));
            }
            LineDataSet set = new LineDataSet(entries, CYCLES[i]);
            set.setColor(Constant.CHART_COLORS[i]);
            set.setLineWidth(2.0f);
            set.setDrawValues(false);
            set.setDrawCircles(false);
            sets.add(set);
        }
        for (int day = 0; day < DAYS_SHOWN; day++) {
            // Labels match the entries by index, with day 0 as today; substring(5) drops the first
            // five characters of each date string.
            xVals.add(TimeUtility.getDayAfterDays(TimeUtility.getCurrentDate(), day).substring(5));
        }
        mLblValues.setText(values.trim());
        mChart.setData(new LineData(xVals, sets));
        // invalidate redraws the chart at once, including after a new birth date is chosen.
        mChart.invalidate();
    }

    /**
     * The cycle's value, from -1 to 1, on the given day of life.
     */
    static double value(long daysLived, int period) {
        // 2 * Math.PI is a double, so the whole expression is floating point. For 46 days and the
        // 23-day period, sin(4π) rounds to 0%.
        return Math.sin(2 * Math.PI * daysLived / period);
    }

    static long daysBetween(Calendar from, Calendar to) {
        // Both ends are moved to noon, so the time of day on either Calendar doesn't count.
        // Rounding absorbs a 23- or 25-hour day: 23 hours gives 0.958, which rounds to 1.
        return Math.round((midday(to) - midday(from)) / (double) DAY_MILLIS);
    }

    private static long midday(Calendar date) {
        // The clone leaves the caller's Calendar unchanged.
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private void doSelectBirthDate() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightLight);
        dialog.setContentView(R.layout.layout_dialog_date_picker);
        final CustomDatePicker picker = dialog.findViewById(R.id.datePicker);
        picker.setCalendarViewShown(false);
        // The picker starts on today unless a birth date has been saved.
        final Calendar date = Calendar.getInstance();
        long birthDate = MySharedPreferences.getInstance(this).getBirthDate();
        if (birthDate != 0) {
            date.setTimeInMillis(birthDate);
        }
        // The listener is empty; the chosen date is read from the picker only when Choose is
        // tapped.
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText("Your birth date");
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialogBtnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set changes only year, month and day, so the stored millis keep the time of day
                // in date. daysBetween moves both ends to noon, so that time never affects the
                // count.
                date.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                MySharedPreferences.getInstance(NhipSinhHocActivity.this).putBirthDate(date.getTimeInMillis());
                // The labels and chart are rebuilt with the new date before the dialog closes.
                initData();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
