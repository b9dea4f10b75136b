/*
 * Shows the exercises of one day of a 30-day level and lets the user tick them off in order. The
 * DayLevel passed in the intent supplies the level and day number for every database call.
 * ListViewAdapter builds one row per Days record and wires each row's buttons. Counted exercises
 * are completed in place with a sound. Timed ones open DayDetailPlankActivity for a result, and
 * onActivityResult then checks whether the day is finished. Both paths call complete(), which
 * closes the screen through a one-button alert once every exercise is done. The header's right
 * button resets the day, and first visits get a chain of three tooltips.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.App30DayUtility;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.StringUtility;

public class DayDetailActivity extends BaseActivity {
    /**
     * Key under which MySharedPreferences counts how often the reset tip has been shown.
     */
    final String className = getClass().getSimpleName();
    public static final String EXTRA_DAY = "EXTRA_DAY";
    /**
     * Request code for the plank screen; onActivityResult acts only on a RESULT_OK that carries
     * it.
     */
    public static final int REQUEST_CODE = 10110;

    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.llRestDay)
    LinearLayout llRestDay;
    @BindView(R.id.txtRestDay)
    TextView txtRestDay;

    /**
     * Set from EXTRA_DAY in initPreData; its level and day_no scope every query in this activity
     * and its adapter.
     */
    DayLevel dayLevel;
    /**
     * Rows for the current level and day; replaced by each initListView call and shared with the
     * adapter.
     */
    List<Days> days;
    /**
     * Completion sound, replaced on each counted completion; stopped in onPause and released in
     * onDestroy.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Compares completed rows with all rows for this day and, when they match, shows the alert
     * whose OK closes the screen. With no rows both counts are 0, so the alert still shows.
     */
    private void complete() {
        int countComplete = DatabaseManager.countCompleteExWithLevelIdAndDayNo(dayLevel.level, dayLevel.day_no);
        int countExAll = DatabaseManager.countExWithLevelIdAndDayNo(dayLevel.level, dayLevel.day_no);
        if (countComplete == countExAll) {
            alert("Congratulations", "You have completed today's workout!");
        }
    }

    private void initControl() {
    }

    private void initData() {
        initListView();
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
        FontUtility.setFonts(this, 18, txtRestDay);
    }

    /**
     * Queries the rows again and sets a new adapter, so status changes made in the database show
     * up. It is called on resume, after a reset and after each counted completion.
     */
    private void initListView() {
        days = DatabaseManager.getDayWithLevelIDAndDay(dayLevel.level, dayLevel.day_no);
        listView.setAdapter(new ListViewAdapter(DayDetailActivity.this, days));
    }

    /**
     * The cast relies on the caller having put a DayLevel under EXTRA_DAY.
     */
    private void initPreData() {
        if (getIntent().getExtras() != null) {
            dayLevel = (DayLevel) getIntent().getSerializableExtra(EXTRA_DAY);
        }

    }

    private void initUI() {
        // The title reads "DAY 5 OF 30" for day_no 5; the right icon is the reset button handled
        // by onRightClick.
        setupHeader(R.drawable.btn_back, String.format("DAY %d OF 30", dayLevel.day_no), R.drawable.btn_reset_level);
        showTip();
    }


    @Override
    protected void onRightClick() {
        // Confirmation dialog for resetting the day. Touching outside does not close it, so one of
        // its two buttons must be pressed.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_clear_confirm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogLoingoTitle)).setText("Confirm");
        ((TextView) dialog.findViewById(R.id.dialogTxt)).setText("Do you want reset this level begin this day?");
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTxt));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnCloseApp));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm clears the completion of this day's rows and reloads the list, so every
                // row shows its action icon again.
                DatabaseManager.resetDaysOfLevelIdAndDayNo(dayLevel.level, dayLevel.day_no);
                initData();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads rows on every resume, so a completion recorded by the plank screen is visible on
        // return.
        initListView();
        loadBannerAd();
    }

    private void showTip() {
        // Shown only while the stored count for className is below 2; putShowTip records the
        // showing. Dismissing it starts the next tip in the chain.
        if (2 > MySharedPreferences.getInstance(this).getShowTipCount(className)) {
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                    .anchorView(findViewById(R.id.imageRight))
                    .text("Click here to reset this day!")
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .transparentOverlay(false)
                    .modal(true)
                    .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                    .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                    .textColor(getResources().getColor(R.color.white))
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            showTipComplete();
                        }
                    })
                    .build();
            tooltip.show();
            MySharedPreferences.getInstance(this).putShowTip(className);
        }

    }

    private void showTipComplete() {
        // The anchor is looked up in the window; imgComplete exists only inside list rows, and a
        // rest day shows none, so its tips end here.
        if (findViewById(R.id.imgComplete) == null) {
            return;
        }
        // findViewById returns the first imgComplete in the window's view tree, so the tip points
        // at one row's icon.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                .anchorView(findViewById(R.id.imgComplete))
                .text("Click here to finish the excercise or setup timer for plank excercise!")
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .transparentOverlay(false)
                .modal(true)
                .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                .textColor(getResources().getColor(R.color.white))
                .onDismissListener(new SimpleTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(SimpleTooltip tooltip) {
                        showTipView();
                    }
                })
                .build();
        tooltip.show();
    }

    private void showTipView() {
        // Last tip in the chain; it anchors on the first imgView found in the window.
        SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                .anchorView(findViewById(R.id.imgView))
                .text("Click here to view detail of the excercise!")
                .gravity(Gravity.BOTTOM)
                .animated(true)
                .transparentOverlay(false)
                .modal(true)
                .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                .textColor(getResources().getColor(R.color.white))
                .build();
        tooltip.show();
    }

    @Override
    void alert(String title, String content) {
        // Used when the day is complete. It cannot be cancelled by back or by an outside touch, so
        // only OK closes it, and OK also leaves the screen.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogContent)).setText(content);
        ((TextView) dialog.findViewById(R.id.dialogBtnClose)).setText("OK");
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogContent));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnClose));
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
                // Non-premium users see an interstitial after leaving the screen.
                if (!MySharedPreferences.getInstance(DayDetailActivity.this).isPremium()) {
                    myApplication.showInterstitialAd(DayDetailActivity.this);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled plank screen does not set RESULT_OK, so no completion check runs.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                complete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before any init step, and initPreData must run before initUI because
        // the header reads dayLevel.
        setContentView(R.layout.activity_day_detail);
        ButterKnife.bind(this);
        initPreData();
        initUI();
        // A rest day shows the rest panel instead of the list and skips loading rows; fonts are
        // set in both cases.
        if (!App30DayUtility.isRestDay(dayLevel.level, dayLevel.day_no)) {
            listView.setVisibility(View.VISIBLE);
            llRestDay.setVisibility(View.GONE);
            initData();
            initControl();
        } else {
            listView.setVisibility(View.GONE);
            llRestDay.setVisibility(View.VISIBLE);
        }
        initFont();
    }

    @Override
    protected void onPause() {
        if (mMediaPlayer != null)
            mMediaPlayer.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Adapter over the day's rows. It calls back into the activity for dayLevel, the media player,
     * initListView and complete().
     */
    public class ListViewAdapter extends ArrayAdapter<Days> {
        private List<Days> mData;
        private Context mContext;

        public List<Days> getData() {
            return mData;
        }

        public ListViewAdapter(Context context, List<Days> objects) {
            super(context, 0, objects);
            this.mData = objects;
            this.mContext = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Days day = getItem(position);

            // Fetches the exercise from the database each time a row is drawn.
            final Exercises exercise = DatabaseManager.getExercisesWithId(day.ex_id);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_day_detail, parent, false);
            }
            // Lookup view for data population
            TextView txtName = convertView.findViewById(R.id.txtName);
            // Timed rows show count_ex as minutes and seconds with "secs " removed from the name.
            // Other rows show the count and the name; for count 12 and name X the text is "12 X".
            if (App30DayUtility.isTimeMode(day.ex_id)) {
                txtName.setText(String.format("%s %s", StringUtility.getMinuteSecondString(day.count_ex), exercise.name.replace("secs ", "")));
            } else {
                txtName.setText(String.format("%d %s", day.count_ex, exercise.name));
            }

            FontUtility.setFonts(mContext, 17, txtName);

            // Opens the exercise detail screen with the Exercises record as an extra.
            convertView.findViewById(R.id.imgView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DayDetailActivity.this, ExcercisesDetailActivity.class);
                    intent.putExtra(ExcercisesDetailActivity.EXTRA_EXCERCISES, exercise);
                    startActivity(intent);
                }
            });

            ImageView imgComplete = convertView.findViewById(R.id.imgComplete);
            // Rows with status 0 get an action icon and a click listener. Any other status shows
            // drawable _0 without one.
            if (day.status == 0) {
                if (App30DayUtility.isTimeMode(day.ex_id)) {
                    imgComplete.setImageResource(R.drawable.btn_timer_plank);
                } else {
                    imgComplete.setImageResource(R.drawable.btn_select_e);
                }
                imgComplete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Exercises must be completed in order
                        if (position > DatabaseManager.countCompleteExWithLevelIdAndDayNo(dayLevel.level, dayLevel.day_no)) {
                            // With 2 rows complete, positions 0 to 2 pass the check and position 3
                            // gets this error. The base alert is used, so OK does not close this
                            // screen.
                            DayDetailActivity.super.alert("Error", "Please fisrt complete all previous exercises!!!");
                        } else {
                            if (App30DayUtility.isTimeMode(day.ex_id)) {
                                // Timed rows are completed in the plank screen, which returns
                                // RESULT_OK to onActivityResult.
                                Intent intent = new Intent(DayDetailActivity.this, DayDetailPlankActivity.class);
                                intent.putExtra(DayDetailPlankActivity.EXTRA_DAY, day);
                                startActivityForResult(intent, REQUEST_CODE);
                            } else {
                                // Each tap plays on a new player; the one before it is released.
                                if (mMediaPlayer != null)
                                    mMediaPlayer.release();
                                mMediaPlayer = MediaPlayer.create(DayDetailActivity.this, R.raw.complete);
                                mMediaPlayer.setLooping(false);
                                mMediaPlayer.start();
                                // The last row also marks the day complete for the level. With 5
                                // rows, that row is position 4.
                                if (position + 1 == DatabaseManager.countExWithLevelIdAndDayNo(dayLevel.level, dayLevel.day_no)) {
                                    DatabaseManager.completeLevelOfLevelAndDay(dayLevel.level, dayLevel.day_no);
                                }
                                // Records the row, redraws the list so the row loses its action,
                                // then checks whether the whole day is done.
                                DatabaseManager.completeDayWithLevelIDAndDayAndEx(day.level, day.day_no, day.ex_id);
                                initListView();
                                complete();
                            }
                        }
                    }
                });
            } else {
                // Views are recycled, so both branches set the image and the listener; clearing it
                // here stops a reused row from keeping an old click action.
                imgComplete.setImageResource(R.drawable._0);
                imgComplete.setOnClickListener(null);
            }
            return convertView;
        }
    }
}
