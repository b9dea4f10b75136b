/*
 * Runs the app's launch flow in a Robolectric test with native graphics, so drawing the decor view
 * produces real pixels. Robolectric does not start the next activity by itself. The test therefore
 * reads the intent the splash started from its shadow and builds that activity by hand. The main
 * looper is advanced by simulated time instead of real waiting.
 */
package vn.net.zalnenor.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import vn.net.zalnenor.base.activity.ChallengesActivity;
import vn.net.zalnenor.base.activity.SplashActivity;

/**
 * The app's start on its host, Robolectric: the launcher's intent opens SplashActivity (the
 * Application is created first), the 2-second splash passes and ChallengesActivity is reached. It
 * prints that screen and its rows and writes target/start-screen.png. Run it with README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Moves the main looper's clock forward two seconds, so the splash's delayed work runs and
        // records the activity it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This is null if the splash started nothing within those two seconds.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ChallengesActivity screen = Robolectric.buildActivity(ChallengesActivity.class, next).setup().get();
        // One more simulated second lets work the new screen posted during setup run before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Screen reached: " + screen.getClass().getSimpleName()
                + " - " + ((TextView) screen.findViewById(R.id.lblTitle)).getText());
        ListView list = screen.findViewById(R.id.listView);
        // Rows are built straight from the adapter with no recycled view, so every item is
        // printed, not only those laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.txtName)).getText());
        }

        View root = screen.getWindow().getDecorView();
        // The bitmap takes its size from the decor view as laid out by setup. A zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist for the
        // stream to open.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
