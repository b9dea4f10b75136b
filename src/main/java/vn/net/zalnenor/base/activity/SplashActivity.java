package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MD5;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.StringUtility;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    @BindView(R.id.textViewCopyright)
    TextView textViewCopyright;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initData();
        // After 2000 ms, opens ChallengesActivity and finishes this one, so Back does not return
        // to the splash.
        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
             */

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(SplashActivity.this, ChallengesActivity.class);

                startActivity(i);

                // close this activity
                finish();
            }
        }, 2000);
    }

    private void initData() {
        initCopyright();
        initMyID();
    }

    private void initCopyright() {
        textViewCopyright.setText(getString(R.string.copyright));
        FontUtility.setFonts(this, 17, textViewCopyright);
    }

    private void initMyID() {
        // The ID is generated only when none is stored, so it stays fixed until preferences are
        // cleared.
        if (StringUtility.isEmpty(MySharedPreferences.getInstance(this).getMyID())) {
            MySharedPreferences.getInstance(this).putMyID(MD5.crypt(StringUtility.getId(stringFromJNI())));
        }
    }


    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public native String stringFromJNI();

    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs when the class is initialized, before stringFromJNI can be called. If the library
        // is missing, loading the class fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }
}
