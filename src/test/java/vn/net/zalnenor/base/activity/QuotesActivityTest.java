/*
 * Checks the quote screen. It shows a random stored quote with its tags and swaps it for another
 * on a horizontal swipe or a tap on the right header button. It also scrolls a long quote and
 * hands the text to mail, social, SMS and clipboard. Tests read the activity's quote field to
 * compare the screen with the stored record, and delete that record to force a different pick.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.model.Quotes;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {

    private static String shown(QuotesActivity a) {
        return ((TextView) a.findViewById(R.id.txtContent)).getText().toString();
    }

    /**
     * Sends only a down and an up event, 100 ms apart, from (100, 100) to (100 + dx, 100 + dy)
     * with no moves between; (-300, 10) is thus a leftward swipe and (10, 300) a downward one.
     */
    private static void swipe(View v, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    @Test
    public void aSwipeOrTheRightButtonShowsAnotherStoredQuote() {
        QuotesActivity a = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        assertEquals(a.quote.content, shown(a));
        assertEquals(a.quote.tags, ((TextView) a.findViewById(R.id.txtTag)).getText().toString());

        View layout = a.findViewById(R.id.layoutQuotes);
        String first = shown(a);
        swipe(layout, 10, 300);
        // A mostly vertical movement leaves the quote unchanged.
        assertEquals(first, shown(a));
        // The shown quote leaves the table, so the next random one differs.
        a.quote.delete();
        swipe(layout, -300, 10);
        String second = shown(a);
        assertNotEquals(first, second);
        assertEquals(a.quote.content, second);

        a.quote.delete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        a.findViewById(R.id.imageRight).performClick();
        assertNotEquals(second, shown(a));
        assertEquals(a.quote.tags, ((TextView) a.findViewById(R.id.txtTag)).getText().toString());
    }

    @Test
    public void aLongQuoteScrollsByADrag() {
        // Emptying the Quotes table and saving one long record makes that record the one shown.
        ActiveAndroid.getDatabase().delete("Quotes", null, null);
        Quotes longQuote = new Quotes();
        longQuote.content = String.join("\n", Collections.nCopies(60, "Keep going."));
        longQuote.tags = "patience";
        longQuote.save();
        QuotesActivity a = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        View scroll = a.findViewById(R.id.scrollViewMain);
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // Drags upward from y 300 to y 60 in 20-pixel steps, one move event per step.
        for (int y = 280; y >= 60; y -= 20) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 60, 0));
        assertTrue(scroll.getScrollY() > 0);
        // The drag scrolls the view without replacing the quote.
        assertEquals(longQuote.content, shown(a));
    }

    /**
     * Each share button starts a chooser, so the wrapped Intent is read from EXTRA_INTENT.
     */
    private static Intent shared(QuotesActivity a, int button) {
        a.findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareAndCopy() {
        QuotesActivity a = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        String quote = a.quote.content;
        Intent mail = shared(a, R.id.btnMail);
        assertEquals("mailto:", mail.getDataString());
        assertEquals(quote, mail.getStringExtra(Intent.EXTRA_TEXT));
        for (int button : new int[]{R.id.btnFacebook, R.id.btnTwiter}) {
            Intent send = shared(a, button);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(quote, send.getStringExtra(Intent.EXTRA_TEXT));
        }
        Intent sms = shared(a, R.id.btnSms);
        assertEquals("smsto:", sms.getDataString());
        // SMS carries the text in the "sms_body" extra rather than EXTRA_TEXT.
        assertEquals(quote, sms.getStringExtra("sms_body"));

        a.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the quote as the first item of the primary clip and shows a "Copied" toast.
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }
}
