/*
 * Checks the launch flow. The splash screen stores a 32-character id in preferences during setup.
 * After two seconds of main-looper time it starts the challenge list and finishes itself. The
 * captured Intent is then used to build ChallengesActivity, whose list holds six levels, the last
 * titled "ADVANCED LEVEL 2".
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.StringUtility;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashStoresAnIdAndOpensTheSixLevels() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String id = MySharedPreferences.getInstance(splash).getMyID();
        assertFalse(StringUtility.isEmpty(id));
        assertEquals(32, id.length());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChallengesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ChallengesActivity challenges = Robolectric.buildActivity(ChallengesActivity.class, next).setup().get();
        ListView list = challenges.findViewById(R.id.listView);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("ADVANCED LEVEL 2", ((ChallengesActivity.Item) list.getAdapter().getItem(5)).title);
    }
}
