/*
 * Robolectric tests for a level's 30-day screen: its grid of days, the progress text and seek bar,
 * rest and locked days, the start-date picker, reset, the all-30-days list and sharing by email.
 * openLevel reaches the screen as a user would, by clicking a row in ChallengesActivity and
 * building the level screen from the intent that started; DayDetailActivityTest and
 * ChallengesActivityTest reuse its static helpers. Progress is seeded with
 * DatabaseManager.completeLevelOfLevelAndDay before a screen opens, and row 0 corresponds to level
 * id 1.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.view.CustomDatePicker;

@RunWith(RobolectricTestRunner.class)
public class ChallengeLevelActivityTest {

    static ActivityController<ChallengeLevelActivity> openLevel(int row) {
        ChallengesActivity challenges = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        ((ListView) challenges.findViewById(R.id.listView)).performItemClick(null, row, row);
        // The controller is returned rather than the activity, so callers can pause and resume the
        // screen to make it reload.
        return Robolectric.buildActivity(ChallengeLevelActivity.class, shadowOf(challenges).getNextStartedActivity()).setup();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A tap on a butterknife view; its debounce ends with a post on the main looper. */
    static void tap(View view) {
        view.performClick();
        // Idling the main looper runs that post, so a later tap in the same test is not swallowed
        // by the debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cell(ChallengeLevelActivity a, int position, int id) {
        GridView grid = a.findViewById(R.id.gridView);
        // getView with a null convertView inflates a new cell for the position, so checks read
        // exactly what the adapter binds there.
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    @Test
    public void gridShowsProgressAndOpensLocksOrRestsItsDays() {
        // Every media data source reports a 500 ms length, so sounds the screen prepares can be
        // handled by Robolectric's MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        for (int day = 1; day <= 3; day++) {
            // Days 1 to 3 of level 1 are marked complete.
            DatabaseManager.completeLevelOfLevelAndDay(1, day);
        }
        ChallengeLevelActivity a = openLevel(0).get();
        GridView grid = a.findViewById(R.id.gridView);
        assertEquals(30, grid.getAdapter().getCount());
        ImageLoader loader = ImageLoader.getInstance();
        // The completed day 3 and the open day 4 load different number assets, and the URI prefix
        // identifies which one was requested.
        assertTrue(loader.getLoadingUriForView((ImageView) cell(a, 2, R.id.imgThumb)).startsWith("assets://Numbers/_0.png_"));
        assertTrue(loader.getLoadingUriForView((ImageView) cell(a, 3, R.id.imgThumb)).startsWith("assets://Numbers/_4.png_"));
        assertEquals(View.VISIBLE, cell(a, 3, R.id.imgRestDay).getVisibility());
        assertEquals(View.INVISIBLE, cell(a, 4, R.id.imgRestDay).getVisibility());
        // 3 of 30 days done gives 10.0 % and 27 days left.
        assertEquals("Progress 10.0% | 27 days left", text(a.findViewById(R.id.txtProgress)));
        // The seek bar progress equals the count of completed days.
        assertEquals(3, ((SeekBar) a.findViewById(R.id.seekBar)).getProgress());

        // Position 1 is day 2, which opens the detail screen with that DayLevel in the extra.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(2, ((DayLevel) open.getSerializableExtra(DayDetailActivity.EXTRA_DAY)).day_no);

        grid.performItemClick(null, 3, 3); // day 4, a rest day: the tap completes it
        assertNull(shadowOf(a).getNextStartedActivity());
        // After the tap on the rest day, 4 of 30 are done: 13.3 % and 26 days left.
        assertEquals("Progress 13.3% | 26 days left", text(a.findViewById(R.id.txtProgress)));

        grid.performItemClick(null, 5, 5); // day 6 is locked
        String content = text(ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent));
        // The dialog for the locked day lists that day's exercises, including counts and a hold
        // time.
        assertTrue(content, content.contains(" 16 curtsy squats") && content.contains(" 0:26 wall sit"));
    }

    private static void chooseStartDate(ChallengeLevelActivity a, int year, int month, int day) {
        tap(a.findViewById(R.id.imageSchedule));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CustomDatePicker) dialog.findViewById(R.id.datePicker)).init(year, month, day, null);
        dialog.findViewById(R.id.dialogBtnChoose).performClick();
    }

    @Test
    public void startDateIsStoredAndDatesTheCellsWithTodayInPink() {
        ChallengeLevelActivity a = openLevel(0).get();
        // In this leap year the cells run from the 28th through the 29th to the first of the next
        // month, so cell 2 reads "1/3" in day/month form.
        chooseStartDate(a, 2024, 1, 28);
        assertEquals("28", text(cell(a, 0, R.id.txtDay)));
        assertEquals("1/3", text(cell(a, 2, R.id.txtDay)));

        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, -2);
        // Starting two days back makes cell 2 fall on today.
        chooseStartDate(a, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // A second screen built from the same intent shows that the chosen start date was stored
        // and reads back from storage.
        ChallengeLevelActivity again = Robolectric.buildActivity(ChallengeLevelActivity.class, a.getIntent()).setup().get();
        int pink = a.getResources().getColor(R.color.ab_workout_pink);
        assertEquals(pink, ((TextView) cell(again, 2, R.id.txtDay)).getCurrentTextColor());
        // Only today's cell is pink; cell 1, yesterday, is not.
        assertNotEquals(pink, ((TextView) cell(again, 1, R.id.txtDay)).getCurrentTextColor());
    }

    @Test
    public void resetLevelAfterConfirmClearsItsProgress() {
        for (int day = 1; day <= 5; day++) {
            DatabaseManager.completeLevelOfLevelAndDay(1, day);
        }
        ChallengeLevelActivity a = openLevel(0).get();
        // The header's right icon asks for confirmation, and the dialog's close-labelled button
        // confirms the reset.
        a.findViewById(R.id.imageRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp).performClick();
        assertEquals(0, DatabaseManager.countCompleteDayWithLevelID(1));
        // With no days left complete, progress reads 0.0 % with 30 days left.
        assertEquals("Progress 0.0% | 30 days left", text(a.findViewById(R.id.txtProgress)));
    }

    @Test
    public void all30DaysListsEachDaysExercises() {
        ChallengeLevelActivity a = openLevel(0).get();
        tap(a.findViewById(R.id.imageAll30days));
        // The all-30-days screen is built from the intent that the header button started.
        All30daysActivity all = Robolectric.buildActivity(All30daysActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = all.findViewById(R.id.listView);
        assertEquals(30, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("DAY 1", text(first.findViewById(R.id.txtDays)));
        // A day's exercises are joined by " \n ", one per line.
        assertEquals("11 squats \n 8 pulse squats \n 0:21 squat hold", text(first.findViewById(R.id.txtContent)));
        // Position 3, day 4, is a rest day and shows "REST DAY" instead of exercises.
        assertEquals("REST DAY", text(list.getAdapter().getView(3, null, list).findViewById(R.id.txtContent)));
    }

    @Test
    public void shareSendsAPictureOfTheScreenByEmail() {
        ChallengeLevelActivity a = openLevel(0).get();
        tap(a.findViewById(R.id.imgShare));
        // The started intent is a chooser, and the actual send intent travels in its EXTRA_INTENT
        // extra.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A mailto selector limits the choice to email apps while the send intent still carries
        // the attachment.
        assertEquals("mailto", send.getSelector().getData().getScheme());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's path is resolved under the cache directory, and the saved screen
        // picture must not be empty.
        assertTrue(new File(a.getCacheDir(), picture.getPath()).length() > 0);
    }
}
