/*
 * Starts share and email intents from the given Activity: a screenshot of the window sent as a PNG
 * email attachment, plain mail with subject and body, SMS, and text aimed at Facebook or Twitter.
 * Every method ends in startActivity, mostly through a chooser. shareText targets one package and
 * falls back to a chooser listing every app that accepts text when that package cannot take the
 * intent.
 */
package vn.net.zalnenor.base.utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import vn.net.zalnenor.base.R;

public class ShareUtility {

    /**
     * Must match the authority of a FileProvider declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "h2tech.developer.android.app30daysquat.fileprovider";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    private final Activity mActivity;

    public ShareUtility(Activity activity) {
        mActivity = activity;
    }

    /**
     * Draws this screen to a PNG in the cache dir (see res/xml/file_paths.xml) and attaches it to
     * an email.
     */
    public void shareScreenshotToEmail() {
        View view = mActivity.getWindow().getDecorView();
        // The decor view must already be laid out: with a width or height of 0, createBitmap
        // throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        File dir = new File(mActivity.getCacheDir(), "screenshots");
        // The result is not checked; if the folder cannot be made, opening the stream throws,
        // which lands in the catch below.
        dir.mkdirs();
        // A fixed name, so each screenshot overwrites the previous one.
        File file = new File(dir, "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If writing fails nothing is shared, and the finally block still frees the bitmap.
            return;
        } finally {
            // The pixels are no longer needed once they are in the file; the bitmap must not be
            // used after this.
            bitmap.recycle();
        }

        Uri uri = FileProvider.getUriForFile(mActivity, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Offers email apps only.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        mActivity.startActivity(Intent.createChooser(intent, "Send by email"));
    }

    public void sendByMail(String subject, String content, String to) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of addresses, even for one recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        mActivity.startActivity(Intent.createChooser(intent, "Send by email"));
    }

    public void initShareMail(String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        mActivity.startActivity(Intent.createChooser(intent, title));
    }

    public void initShareFacebook(String title, String content) {
        shareText(FACEBOOK_PACKAGE, title, content);
    }

    public void initShareTwiter(String title, String content) {
        shareText(TWITTER_PACKAGE, title, content);
    }

    public void sendBySms(String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // Message text goes in the "sms_body" extra, which SMS apps read for an smsto: intent.
        intent.putExtra("sms_body", content);
        mActivity.startActivity(Intent.createChooser(intent, "Send by SMS"));
    }

    /**
     * Sends the text to the app of that package when it is installed, else through a chooser.
     */
    private void shareText(String packageName, String title, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setPackage(packageName);
        // resolveActivity returns null when no activity in that package accepts the intent, e.g.
        // when the app is not installed.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        } else {
            // Clears the package restriction so the chooser lists every app that accepts text.
            intent.setPackage(null);
            mActivity.startActivity(Intent.createChooser(intent, title));
        }
    }
}
