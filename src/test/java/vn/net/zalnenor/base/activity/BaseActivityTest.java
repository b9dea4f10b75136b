/*
 * Robolectric tests for behaviour that several screens share: the five tab buttons with their
 * one-second click guard, the confirmation shown on back, the header title and icons, the banner
 * ad slot, and a touch counter that requests an interstitial. Static helpers start a screen, reach
 * the main looper's shadow, read which resource a drawable was loaded from, and read the class of
 * the next started activity. TABS and BUTTONS are parallel arrays, so BUTTONS[i] is expected to
 * open TABS[i].
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.MySharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Entries are in the same order as BUTTONS, and the tab-switch test pairs them by index.
     */
    static final Class<?>[] TABS = {ChallengesActivity.class, ExcercisesActivity.class,
            AlarmActivity.class, InforActivity.class, MoreActivity.class};
    static final int[] BUTTONS = {R.id.btnChallenges, R.id.btnExcercises, R.id.btnAlarm, R.id.btnInfor, R.id.btnMore};

    static Activity start(Class<?> screen) {
        // asSubclass turns the Class<?> into a Class<? extends Activity> so buildActivity accepts
        // it, and it throws ClassCastException for anything that is not an Activity.
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }

    static ShadowLooper main() {
        return shadowOf(Looper.getMainLooper());
    }

    static int drawableOf(Activity activity, int id) {
        // getCreatedFromResId returns the resource id the drawable was inflated from, so callers
        // can compare it with R.drawable constants.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Robolectric's getNextStartedActivity removes the intent it returns, so a second call
        // returns null unless something else was started; null here means nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachTabButtonOpensItsTabAndFinishesTheCurrentOneOncePerSecond() {
        // 5 × 4 = 20 ordered pairs of different tabs, and each pair gets a fresh activity.
        for (int from = 0; from < TABS.length; from++) {
            for (int to = 0; to < TABS.length; to++) {
                if (from == to) continue;
                Activity tab = start(TABS[from]);
                // Advancing the clock one second puts the first click outside the one-second
                // window in which repeated tab clicks are ignored.
                main().idleFor(Duration.ofSeconds(1));
                tab.findViewById(BUTTONS[to]).performClick();
                tab.findViewById(BUTTONS[to]).performClick(); // again within 1 s: ignored
                assertEquals(TABS[to].getName(), started(tab));
                // The first started() call has already consumed the intent from the first click,
                // so null proves the second click started nothing.
                assertNull(started(tab));
                assertTrue(tab.isFinishing());
            }
        }
    }

    @Test
    public void backOnATabScreenAsksBeforeLeaving() {
        for (Class<?> screen : TABS) {
            Activity tab = start(screen);
            // On a tab screen, back opens a confirmation dialog rather than finishing right away.
            tab.onBackPressed();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            // The "do not close" button dismisses the dialog and leaves the screen running.
            ask.findViewById(R.id.dialogBtnDonotCloseApp).performClick();
            assertFalse(ask.isShowing() || tab.isFinishing());
            tab.onBackPressed();
            // The latest dialog is looked up again after the second back press before its close
            // button is clicked.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp).performClick();
            // The screen's simple name is the failure message, so a failure names the tab.
            assertTrue(screen.getSimpleName(), tab.isFinishing());
        }
    }

    @Test
    public void headerShowsTitleAndIconsAndRunsItsButtons() {
        // The BMI screen is not a tab, and its header carries a back icon on the left and an info
        // icon on the right.
        Activity bmi = start(BMIActivity.class);
        assertEquals("BMI CALCULATOR", ((TextView) bmi.findViewById(R.id.lblTitle)).getText().toString());
        assertEquals(R.drawable.btn_back, drawableOf(bmi, R.id.imageLeft));
        assertEquals(R.drawable.bmi_info, drawableOf(bmi, R.id.imageRight));
        bmi.findViewById(R.id.imageRight).performClick();
        assertEquals("BMI Index", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle)).getText().toString());
        bmi.findViewById(R.id.imageLeft).performClick();
        assertTrue(bmi.isFinishing());
    }

    @Test
    public void aFreeUserGetsTheSharedBannerAPremiumUserNone() {
        Activity free = start(ExcercisesActivity.class);
        // Idling runs any work the screen posted during startup before the ad slot is inspected.
        main().idle();
        MyApplication app = (MyApplication) free.getApplication();
        LinearLayout slot = free.findViewById(R.id.layadDisplay);
        assertEquals(1, slot.getChildCount());
        // assertSame checks identity: the slot holds the very AdView object kept by the
        // application, not an equal one.
        assertSame(app.getAdView(), slot.getChildAt(0));
        assertEquals(View.GONE, free.findViewById(R.id.layad).getVisibility());

        // The premium flag is written through MySharedPreferences, and the screen started next
        // reads it and adds no banner to its slot.
        MySharedPreferences.getInstance(app).putPremium();
        Activity premium = start(InforActivity.class);
        main().idle();
        assertEquals(0, ((LinearLayout) premium.findViewById(R.id.layadDisplay)).getChildCount());
    }

    @Test
    public void the400thTouchAsksForAnInterstitialAndRestartsTheCount() {
        Activity screen = start(ExcercisesActivity.class);
        MyApplication app = (MyApplication) screen.getApplication();
        main().idle();
        // Presetting the count to 398 means two counted touches reach the 400th.
        app.mClickCount = 398;
        // An ACTION_UP is not counted; after the DOWN that follows, the count is 399 rather than
        // 400.
        touch(screen, MotionEvent.ACTION_UP);
        touch(screen, MotionEvent.ACTION_DOWN);
        assertEquals(399, app.mClickCount);
        touch(screen, MotionEvent.ACTION_DOWN);
        // The counted touch that would make 400 resets the count to zero.
        assertEquals(0, app.mClickCount);
        assertFalse(main().isIdle()); // the interstitial's load, which the stand-in answers with no ad
    }

    static void touch(Activity screen, int action) {
        // Arguments are downTime 0, eventTime 0, the given action, x 1, y 1 and metaState 0.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }
}
