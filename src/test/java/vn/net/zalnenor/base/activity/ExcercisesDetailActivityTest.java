/*
 * Drives the exercise list and the exercise detail screen through Robolectric. The first test
 * reads the list adapter directly, then taps a row and inspects the Intent meant for the detail
 * screen. The second builds the detail screen from an Intent carrying the exercise loaded by Id
 * and pages it with the previous, next, zoom and video buttons. Image addresses are read back from
 * the shared ImageLoader singleton, not from drawables.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ortiz.touchview.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Exercises;

@RunWith(RobolectricTestRunner.class)
public class ExcercisesDetailActivityTest {

    @Test
    public void listShowsEveryExerciseAndARowOpensItsDetail() {
        ExcercisesActivity list = Robolectric.buildActivity(ExcercisesActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        assertEquals(12, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(2, null, listView);
        assertEquals("Jump Squat", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        // getLoadingUriForView returns Universal Image Loader's memory-cache key, which is the URI
        // followed by an underscore and the target size, so only the prefix up to the underscore
        // is compared.
        String thumb = ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.imgThumb));
        assertTrue(thumb.startsWith("assets://Excercises/thumbs/3.png_"));

        listView.performItemClick(row, 2, 2);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ExcercisesDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row position 2 maps to the exercise whose Id is 3, passed whole as a Serializable extra;
        // the list stays open beneath the new screen.
        assertEquals(3, ((Exercises) next.getSerializableExtra(ExcercisesDetailActivity.EXTRA_EXCERCISES)).Id);
        assertFalse(list.isFinishing());
    }

    @Test
    public void detailPagesThroughThePicturesToTheVideoPage() {
        ExcercisesDetailActivity detail = Robolectric.buildActivity(ExcercisesDetailActivity.class, new Intent()
                .putExtra(ExcercisesDetailActivity.EXTRA_EXCERCISES, DatabaseManager.getExercisesWithId(3))).setup().get();
        TextView index = detail.findViewById(R.id.txtIndex);
        assertEquals("Jump Squat", ((TextView) detail.findViewById(R.id.lblTitle)).getText().toString());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.imageRight).getVisibility()); // header icon 0
        assertEquals("1/5", index.getText().toString());
        // A half-transparent button marks a step that is not available: on page 1 of 5 there is
        // nothing before it.
        assertEquals(.5f, detail.btnPrevious.getAlpha(), 0f);

        detail.btnNext.performClick();
        assertEquals("2/5", index.getText().toString());
        assertEquals(1f, detail.btnPrevious.getAlpha(), 0f);
        detail.btnZoom.performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        TouchImageView img = zoom.findViewById(R.id.img);
        // The zoom dialog opens already magnified to 2 and shows the picture of the current page,
        // page 2 here.
        assertEquals(2f, img.getCurrentZoom(), 0f);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(img).startsWith("assets://Excercises/3/jump-squat2.png_"));
        zoom.findViewById(R.id.dialogBtnClose).performClick();
        assertFalse(zoom.isShowing());

        detail.btnPrevious.performClick();
        assertEquals("1/5", index.getText().toString());
        detail.btnVideo.performClick();
        // The page counter is read only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/5", index.getText().toString());
        assertEquals(.5f, detail.btnNext.getAlpha(), 0f);
        assertEquals(.5f, detail.btnVideo.getAlpha(), 0f);
        assertEquals(.5f, detail.btnZoom.getAlpha(), 0f);
        detail.btnZoom.performClick();
        // On the video page next, video and zoom are all dimmed, and tapping zoom shows no new
        // dialog, so the latest one is still the closed one.
        assertSame(zoom, ShadowDialog.getLatestDialog());
    }
}
