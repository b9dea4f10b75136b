/*
 * Robolectric tests for a day's detail screen and its timed-exercise screen. openDay clicks a grid
 * cell on the level screen and builds DayDetailActivity from the intent that started. Timed
 * exercises open DayDetailPlankActivity for a result, which the tests hand back with
 * receiveResult. The countdown test runs on wall-clock time: waitFor sleeps the thread and idles
 * the main looper, so it takes several real seconds and checks elapsed nanoTime. Completion is
 * read back through DatabaseManager counts.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vn.net.zalnenor.base.activity.ChallengeLevelActivityTest.openLevel;
import static vn.net.zalnenor.base.activity.ChallengeLevelActivityTest.tap;
import static vn.net.zalnenor.base.activity.ChallengeLevelActivityTest.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Days;

@RunWith(RobolectricTestRunner.class)
public class DayDetailActivityTest {

    @Before
    public void sounds() {
        // Runs before every test, so any media source the screens open reports a 500 ms length.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private static DayDetailActivity openDay(ChallengeLevelActivity level, int position) {
        ((GridView) level.findViewById(R.id.gridView)).performItemClick(null, position, position);
        return Robolectric.buildActivity(DayDetailActivity.class, shadowOf(level).getNextStartedActivity()).setup().get();
    }

    private static View row(DayDetailActivity day, int position, int id) {
        ListView list = day.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void exercisesInOrderThenTheTimedOneCompleteTheDay() {
        ActivityController<ChallengeLevelActivity> level = openLevel(0);
        DayDetailActivity day = openDay(level.get(), 0);
        assertEquals("0:21 squat hold", text(row(day, 2, R.id.txtName)));
        // Tapping the second exercise before the first one is done is refused with a dialog.
        row(day, 1, R.id.imgComplete).performClick();
        assertEquals("Please fisrt complete all previous exercises!!!",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)));
        row(day, 0, R.id.imgComplete).performClick();
        row(day, 1, R.id.imgComplete).performClick();
        // The first two rows of level 1, day 1 are now stored as complete.
        assertEquals(2, DatabaseManager.countCompleteExWithLevelIdAndDayNo(1, 1));

        // The third row is timed, so tapping it opens the plank screen for a result instead of
        // completing it in place.
        row(day, 2, R.id.imgComplete).performClick();
        ShadowActivity.IntentForResult timed = shadowOf(day).getNextStartedActivityForResult();
        ActivityController<DayDetailPlankActivity> plank = Robolectric.buildActivity(DayDetailPlankActivity.class, timed.intent).setup();
        idleFor(1500); // past skip's 1.3 s tap guard
        tap(plank.get().findViewById(R.id.skip));
        // A further second of looper time lets the plank screen finish after the skip.
        idleFor(1000);
        assertTrue(plank.get().isFinishing());
        shadowOf(day).receiveResult(timed.intent, shadowOf(plank.get()).getResultCode(), shadowOf(plank.get()).getResultIntent());
        // The plank screen is run through the rest of its lifecycle only after its result has been
        // handed back.
        plank.pause().stop().destroy();

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations", text(done.findViewById(R.id.dialogTitle)));
        // Closing the congratulation dialog finishes the day screen.
        done.findViewById(R.id.dialogBtnClose).performClick();
        assertTrue(day.isFinishing());
        // Pausing and resuming makes the level screen reload; 1 of 30 days gives 3.3 % and 29
        // left.
        level.pause().resume();
        assertEquals("Progress 3.3% | 29 days left", text(level.get().findViewById(R.id.txtProgress)));
    }

    @Test
    public void restDayShowsItsPanelAndResetClearsTheLevelFromThisDay() {
        for (int d = 1; d <= 5; d++) {
            DatabaseManager.completeLevelOfLevelAndDay(1, d);
        }
        ChallengeLevelActivity level = openLevel(0).get();
        // Position 3 is day 4, a rest day, which shows a rest panel in place of the exercise list.
        DayDetailActivity rest = openDay(level, 3);
        assertEquals(View.VISIBLE, rest.findViewById(R.id.llRestDay).getVisibility());
        assertEquals(View.GONE, rest.findViewById(R.id.listView).getVisibility());
        // Closing the reset tip: a rest day has no row for the next tips to point at.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest popup window, the reset tip, is dismissed by hand.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        DayDetailActivity day = openDay(level, 2);
        day.findViewById(R.id.imageRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp).performClick();
        // Resetting from day 3 clears days 3 to 5 of the five completed, leaving 2.
        assertEquals(2, DatabaseManager.countCompleteDayWithLevelID(1));
    }

    private static ActivityController<DayDetailPlankActivity> startTimed(int seconds) {
        // Index 2 is the third exercise of level 1, day 1, the timed one.
        Days timed = DatabaseManager.getDayWithLevelIDAndDay(1, 1).get(2);
        // count_ex holds the countdown length in seconds for a timed exercise.
        timed.count_ex = seconds;
        Intent intent = new Intent().putExtra(DayDetailPlankActivity.EXTRA_DAY, timed);
        return Robolectric.buildActivity(DayDetailPlankActivity.class, intent).setup();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 50 times, 100 ms apart, giving up after about five real seconds.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the condition never became true within the polling limit.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void timedExerciseCancelsOrCountsDownPausesAndCompletesAtZero() throws Exception {
        ActivityController<DayDetailPlankActivity> cancelled = startTimed(2);
        tap(cancelled.get().findViewById(R.id.btnCancel));
        assertTrue(cancelled.get().isFinishing());
        // Cancel finishes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled.get()).getResultCode());
        cancelled.pause().stop().destroy();

        long started = System.nanoTime();
        ActivityController<DayDetailPlankActivity> c = startTimed(3);
        TextView count = c.get().findViewById(R.id.txtCount);
        idleFor(1500); // past skip's 1.3 s tap guard
        waitFor(() -> "2".equals(text(count)));
        // idleFor only moves the looper's clock, so this checks that the 3→2 step came at least
        // 2.9 s of real time after the screen was built.
        assertTrue(System.nanoTime() - started > 2_900_000_000L);
        c.pause().resume(); // the countdown goes on after the screen comes back
        waitFor(() -> "1".equals(text(count)));

        tap(c.get().findViewById(R.id.btnStop)); // pause
        // Real time passes while paused, but the count stays at 1 and nothing is stored.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(count));
        assertEquals(0, DatabaseManager.countCompleteExWithLevelIdAndDayNo(1, 1));

        tap(c.get().findViewById(R.id.btnStop)); // resume
        waitFor(() -> "0".equals(text(count)));
        idleFor(1000);
        assertTrue(c.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        // Reaching zero finishes with RESULT_OK and stores the exercise as complete.
        assertEquals(1, DatabaseManager.countCompleteExWithLevelIdAndDayNo(1, 1));
        c.pause().stop().destroy();
    }
}
