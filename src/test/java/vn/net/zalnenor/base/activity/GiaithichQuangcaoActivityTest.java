/*
 * Checks the three-page explanation screen in a ViewPager: the first page's title comes from a
 * string array resource, and the agree button stays hidden until the last page. The second test
 * shows that both the agree and the close button finish the activity.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.net.zalnenor.base.R;

@RunWith(RobolectricTestRunner.class)
public class GiaithichQuangcaoActivityTest {

    @Test
    public void threePagesAndOkAppearsOnlyOnTheLast() {
        GiaithichQuangcaoActivity activity = Robolectric.buildActivity(GiaithichQuangcaoActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        Button agree = activity.findViewById(R.id.btnAgree);
        assertEquals(3, pager.getAdapter().getCount());
        String[] titles = activity.getResources().getStringArray(R.array.giaithich_quangcao_title_en);
        assertEquals(titles[0], ((TextView) activity.findViewById(R.id.txtGuideTitle)).getText().toString());
        assertEquals("OK, I see", agree.getText().toString());
        assertEquals(View.INVISIBLE, agree.getVisibility());

        // Index 2 is the last of three pages, where the button becomes visible; stepping back to
        // index 1 hides it again.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, agree.getVisibility());
        pager.setCurrentItem(1, false);
        assertEquals(View.INVISIBLE, agree.getVisibility());
    }

    @Test
    public void bothButtonsLeave() {
        GiaithichQuangcaoActivity activity = Robolectric.buildActivity(GiaithichQuangcaoActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2, false);
        activity.findViewById(R.id.btnAgree).performClick();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(GiaithichQuangcaoActivity.class).setup().get();
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }
}
