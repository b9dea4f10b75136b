/*
 * Checks the biorhythm screen: picking a birth date in a dialog fills in today's three values and
 * a 30-day line chart, and the date is kept for a later launch. The birth date is set exactly
 * 10000 days before today, so the expected cycle positions are the same whatever day the test
 * runs.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.TimeUtility;
import vn.net.zalnenor.base.view.CustomDatePicker;

@RunWith(RobolectricTestRunner.class)
public class NhipSinhHocActivityTest {

    // 10000 days lived: 10000 % 23 = 18, % 28 = 4, % 33 = 1.
    private static final String VALUES_10000 = "Physical: -98%\nEmotional: 78%\nIntellectual: 19%";

    private static String text(NhipSinhHocActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedBirthDateIsKeptAndGivesTodaysValuesAndThirtyDayChart() {
        NhipSinhHocActivity activity = Robolectric.buildActivity(NhipSinhHocActivity.class).setup().get();
        assertEquals("Today: " + TimeUtility.getCurrentDate(), text(activity, R.id.today));
        assertEquals("", text(activity, R.id.lblValues));
        // Before any birth date is known the values label is empty and the chart has no data.
        assertNull(((LineChart) activity.findViewById(R.id.lchartBiorhythm)).getData());

        activity.findViewById(R.id.lblBirthDate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.DAY_OF_MONTH, -10000);
        CustomDatePicker picker = dialog.findViewById(R.id.datePicker);
        ((DatePicker) picker.getChildAt(0)).updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.dialogBtnChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Each value is 100·sin(2π·r/period) rounded: 100·sin(2π·18/23) ≈ -97.9 gives -98%,
        // 100·sin(2π·4/28) ≈ 78.2 gives 78%, 100·sin(2π·1/33) ≈ 18.9 gives 19%.
        assertEquals(VALUES_10000, text(activity, R.id.lblValues));
        assertEquals(String.format("Birth date: %d/%02d/%02d", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH) + 1,
                birth.get(Calendar.DAY_OF_MONTH)), text(activity, R.id.lblBirthDate));
        LineData data = ((LineChart) activity.findViewById(R.id.lchartBiorhythm)).getData();
        // Three data sets, the third being the intellectual cycle, each with 30 daily entries; the
        // first x label is today's date with its first five characters dropped.
        assertEquals(3, data.getDataSetCount());
        assertEquals(30, data.getXValCount());
        assertEquals(TimeUtility.getCurrentDate().substring(5), data.getXVals().get(0));
        // Day 5 from today: 10005 days, intellectual 10005 % 33 = 6.
        assertEquals(100 * Math.sin(2 * Math.PI * 6 / 33), data.getDataSetByIndex(2).getEntryForIndex(5).getVal(), 0.01);
        assertEquals(30, data.getDataSetByIndex(0).getEntryCount());

        // Kept for the next visit.
        NhipSinhHocActivity again = Robolectric.buildActivity(NhipSinhHocActivity.class).setup().get();
        assertEquals(VALUES_10000, text(again, R.id.lblValues));
    }
}
