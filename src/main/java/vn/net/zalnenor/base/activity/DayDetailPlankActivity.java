/*
 * Runs the countdown for one timed exercise, given as a Days row in the intent. The start sound
 * plays, and a java.util.Timer ticks each second to decrement the count on the UI thread. At zero,
 * or when the user taps skip, it records completion, sets RESULT_OK and leaves a second later.
 * running, paused, timer and countdown are shared by the stop button, the lifecycle callbacks and
 * skip to pause and resume the count.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Timer;
import java.util.TimerTask;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;

public class DayDetailPlankActivity extends BaseActivity {
    public static final String EXTRA_DAY = "EXTRA_DAY";
    @BindView(R.id.btnStop)
    ImageView btnStop;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.txtCount)
    TextView txtCount;
    @BindView(R.id.txtSumary)
    TextView txtSumary;
    Days day;
    /**
     * True while the count should run; toggled by the stop button and read by onResume.
     */
    boolean running = true;
    Timer timer;
    /**
     * Seconds left. It starts at count_ex and keeps its value across stop and resume, so a new
     * Timer continues from there.
     */
    int countdown;
    // Set by the first onPause; from then on each resume restarts the countdown it cancelled.
    boolean paused;
    private MediaPlayer mMediaPlayer;

    private void initControl() {

    }

    private void initData() {
        Exercises exercise = DatabaseManager.getExercisesWithId(day.ex_id);
        txtSumary.setText(String.format("%d %s", day.count_ex, exercise.name));
        txtCount.setText(String.format("%d", day.count_ex));

        mMediaPlayer = MediaPlayer.create(this, R.raw.timer321);
        mMediaPlayer.setLooping(false);
        mMediaPlayer.start();
        // With count_ex 30 the first tick comes at 3 s and shows 29; 0 comes at 32 s and triggers
        // skip.
        countdown = day.count_ex;
        startTimer(3000);
    }

    private void initFont() {
        FontUtility.setFonts(this, 16, lblTitle);
        FontUtility.setFonts(this, 16, txtSumary);
        FontUtility.setFonts(this, 16, txtCount);
        FontUtility.setFonts(this, 17, skip);
    }

    private void initPreData() {
        if (getIntent().getExtras() != null) {
            day = (Days) getIntent().getSerializableExtra(EXTRA_DAY);
        }

    }

    private void initUI() {
        setupHeader(R.drawable.btn_back, String.format("DAY %d OF 30", day.day_no), 0);
    }

    private void startTimer(int delay) {
        // Each call makes a new Timer. Callers cancel the old one first, through stop, onPause or
        // skip, so only one counts at a time.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's own thread, so the view change and
                        // skip are posted to the UI thread.
                        txtCount.setText(String.format("%d", --countdown));
                        if (countdown <= 0) {
                            skip();
                        }
                    }
                });
            }
        }, delay, 1000);
    }

    @Override
    protected void showAdIfNeeded() {
        // Once the shared click count reaches 400, non-premium users see an interstitial. The
        // count is reset to 0 either way.
        if (400 <= myApplication.mClickCount) {
            if (!MySharedPreferences.getInstance(this).isPremium()) {
                myApplication.showInterstitialAd(this);
            }
            myApplication.mClickCount = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_detail_plank);
        ButterKnife.bind(this);
        initPreData();
        initUI();
        initData();
        initControl();
        initFont();
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        super.onDestroy();
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        // Marks the count as stopped before leaving.
        running = false;
        onBackPressed();
    }

    @OnClick(R.id.btnStop)
    public void btnStop() {
        // Each press flips between counting, which restarts after 0.5 s, and stopped, which
        // cancels the timer and the sound.
        running = !running;
        if (running) {
            btnStop.setImageResource(R.drawable.ex_pause);
            startTimer(500);
        } else {
            btnStop.setImageResource(R.drawable.ex_resume);
            if (mMediaPlayer != null)
                mMediaPlayer.stop();
            timer.cancel();
        }
    }

    @Override
    protected void onPause() {
        if (mMediaPlayer != null)
            mMediaPlayer.stop();
        timer.cancel();
        // onResume also runs right after onCreate. The flag stops it from starting a second timer
        // next to the one initData started.
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
        // A countdown that the user has not stopped goes on, as after the stop button.
        if (paused && running) {
            startTimer(500);
        }
    }

    @OnClick(R.id.skip)
    public void skip() {
        long now = SystemClock.elapsedRealtime();
        // A second call within 1300 ms of the time stored on myApplication returns early, for
        // example a tap that follows the countdown's own skip.
        if ((now - myApplication.mLastClickTime) < 1300) {
            return;
        }

        myApplication.mLastClickTime = SystemClock.elapsedRealtime();

        DatabaseManager.completeDayWithLevelIDAndDayAndEx(day.level, day.day_no, day.ex_id);
        // Both calls run here because a plank row is completed only through this screen.
        DatabaseManager.completeLevelOfLevelAndDay(day.level, day.day_no);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        mMediaPlayer = MediaPlayer.create(this, R.raw.complete);
        mMediaPlayer.setLooping(false);
        mMediaPlayer.start();
        timer.cancel();

        // Leaving is delayed by one second, so setResult below has already run when the activity
        // finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DayDetailPlankActivity.this.onBackPressed();
            }
        }, 1000);
        setResult(RESULT_OK, new Intent());
    }
}
