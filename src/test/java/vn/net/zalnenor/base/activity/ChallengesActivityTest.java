/*
 * Robolectric tests for the challenge list: six level rows with their pictures and arrow icons, a
 * lock on the last two rows for free users, and a dialog with a bar chart of completed days per
 * level. Rows are checked by asking the adapter for fresh views, and clicks go through
 * performItemClick. Outcomes are read from the next started intent or from the latest dialog.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class ChallengesActivityTest {

    private static int imageOf(View row, int id) {
        // getCreatedFromResId gives the R.drawable id that the row's image was loaded from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void levelsOpenTheirScreenAndAdvancedOnesAreLockedForFreeUsers() {
        ChallengesActivity activity = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // Rows come in pairs that share a picture: rows 0–1, 2–3 and 4–5.
        int[] pictures = {R.drawable.level0, R.drawable.level0, R.drawable.level1, R.drawable.level1,
                R.drawable.level2, R.drawable.level2};
        for (int i = 0; i < 6; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(pictures[i], imageOf(row, R.id.imgThumb));
            // The first four rows use one arrow and the two locked rows use another.
            assertEquals(i < 4 ? R.drawable.muiten : R.drawable.muiten10, imageOf(row, R.id.imgMuiten));
        }

        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeLevelActivity.class.getName(), next.getComponent().getClassName());
        // Row 2 carries Item id 3, so ids are one more than the row position.
        assertEquals(3, ((ChallengesActivity.Item) next.getSerializableExtra("EXTRA_LEVEL")).id);

        list.performItemClick(null, 4, 4);
        // A locked row starts nothing and shows the free-version explanation instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ChallengeLevelActivityTest.text(ShadowDialog.getLatestDialog().findViewById(R.id.dialogExplain))
                .startsWith("You are using FREE version"));
    }

    @Test
    public void progressChartShowsEachLevelsCompletedDays() {
        // Level 1 has two completed days and level 3 has one, so bars 0 and 2 carry values.
        DatabaseManager.completeLevelOfLevelAndDay(1, 1);
        DatabaseManager.completeLevelOfLevelAndDay(1, 2);
        DatabaseManager.completeLevelOfLevelAndDay(3, 1);
        ChallengesActivity activity = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        activity.findViewById(R.id.imageRight).performClick();

        BarData data = ((BarChart) ShadowDialog.getLatestDialog().findViewById(R.id.chart1)).getData();
        // Bars with no completed days print blank, and one day prints singular.
        String[] labels = {"2 days", "", "1 day", "", "", ""};
        for (int i = 0; i < 6; i++) {
            Entry bar = data.getDataSetByIndex(0).getEntryForIndex(i);
            // The formatter is called with data set index 0 and a null view-port handler, exactly
            // as the test supplies them.
            assertEquals(labels[i], data.getValueFormatter().getFormattedValue(bar.getVal(), bar, 0, null));
        }
    }
}
