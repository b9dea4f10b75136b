/*
 * Robolectric tests for the BMI screen. They type into its fields and read back three things: the
 * index text, the index field's background colour and the summary line. JUnit creates a new
 * test-class instance for each test method, so the field initialisers give each test its own
 * freshly set-up activity. The first test covers standard units and then metric. The second test
 * fixes the height at 100 cm, which makes the index equal to the weight, so it can probe every
 * range boundary directly.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.R;

@RunWith(RobolectricTestRunner.class)
public class BMIActivityTest {

    private static final String PROMPT = "Please enter your weight and height in the fields to the above!";
    /**
     * Built with setup(), so the activity has been created, started and resumed before any field
     * below reads its resources.
     */
    private BMIActivity a = Robolectric.buildActivity(BMIActivity.class).setup().get();
    /**
     * Both colours come from the activity's own resources, so the assertions compare the exact
     * ints the screen applies to the index background.
     */
    private int green = a.getResources().getColor(R.color.ab_workout_green);
    private int pink = a.getResources().getColor(R.color.ab_workout_pink);

    private void set(int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int colour() {
        // Casting to ColorDrawable relies on the index view's background being set as a plain
        // colour.
        return ((ColorDrawable) a.findViewById(R.id.txtBMIIndex).getBackground()).getColor();
    }

    @Test
    public void standardAndMetricGiveTheIndexAdviceAndPrompt() {
        // 154 lb at 5 ft 10 in: 69.85 kg, 177.8 cm.
        set(R.id.txtWeight, "154");
        set(R.id.txtFeet, "5");
        // Weight and feet are set but inches are still empty, so the summary keeps the prompt
        // until every standard-unit field has a value.
        assertEquals(PROMPT, text(R.id.lblSummary));
        set(R.id.txtInches, "10");
        assertEquals("22.1", text(R.id.txtBMIIndex));
        assertEquals(green, colour());
        assertEquals("You have a NORMAL body weight. Great job!", text(R.id.lblSummary));

        // Switching to metric relabels the weight field and clears both the index and the summary.
        a.findViewById(R.id.radioMetric).performClick();
        assertEquals("Weight (Kilograms)", text(R.id.lblWeight));
        assertEquals("", text(R.id.txtBMIIndex));
        assertEquals(PROMPT, text(R.id.lblSummary));
        set(R.id.txtWeight, "100");
        set(R.id.txtHeight, "175");
        // 100 / 1.75² = 100 / 3.0625 = 32.65, shown to one decimal as 32.7.
        assertEquals("32.7", text(R.id.txtBMIIndex));
        assertEquals(pink, colour());
        // The advice uses a target of 18.5 to 24.9. At 1.75 m that is 56.66 to 76.26 kg, so 100 −
        // 76.26 = 23.74 and 100 − 56.66 = 43.34.
        assertEquals("You are OBESE. To obtain a normal body weight, you must lose between 23.74 and 43.34 kilograms!",
                text(R.id.lblSummary));
        set(R.id.txtHeight, "");
        // An emptied height brings back the prompt instead of a stale index.
        assertEquals(PROMPT, text(R.id.lblSummary));
        set(R.id.txtHeight, ".");
        // A lone dot is not a number, so it also falls back to the prompt.
        assertEquals(PROMPT, text(R.id.lblSummary));
    }

    @Test
    public void rangesAtTheirBounds() {
        a.findViewById(R.id.radioMetric).performClick();
        // At 100 cm the index equals the weight.
        set(R.id.txtHeight, "100");
        // The entries of weights, starts and colours are matched by index, and each neighbouring
        // pair sits on either side of a range bound.
        String[] weights = {"18.4", "18.5", "24.99", "25", "29.99", "30"};
        String[] starts = {"You are UNDERWEIGHT", "You have a NORMAL", "You have a NORMAL",
                "You are OVERWEIGHT", "You are OVERWEIGHT", "You are OBESE"};
        int[] colours = {pink, green, green, pink, pink, pink};
        for (int i = 0; i < weights.length; i++) {
            set(R.id.txtWeight, weights[i]);
            // The weight string is passed as the assertion message, so a failure names the case
            // that broke.
            assertEquals(weights[i], colours[i], colour());
            assertTrue(weights[i], text(R.id.lblSummary).startsWith(starts[i]));
        }
        set(R.id.txtWeight, "18.4");
        // 18.5 − 18.4 = 0.10 and 24.9 − 18.4 = 6.50, which is the gain needed to reach each end of
        // the target range.
        assertTrue(text(R.id.lblSummary).endsWith("gain between 0.10 and 6.50 kilograms!"));
        set(R.id.txtWeight, "27");
        // 27 − 24.9 = 2.10 and 27 − 18.5 = 8.50.
        assertTrue(text(R.id.lblSummary).endsWith("lose between 2.10 and 8.50 kilograms!"));
    }
}
