/*
 * Drives ExcercisesDetailActivity under Robolectric and checks its PagerFragment pages. The first
 * page loads its picture asset through Universal Image Loader. The video page comes after the
 * exercise's pictures and offers a purchase to a free user and a video-id download to a premium
 * one. Once an id is known, it shows a YouTube embed with info, report and update buttons. Every
 * call to page() builds a fresh activity and keeps it in activity, so started intents can be read
 * afterwards.
 */
package vn.net.zalnenor.base.view.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.activity.ExcercisesDetailActivity;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.MySharedPreferences;

@RunWith(RobolectricTestRunner.class)
public class PagerFragmentTest {
    /**
     * Set by each page() call, so it always refers to the last activity built.
     */
    ExcercisesDetailActivity activity;

    /** The exercise's first page, or its video page (the one after its pictures). */
    PagerFragment page(int exerciseId, boolean video) {
        // The exercise is read from the seeded database and passed to the activity as its intent
        // extra.
        Exercises exercise = DatabaseManager.getExercisesWithId(exerciseId);
        activity = Robolectric.buildActivity(ExcercisesDetailActivity.class,
                new Intent().putExtra(ExcercisesDetailActivity.EXTRA_EXCERCISES, exercise)).setup().get();
        if (video) activity.findViewById(R.id.btnVideo).performClick();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast to PagerFragment. The video page's position is count_images:
            // an exercise with three pictures has pages 0 to 2 for them and its video at 3.
            if (((PagerFragment) f).getPosition() == (video ? exercise.count_images : 0)) return (PagerFragment) f;
        }
        // Fails the test when no fragment has the wanted position.
        throw new AssertionError();
    }

    static String askedFor(PagerFragment page) {
        // Returns the loader's key for the view: the requested URI followed by an underscore and
        // the target size, which is why callers match only the prefix.
        return ImageLoader.getInstance().getLoadingUriForView(page.imgBuyOrDownload);
    }

    static String html(PagerFragment page) {
        // The HTML last handed to mWebView through loadData, as recorded by Robolectric's WebView
        // shadow.
        return shadowOf(page.mWebView).getLastLoadData().data;
    }

    @Test
    public void pictureThenBuyPageForAFreeUser() throws InterruptedException {
        PagerFragment first = page(2, false);
        assertEquals(View.VISIBLE, first.llTextAndPhoto.getVisibility());
        // The image is loaded off the main thread, so this polls up to 100 times, 20 ms apart
        // (about 2 seconds), idling the main looper each time so the display step can reach
        // imgContent.
        for (int i = 0; i < 100 && first.imgContent.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bitmap on screen must be one of those cached for the exercise's first picture asset.
        assertTrue(MemoryCacheUtils.findCachedBitmapsForImageUri("assets://Excercises/2/sumo-squat1.png",
                ImageLoader.getInstance().getMemoryCache())
                .contains(((BitmapDrawable) first.imgContent.getDrawable()).getBitmap()));

        PagerFragment video = page(2, true);
        assertEquals(View.VISIBLE, video.llBuyOrDownload.getVisibility());
        // A free user is shown the buy-premium drawable on the video page.
        assertTrue(askedFor(video).startsWith("drawable://" + R.drawable.img_buy_premium + "_"));
        video.llBuyOrDownload.performClick();
        // Clicking it is expected to open a dialog that holds the purchase button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnPurchase));
    }

    @Test
    public void premiumDownloadFillsTheVideoIdsAndPlays() {
        // Premium is stored before page() builds the activity, so the page is created for a
        // premium user.
        MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).putPremium();
        PagerFragment video = page(2, true);
        assertEquals(View.VISIBLE, video.llBuyOrDownload.getVisibility());
        assertTrue(askedFor(video).startsWith("drawable://" + R.drawable.img_download_videos + "_"));

        // The download is expected to fill in ids for other exercises too (1 and 12 are checked),
        // and to switch this page to the player embedding exercise 2's id.
        video.llBuyOrDownload.performClick();
        assertEquals("HBZZx0f_ma8", DatabaseManager.getExercisesWithId(1).video_id);
        assertEquals("9hQ0ABpFFKk", DatabaseManager.getExercisesWithId(12).video_id);
        assertEquals(View.VISIBLE, video.llPlayVideo.getVisibility());
        assertTrue(html(video).contains("youtube.com/embed/wt_mMsizvH4\""));
    }

    @Test
    public void videoPageButtons() {
        MySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).putPremium();
        Exercises exercise = DatabaseManager.getExercisesWithId(4);
        // With an id saved beforehand, the page should show the player at once and embed that id.
        exercise.video_id = "myOwnVideo1";
        exercise.save();
        PagerFragment video = page(4, true);
        assertEquals(View.VISIBLE, video.llPlayVideo.getVisibility());
        assertTrue(html(video).contains("src=\"https://www.youtube.com/embed/myOwnVideo1\""));

        video.btnInfo.performClick();
        assertEquals("Guided Video", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle)).getText().toString());

        // The confirming button of the report dialog starts an intent whose EXTRA_INTENT holds the
        // mail intent, as a chooser does.
        video.btnReport.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{activity.getString(R.string.mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // After confirming, the update replaces the custom id with the downloaded one and reloads
        // the embed.
        video.btnUpdate.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp).performClick();
        assertEquals("D5JRpVJxSQM", DatabaseManager.getExercisesWithId(4).video_id);
        assertTrue(html(video).contains("embed/D5JRpVJxSQM\""));
    }
}
