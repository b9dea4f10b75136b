/*
 * Shows one level of a 30-day challenge as a grid of days, with a progress line, an optional
 * calendar date per day, and dialogs for choosing a start date, resetting the level and explaining
 * locked days. onCreate reads the level from the intent and sets up the header and tooltips.
 * initData then loads the start date, grid rows and completed-day count from DatabaseManager, and
 * onResume repeats it so changes made in other screens show up. The fields completedDays,
 * startDays and calendarStart are shared between the activity and its inner Adapter, so initData
 * must run before the grid draws. A MediaPlayer plays a sound when a rest day is completed; it is
 * stopped on pause and released on destroy.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.Calendar;
import java.util.List;

import net.simonvt.datepicker.DatePicker;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.StartDays;
import vn.net.zalnenor.base.utility.App30DayUtility;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.ShareUtility;
import vn.net.zalnenor.base.utility.StringUtility;
import vn.net.zalnenor.base.view.CustomDatePicker;
import vn.net.zalnenor.base.view.ExpandableHeightGridView;

public class ChallengeLevelActivity extends BaseActivity {
    /**
     * Intent key whose value is read as a serializable ChallengesActivity.Item by initPreData;
     * every later step uses its id or title.
     */
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    /**
     * Key under which MySharedPreferences keeps the tooltip count for this screen.
     */
    final String className = getClass().getSimpleName();
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.lblTitleLevel)
    TextView lblTitleLevel;
    @BindView(R.id.gridView)
    ExpandableHeightGridView gridView;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.txtProgress)
    TextView txtProgress;
    /**
     * Number of completed days of this level, reloaded from the database by initProgress and on
     * every grid click; the Adapter uses it to choose which days show the finished image.
     */
    int completedDays;
    ChallengesActivity.Item level;
    private Adapter mAdapter;
    private List<DayLevel> mListData;
    /**
     * Start-date row for this level; a year of 0 means no start date has been chosen, which hides
     * the date labels in the grid.
     */
    private StartDays startDays;
    private Calendar now = Calendar.getInstance();
    /**
     * First day of the schedule; it starts as the current moment and is overwritten by a saved or
     * picked start date. The Adapter shifts it temporarily for each cell and shifts it back.
     */
    private Calendar calendarStart = Calendar.getInstance();
    /**
     * At most one player is held at a time: the previous one is released before a new one is
     * created on a grid click.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_level);
        ButterKnife.bind(this);
        initPreData();
        initUI();
        initData();
        initControl();
        initFont();
    }

    @Override
    protected void onDestroy() {
        // Release frees the player for good, while onPause only stops it.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads start date, grid and progress each time the screen returns, for example after a
        // day is finished in DayDetailActivity.
        initData();
        loadBannerAd();
    }

    private void initControl() {
        // bắt sự kiện click gridview
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-read on each click so the unlock check uses the latest count rather than the
                // one from the last refresh.
                completedDays = DatabaseManager.countCompleteDayWithLevelID(level.id);
                // check nếu ngày đó rest day và chưa hoàn thành
                DayLevel dayLevel = mListData.get(position);
                // A day is open when its position is at most the completed count. With 3 days
                // done, positions 0 to 3 (the finished days and the next one) are open, and
                // position 4 and later show the locked alert.
                if (completedDays + 1 > position) {
                    // A rest day not yet marked done (status other than 1) is completed right here
                    // with a sound and a refresh instead of opening a detail screen. Any other
                    // open day, including a completed rest day, opens DayDetailActivity.
                    if (App30DayUtility.isRestDay(dayLevel.level, dayLevel.day_no) && 1 != dayLevel.status) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.release();
                        }
                        mMediaPlayer = MediaPlayer.create(ChallengeLevelActivity.this, R.raw.complete);
                        mMediaPlayer.setLooping(false);
                        mMediaPlayer.start();
                        DatabaseManager.completeLevelOfLevelAndDay(dayLevel.level, dayLevel.day_no);
                        // Redraws the grid and progress so the newly completed rest day and the
                        // next unlocked day show.
                        initData();
                    } else {
                        Intent intent = new Intent(ChallengeLevelActivity.this, DayDetailActivity.class);
                        intent.putExtra(DayDetailActivity.EXTRA_DAY, dayLevel);
                        startActivity(intent);
                    }
                } else {
                    // hiển thị ngày
                    if (App30DayUtility.isRestDay(dayLevel.level, dayLevel.day_no)) {
                        alert("Error", String.format("Please fisrt complete all previous days!!! \n \n------ Day %d: REST ------", dayLevel.day_no));
                    } else {
                        // Builds one line per exercise of the day. Time-based exercises show their
                        // count as minutes and seconds and drop "secs " from the name; the others
                        // show the count followed by the name.
                        String content = "";
                        List<Days> daysList = DatabaseManager.getDayWithLevelIDAndDay(dayLevel.level, dayLevel.day_no);
                        for (Days item : daysList) {
                            if (App30DayUtility.isTimeMode(item.ex_id)) {
                                content = String.format("%s \n %s", content, String.format("%s %s", StringUtility.getMinuteSecondString(item.count_ex), DatabaseManager.getExercisesWithId(item.ex_id).name.replace("secs ", "")));
                            } else {
                                content = String.format("%s \n %d %s", content, item.count_ex, DatabaseManager.getExercisesWithId(item.ex_id).name);
                            }
                        }
                        alert("Error", String.format("Please fisrt complete all previous days!!! \n \n------ Day %d ------%s", dayLevel.day_no, String.format("\n%s", content)));
                    }
                }
            }
        });
        // Consuming every touch keeps the seek bar display-only, so its position comes only from
        // initProgress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Order matters: the start date is loaded before the grid so the Adapter draws dates from the
     * current calendarStart.
     */
    private void initData() {
        initStartDate();
        initGridView();
        initProgress();
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
        FontUtility.setFonts(this, 18, lblTitleLevel);
        FontUtility.setFonts(this, 16, txtProgress);
    }

    private void initGridView() {
        // A new Adapter is built on each call instead of updating the old one, so the grid is
        // redrawn from the freshly loaded list.
        mListData = DatabaseManager.getDayLevelWithLevelID(level.id);
        mAdapter = new Adapter(this, mListData);
        gridView.setAdapter(mAdapter);
    }

    private void initPreData() {
        if (getIntent().getExtras() != null) {
            level = (ChallengesActivity.Item) getIntent().getSerializableExtra(EXTRA_LEVEL);
        }
    }

    private void initProgress() {
        // get complete count
        completedDays = DatabaseManager.countCompleteDayWithLevelID(level.id);
        // &#37; is used because a bare % would be read as a format specifier. Html.fromHtml turns
        // it back into a percent sign.
        String progress = String.format("Progress <font color=#05fb04>%.1f&#37;</font> | %d days left", ((double) completedDays / 30) * 100, 30 - completedDays);
        // Progress is measured against a fixed 30 days: with 12 completed, the text reads 40.0%
        // and 18 days left, and the seek bar is set to 12.
        txtProgress.setText(Html.fromHtml(progress));
        seekBar.setProgress(completedDays);
    }

    private void initStartDate() {
        startDays = DatabaseManager.getStartDayOfLevel(level.id);
        // With a year of 0 no start date is stored, and calendarStart keeps its previous value,
        // which is the current date when the activity was created.
        if (startDays.year != 0) {
            calendarStart.set(Calendar.YEAR, startDays.year);
            // The month is kept in Calendar's zero-based form, the same value the picker returns
            // in doSelectStartDate.
            calendarStart.set(Calendar.MONTH, startDays.month);
            calendarStart.set(Calendar.DAY_OF_MONTH, startDays.day);
        }
    }

    private void initUI() {
        setupHeader(R.drawable.btn_back, level.title, R.drawable.btn_reset_level);
        lblTitleLevel.setText(String.format("%s CHALLENGE", getResources().getString(R.string.tittle)));
        // set expanded gridview
        gridView.setExpanded(true);
        showTip();
    }

    private void showTip() {
        int showTipCount = MySharedPreferences.getInstance(this).getShowTipCount(className);
        // The first tooltip appears only while the stored count is below 2. Dismissing it chains
        // to the schedule tooltip, so the two tips appear one after the other.
        if (2 > showTipCount) {
            SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                    .anchorView(findViewById(R.id.imageAll30days))
                    .text("View all 30 days program!")
                    .gravity(Gravity.BOTTOM)
                    .animated(true).transparentOverlay(false).modal(true)
                    .backgroundColor(getResources().getColor(R.color.ab_workout_pink)).arrowColor(getResources().getColor(R.color.ab_workout_pink)).textColor(getResources().getColor(R.color.white))
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            showTipSchedule();
                        }
                    })
                    .build();
            tooltip.show();
            MySharedPreferences.getInstance(this).putShowTip(className);
        }
    }

    /**
     * Reached only from the first tooltip's dismiss listener, so it shows under the same count
     * check and has none of its own.
     */
    private void showTipSchedule() {
        SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                .anchorView(findViewById(R.id.imageSchedule))
                .text("Select start date to schedule your 30 days challenges!")
                .gravity(Gravity.BOTTOM)
                .animated(true).transparentOverlay(false).modal(true)
                .backgroundColor(getResources().getColor(R.color.ab_workout_pink)).arrowColor(getResources().getColor(R.color.ab_workout_pink)).textColor(getResources().getColor(R.color.white))
                .build();
        tooltip.show();
    }

    @OnClick(R.id.imageAll30days)
    public void doAll30Days() {
        Intent intent = new Intent(this, All30daysActivity.class);
        intent.putExtra(All30daysActivity.EXTRA_LEVEL, level);
        startActivity(intent);
    }

    @OnClick(R.id.imageSchedule)
    public void doSelectStartDate() {
        // The dialog cannot be cancelled by the back key or an outside touch, so it closes only
        // through Close or Choose.
        final Dialog dialog = new Dialog(this, R.style.FullHeightLight);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_date_picker);
        // set up date picker
        final CustomDatePicker picker = dialog.findViewById(R.id.datePicker);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setCalendarViewShown(false);
        // The picker opens on the current start date, or on today when none is saved. The change
        // listener is empty because the date is read only when Choose is pressed.
        picker.init(calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Load Font
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnChoose));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnClose));
        (dialog.findViewById(R.id.dialogBtnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        (dialog.findViewById(R.id.dialogBtnChoose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choose copies the picked date into calendarStart for the grid and into the
                // stored StartDays row. It then rebuilds only the grid, since progress does not
                // depend on the date.
                calendarStart.set(Calendar.YEAR, picker.getYear());
                calendarStart.set(Calendar.MONTH, picker.getMonth());
                calendarStart.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
                // The row is fetched again and kept in startDays, so the Adapter sees the new
                // non-zero year and shows the date labels.
                startDays = DatabaseManager.getStartDayOfLevel(level.id);
                startDays.year = picker.getYear();
                startDays.month = picker.getMonth();
                startDays.day = picker.getDayOfMonth();
                startDays.save();
                initGridView();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.imgShare)
    public void doShare() {
        new ShareUtility(this).shareScreenshotToEmail();
    }

    /**
     * Replaces the base alert with a dialog that closes only through its OK button.
     */
    @Override
    void alert(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // set data
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogContent)).setText(content);
        ((TextView) dialog.findViewById(R.id.dialogBtnClose)).setText("OK");
        // Load Font
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogContent));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnClose));
        (dialog.findViewById(R.id.dialogBtnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onRightClick() {
        // Reset confirmation; unlike the other dialogs it stays cancelable with the back key,
        // which leaves the level untouched.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_clear_confirm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogLoingoTitle)).setText("Confirm");
        ((TextView) dialog.findViewById(R.id.dialogTxt)).setText("Do you want reset this level?");
        // Load Font
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTxt));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnCloseApp));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        (dialog.findViewById(R.id.dialogBtnCloseApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the reset, initData reloads start date, grid and progress from the
                // database.
                DatabaseManager.resetLevelOfLevelId(level.id);
                initData();
                dialog.dismiss();
            }
        });
        (dialog.findViewById(R.id.dialogBtnDonotCloseApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binds each DayLevel to a grid cell. It reads completedDays, startDays, calendarStart and now
     * from the enclosing activity, so its output depends on the last initData.
     */
    public class Adapter extends ArrayAdapter<DayLevel> {
        private List<DayLevel> mData;
        private Context mContext;

        public Adapter(Context context, List<DayLevel> mData) {
            super(context, 0, mData);
            this.mData = mData;
            this.mContext = context;
        }

        public List<DayLevel> getData() {
            return mData;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Get the data item for this position
            DayLevel item = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (view == null) {
                // Recycled views are reused as they are, so every property below is set on both
                // branches and no state from an earlier day remains.
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_gird, parent, false);
            }
            // hình ảnh background
            ImageView imgThumb = view.findViewById(R.id.imgThumb);
            // Cells before the completed count show the _0 image; the others show the image named
            // after their day number.
            if (completedDays > position) {
                ImageLoader.getInstance().displayImage(String.format("assets://Numbers/_0.png"), imgThumb);
            } else {
                ImageLoader.getInstance().displayImage(String.format("assets://Numbers/_%s.png", item.day_no), imgThumb);
            }
            // hình ảnh rest
            ImageView imgRestDay = view.findViewById(R.id.imgRestDay);
            if (App30DayUtility.isRestDay(item.level, item.day_no)) {
                imgRestDay.setVisibility(View.VISIBLE);
            } else {
                imgRestDay.setVisibility(View.INVISIBLE);
            }
            // text view date and day
            calendarStart.add(Calendar.DATE, position);
            TextView txtDay = view.findViewById(R.id.txtDay);
            // Today's cell gets the highlight color; only year, month and day are compared.
            if (calendarStart.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendarStart.get(Calendar.MONTH) == now.get(Calendar.MONTH) && calendarStart.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                txtDay.setTextColor(getResources().getColor(R.color.ab_workout_pink));
            } else {
                txtDay.setTextColor(getResources().getColor(R.color.text_gray));
            }
            if (startDays.year == 0) {
                txtDay.setVisibility(View.INVISIBLE);
            } else {
                txtDay.setVisibility(View.VISIBLE);
                // The first day of a month also shows the month, adding 1 because Calendar months
                // are zero-based: 1 February prints "1/2", while other days print only the day
                // number.
                if (1 == calendarStart.get(Calendar.DAY_OF_MONTH)) {
                    txtDay.setText(String.format("%d/%d", calendarStart.get(Calendar.DAY_OF_MONTH), calendarStart.get(Calendar.MONTH) + 1));
                } else {
                    txtDay.setText(String.format("%d", calendarStart.get(Calendar.DAY_OF_MONTH)));
                }
            }
            // Shifts calendarStart back so it holds the start date again for the next cell and for
            // the date picker.
            calendarStart.add(Calendar.DATE, -position);
            return view;
        }
    }
}
