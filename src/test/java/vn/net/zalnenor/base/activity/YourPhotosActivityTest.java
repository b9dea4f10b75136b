/*
 * Checks adding photos: the add button starts a chooser for any image, and a returned Uri is
 * copied into the app's files directory and listed in a grid newest first. The pick helper plays
 * both sides of that exchange, and picture writes a small file into the cache directory to be
 * picked. A file that cannot be read shows a toast and adds nothing.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vn.net.zalnenor.base.R;

@RunWith(RobolectricTestRunner.class)
public class YourPhotosActivityTest {

    private final YourPhotosActivity mActivity = Robolectric.buildActivity(YourPhotosActivity.class).setup().get();

    /** Taps the add button and answers the picker with the given Uri. */
    private void pick(Uri uri) {
        mActivity.findViewById(R.id.imageRight).performClick();
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result is delivered against the chooser Intent, the one actually started, and the
        // main looper is run a second ahead before the grid is read.
        shadowOf(mActivity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Writes the given bytes to a file in the cache directory and returns its file Uri; the checks
     * later compare these bytes with the copies.
     */
    private Uri picture(String name, byte[] bytes) throws Exception {
        File file = new File(mActivity.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return Uri.fromFile(file);
    }

    @Test
    public void pickedPhotosAreCopiedAndListedNewestFirst() throws Exception {
        GridView grid = mActivity.findViewById(R.id.gridPhotos);
        View noPhoto = mActivity.findViewById(R.id.txtNoPhoto);
        assertEquals(View.VISIBLE, noPhoto.getVisibility());
        assertEquals(0, grid.getAdapter().getCount());

        pick(picture("first.jpg", new byte[]{1, 2, 3}));
        pick(picture("second.jpg", new byte[]{4, 5}));

        assertEquals(View.GONE, noPhoto.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        File newest = (File) grid.getAdapter().getItem(0);
        File oldest = (File) grid.getAdapter().getItem(1);
        // Copies live under the files directory with the picked bytes: the second pick is item 0,
        // the first is item 1.
        assertTrue(newest.getPath().startsWith(mActivity.getFilesDir().getPath()));
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(newest.toPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(oldest.toPath()));
    }

    @Test
    public void unreadablePhotoIsNotKept() {
        // The Uri names a file that was never written, so reading it fails.
        pick(Uri.fromFile(new File(mActivity.getCacheDir(), "missing.jpg")));
        assertEquals("Can't add this photo", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) mActivity.findViewById(R.id.gridPhotos)).getAdapter().getCount());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.txtNoPhoto).getVisibility());
    }
}
