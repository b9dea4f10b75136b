/*
 * Robolectric tests for the weight-and-fat tracker. It shows 30 daily pages in a view pager, with
 * today at position 29, and includes a keypad activity that returns typed values, a unit selector
 * and a two-series chart. Helpers save and read DailyData rows for "n days before today" and find
 * a pager page by the tag FragmentPagerAdapter gives its fragments. They also drive KeyPadActivity
 * by clicking its keys and its OK button. enter links these steps: it taps a row on today's page,
 * runs a real keypad from the intent sent for a result, and hands that result back through
 * receiveResult, as Android would.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.DailyData;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.TimeUtility;

@RunWith(RobolectricTestRunner.class)
public class CanNangActivityTest {

    private static String day(int before) {
        // Returns the date string for today minus `before` days, as produced by TimeUtility;
        // stored() strips its slashes to form the row id.
        return TimeUtility.getDayBeforDays(TimeUtility.getCurrentDate(), before);
    }

    private static void save(int before, float weight, float fat) {
        // Each saved row carries its date, weekday, weight and fat. The tests use a fat of −1 as
        // "no value", and the third test shows that no fat change is printed against it.
        new DailyData(day(before), TimeUtility.dayOfWeek(day(before)), weight, fat).save();
    }

    private static DailyData stored(int before) {
        // A row id is the date string with its "/" separators removed.
        return DatabaseManager.getDaylyDataWithId(day(before).replace("/", ""));
    }

    private static View page(CanNangActivity a, int page) {
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + position,
        // which lets a page be found without reaching into the adapter.
        return a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.graph_act_vp_input + ":" + page).getView();
    }

    private static String text(CanNangActivity a, int page, int id) {
        return ((TextView) page(a, page).findViewById(id)).getText().toString();
    }

    private static String type(KeyPadActivity pad, int... keys) {
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
        return ((TextView) pad.findViewById(R.id.lblValue)).getText().toString();
    }

    private static double ok(KeyPadActivity pad) {
        pad.findViewById(R.id.buttonOk).performClick();
        // The result code must be RESULT_OK before the value extra is read; −1 is returned only if
        // the extra is missing.
        assertEquals(KeyPadActivity.RESULT_OK, shadowOf(pad).getResultCode());
        return shadowOf(pad).getResultIntent().getDoubleExtra(KeyPadActivity.KEY_VALUE, -1);
    }

    /** Taps a value on today's page, types in the keypad it opens, hands its OK back. */
    private static Intent enter(CanNangActivity a, int row, int... keys) {
        // Page 29 is today, so the tapped row opens a keypad for today's date.
        page(a, 29).findViewById(row).performClick();
        // This call consumes the recorded start-for-result, so each enter() sees only the keypad
        // that its own tap opened.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(KeyPadActivity.class.getName(), sent.intent.getComponent().getClassName());
        KeyPadActivity pad = Robolectric.buildActivity(KeyPadActivity.class, sent.intent).setup().get();
        type(pad, keys);
        ok(pad);
        // Feeds the keypad's result code and intent to the screen's onActivityResult, as the
        // system would on return.
        shadowOf(a).receiveResult(sent.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        return sent.intent;
    }

    @Test
    public void keypadValuesAreStoredShownWithTheChangeAndCharted() {
        // Yesterday is 152 lb with 20 % fat, and today's changes are computed against these
        // values.
        save(1, 152f, 20f);
        CanNangActivity a = Robolectric.buildActivity(CanNangActivity.class).setup().get();
        // Today has no stored row yet, so the weight shows "--".
        assertEquals("--", text(a, 29, R.id.txtWeightValue));
        // The keys 1, 5, 0, dot, 5 type 150.5.
        Intent sent = enter(a, R.id.llWeight, R.id.button1, R.id.button5, R.id.button0, R.id.buttonDot, R.id.button5);
        assertEquals(day(0), sent.getStringExtra("DATE"));
        enter(a, R.id.llFat, R.id.button2, R.id.button1);

        assertEquals("150.50", text(a, 29, R.id.txtWeightValue));
        // 150.50 − 152 = −1.50 lbs and 21 − 20 = +1.00 %.
        assertEquals("-1.50 lbs", text(a, 29, R.id.txtWeightDelta));
        assertEquals("21.00", text(a, 29, R.id.txtFatValue));
        assertEquals("+1.00 %", text(a, 29, R.id.txtFatDelta));
        assertEquals(150.5f, stored(0).getWeight(), 0.001f);
        assertEquals(21f, stored(0).getFat(), 0.001f);
        // Data set 0 holds weight and data set 1 holds fat, and x index 29 is today, matching the
        // pager position.
        assertEquals(150.5f, a.mChart.getData().getDataSetByIndex(0).getEntryForXIndex(29).getVal(), 0.001f);
        assertEquals(21f, a.mChart.getData().getDataSetByIndex(1).getEntryForXIndex(29).getVal(), 0.001f);
    }

    @Test
    public void inKgValuesShowInKgAndAreStoredInLbs() {
        save(1, 150f, -1f);
        ActivityController<CanNangActivity> controller = Robolectric.buildActivity(CanNangActivity.class).setup();
        CanNangActivity a = controller.get();
        // The header's right icon starts the unit selector, which is then built from that intent.
        a.findViewById(R.id.imageRight).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        SelectUnitActivity units = Robolectric.buildActivity(SelectUnitActivity.class, next).setup().get();
        ListView list = units.findViewById(R.id.listView);
        assertEquals("kg", list.getAdapter().getItem(1));
        // Clicking position 1 ("kg") stores weight unit 1 and finishes the selector.
        list.performItemClick(null, 1, 1);
        assertEquals(1, MySharedPreferences.getInstance(a).getWeightUnit());
        assertTrue(units.isFinishing());

        // Pausing and resuming makes the screen reload with the new unit, and idling runs the
        // refresh it posts.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // 150 lb × 0.45359 = 68.04 kg, shown on yesterday's page with a kg unit label.
        assertEquals("68.04", text(a, 28, R.id.txtWeightValue));
        assertEquals("kg", text(a, 28, R.id.txtWeightUnit));
        enter(a, R.id.llWeight, R.id.button7, R.id.button0);
        // Typing 70 in kg stores 70 / 0.45359 ≈ 154.32 lb, because rows are always kept in pounds.
        assertEquals(154.32f, stored(0).getWeight(), 0.001f);
        assertEquals("70.00", text(a, 29, R.id.txtWeightValue));
        // 70.00 − 68.04 = +1.96 kg, with the change shown in the selected unit.
        assertEquals("+1.96 kg", text(a, 29, R.id.txtWeightDelta));
    }

    @Test
    public void aChangeShowsOnlyBetweenTwoStoredValuesAndNotWhenZero() {
        save(2, 140f, 18f);
        save(1, 141f, -1f);
        save(0, 141f, 19f);
        CanNangActivity a = Robolectric.buildActivity(CanNangActivity.class).setup().get();
        // Yesterday 141 against the day before 140 gives +1.00 lbs.
        assertEquals("+1.00 lbs", text(a, 28, R.id.txtWeightDelta));
        assertEquals("141.00", text(a, 29, R.id.txtWeightValue));
        // Today's weight equals yesterday's, and a zero change prints nothing.
        assertEquals("", text(a, 29, R.id.txtWeightDelta));
        assertEquals("19.00", text(a, 29, R.id.txtFatValue));
        // Yesterday's fat is −1, so today's 19 has no previous value to compare with and no change
        // is shown.
        assertEquals("", text(a, 29, R.id.txtFatDelta));
    }

    private static KeyPadActivity pad(String key, String value) {
        // The keypad is started directly, with a date and one value extra; the key WEIGHT or FAT
        // selects which limits apply.
        Intent i = new Intent().putExtra("DATE", "2024/01/15").putExtra(key, value);
        return Robolectric.buildActivity(KeyPadActivity.class, i).setup().get();
    }

    @Test
    public void keypadInputRules() {
        KeyPadActivity weight = pad("WEIGHT", "-1.0");
        // Pressing OK straight away on a stored −1.0 returns 0.0.
        assertEquals(0.0, ok(weight), 0);
        weight = pad("WEIGHT", "-1.0");
        // A leading dot becomes "0.", a second dot is ignored, decimals stop at two.
        assertEquals("0.5", type(weight, R.id.buttonDot, R.id.button5, R.id.buttonDot));
        assertEquals("0.56", type(weight, R.id.button6, R.id.button7));
        // Delete-back removes the last character typed.
        assertEquals("0.5", type(weight, R.id.buttonDeleteBack));
        int del = R.id.buttonDeleteBack;
        // "03" loses its zero; weight stays below 30000.
        assertEquals("3", type(weight, del, del, del, del, R.id.button0, R.id.button3));
        // The zeros build 30, 300 and 3000, and the fourth zero is refused because 30000 is over
        // the limit.
        assertEquals("3000", type(weight, R.id.button0, R.id.button0, R.id.button0, R.id.button0));
        assertEquals(3000.0, ok(weight), 0);
        // A stored 0.0 shows blank, and the first key starts the value.
        weight = pad("WEIGHT", "0.0");
        assertEquals("52", type(weight, R.id.button5, R.id.button2));
        assertEquals(52.0, ok(weight), 0);

        KeyPadActivity fat = pad("FAT", "20.0");
        // The stored 20.0 is shown as "20.0", so 5 gives "20.05" and the 1 is dropped as a third
        // decimal.
        assertEquals("20.05", type(fat, R.id.button5, R.id.button1));
        // Fat stays at most 100.
        assertEquals("100", type(fat, del, del, del, del, del, R.id.button1, R.id.button0, R.id.button0, R.id.button1));
        // The dot is accepted, but 5 is refused because 100.5 exceeds 100.
        assertEquals("100.", type(fat, R.id.buttonDot, R.id.button5));
        // "100." parses as 100.0 on OK.
        assertEquals(100.0, ok(fat), 0);
    }
}
