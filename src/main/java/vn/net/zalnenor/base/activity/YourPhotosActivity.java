/*
 * Keeps the user's photos as files in a photos folder of the app's internal storage and shows them
 * in a grid. The right header button opens a system chooser for an image. The result is copied
 * into that folder under a name taken from the current time. The grid is rebuilt from the folder's
 * listing after each add, so the folder is the only record of the photos.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.view.SquareImageView;

/**
 * The user's own progress photos: the add button picks an image and copies it into the app's
 * storage; the grid shows the kept photos newest first.
 */
public class YourPhotosActivity extends BaseActivity {

    /**
     * Marks this screen's own pick request so onActivityResult can recognize it.
     */
    static final int REQUEST_PICK_PHOTO = 3;
    private GridView mGridView;
    private TextView mTxtNoPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_photos);
        setupHeader(R.drawable.btn_back, "YOUR PHOTOS", R.drawable.icon_add);
        mGridView = findViewById(R.id.gridPhotos);
        mTxtNoPhoto = findViewById(R.id.txtNoPhoto);
        FontUtility.setFonts(this, 17, findViewById(R.id.lblTitle));
        FontUtility.setFonts(this, 16, mTxtNoPhoto);
        initGridView();
    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select a photo"), REQUEST_PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a result without a content Uri leaves the folder
        // and grid as they are.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Naming by millisecond time lets initGridView order the photos without any stored
            // list.
            File photo = new File(getPhotoDir(), System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(photo)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop. The
                // try-with-resources closes both streams either way.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A failed copy may leave a partial file; deleting it keeps a broken image out of
                // the grid.
                photo.delete();
                showMessage("Can't add this photo");
            }
            // The grid is rebuilt after a failure too, showing the folder as it stands.
            initGridView();
        }
    }

    private File getPhotoDir() {
        File dir = new File(getFilesDir(), "photos");
        // mkdirs does nothing when the folder already exists, so calling this on every use costs
        // little.
        dir.mkdirs();
        return dir;
    }

    private void initGridView() {
        List<File> photos = new ArrayList<>(Arrays.asList(getPhotoDir().listFiles()));
        // The files are named by the time they were added, so a reverse sort puts the newest first.
        Collections.sort(photos, Collections.reverseOrder());
        mTxtNoPhoto.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        // Resource id 0 is never inflated, because getView builds or reuses its own views.
        mGridView.setAdapter(new ArrayAdapter<File>(this, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused, and displayImage loads the new file into it.
                ImageView imageView = convertView == null ? new SquareImageView(getContext()) : (ImageView) convertView;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage("file://" + getItem(position).getAbsolutePath(), imageView);
                return imageView;
            }
        });
    }
}
