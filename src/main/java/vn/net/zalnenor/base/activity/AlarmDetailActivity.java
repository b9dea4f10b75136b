/*
 * Shows one alarm for adding or editing. It reads an Events record and a mode from the launching
 * intent, then shows the alarm's hour and minute, an enable box and seven weekday boxes. The
 * header's right button saves these values as an Events row and reschedules through
 * AlarmManagerHelper. The weekday boxes and the repeat summary stay in step through a
 * comma-separated string of seven true/false values, Sunday first, which is also the stored edays
 * format. onCreate must bind the views before any init step reads them.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Events;
import vn.net.zalnenor.base.utility.Constant;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;
import vn.net.zalnenor.base.view.TimePickerView;

public class AlarmDetailActivity extends BaseActivity {

  public static final String EXTRA_MODE = "EXTRA_MODE";
  public static final String EXTRA_EVENT = "EXTRA_EVENT";
  public static final int MODE_EDIT = 1;
  public static final int MODE_ADD = 2;
  Events event;
  int mode;

  @BindView(R.id.lblTitle) TextView lblTitle;
  @BindView(R.id.textViewTime) TextView textViewTime;
  @BindView(R.id.linearLayoutMain) LinearLayout linearLayoutMain;
  @BindView(R.id.checkboxEnable) CheckBox checkboxEnable;
  @BindView(R.id.llSelectDays) LinearLayout llSelectDays;
  @BindView(R.id.checkboxSun) CheckBox checkboxSun;
  @BindView(R.id.checkboxMon) CheckBox checkboxMon;
  @BindView(R.id.checkboxTue) CheckBox checkboxTue;
  @BindView(R.id.checkboxWed) CheckBox checkboxWed;
  @BindView(R.id.checkboxThu) CheckBox checkboxThu;
  @BindView(R.id.checkboxFri) CheckBox checkboxFri;
  @BindView(R.id.checkboxSat) CheckBox checkboxSat;
  @BindView(R.id.txtRepeatDays) TextView txtRepeatDays;
  @BindView(R.id.imageRight) ImageView imageRight;
  /**
   * Holds the chosen hour and minute. It starts at the current time and is overwritten from the
   * event in initPreData and from the picker dialog.
   */
  private Calendar mAlarmTime = Calendar.getInstance();

  /**
   * Builds the seven-value day string from the checkboxes in Sunday-to-Saturday order. For
   * example, only Sunday and Saturday unchecked gives "false,true,true,true,true,true,false".
   * setRepeatDays and the saved edays field both rely on this order.
   */
  private String getRepeatDays() {
    String repeat = "";
    repeat += checkboxSun.isChecked();
    repeat += "," + checkboxMon.isChecked();
    repeat += "," + checkboxTue.isChecked();
    repeat += "," + checkboxWed.isChecked();
    repeat += "," + checkboxThu.isChecked();
    repeat += "," + checkboxFri.isChecked();
    repeat += "," + checkboxSat.isChecked();
    return repeat;
  }

  private void initData() {
    updateDisplay();

    // Runs only when an event was read, and applies its stored days after initUI has set its
    // defaults.
    if (event != null) {
      setRepeatDays(event.edays.split(","));
    }
  }

  private void initFont() {
    FontUtility.setFonts(this, 17, lblTitle);
    FontUtility.overrideFonts(this, linearLayoutMain, 16);
  }

  /**
   * Any failure while reading the event leaves event null. These failures include no extras, a
   * missing key or a wrong type. In that case mAlarmTime keeps the current time.
   */
  private void initPreData() {
    Bundle bundle = getIntent().getExtras();
    try {
      event = (Events) bundle.getSerializable(EXTRA_EVENT);
      mAlarmTime.set(Calendar.HOUR_OF_DAY, event.ehour);
      mAlarmTime.set(Calendar.MINUTE, event.eminute);
    } catch (Exception e) {
      event = null;
    }
    // With no extras, bundle is null, so the call throws and mode falls back to MODE_ADD.
    try {
      mode = bundle.getInt(EXTRA_MODE);
    } catch (Exception e) {
      mode = MODE_ADD;
    }
  }

  private void initTime() {
    // %02d pads both parts, so 7:05 shows as "07:05", and HOUR_OF_DAY keeps the hour in 0–23.
    String time = String.format("%02d:%02d", mAlarmTime.get(Calendar.HOUR_OF_DAY),
        mAlarmTime.get(Calendar.MINUTE)); // hour is 24hr
    textViewTime.setText(time);
  }

  private void initUI() {
    // Reads mode and, in edit mode, event, so initPreData must run first. Add mode checks every
    // day and refreshes the summary, which then reads "Everyday". Edit mode checks the enable box
    // only when event.enable is 1.
    switch (mode) {
      case MODE_ADD:
        setupHeader(R.drawable.btn_back, "ADD ALARM", R.drawable.btn_text_add);

        checkboxEnable.setChecked(true);
        checkboxSun.setChecked(true);
        checkboxMon.setChecked(true);
        checkboxTue.setChecked(true);
        checkboxWed.setChecked(true);
        checkboxThu.setChecked(true);
        checkboxFri.setChecked(true);
        checkboxSat.setChecked(true);

        setRepeatDays(getRepeatDays().split(","));

        break;
      case MODE_EDIT:
        setupHeader(R.drawable.btn_back, "UPDATE ALARM", R.drawable.btn_text_update);
        imageRight.setPadding(0, 0, 10, 0);

        if (event.enable == 1) {
          checkboxEnable.setChecked(true);
        } else {
          checkboxEnable.setChecked(false);
        }
        break;
    }
  }

  /**
   * Each day handler rebuilds the day string from the boxes after the click has toggled this box,
   * then refreshes the summary.
   */
  @OnClick(R.id.checkboxSun)
  public void doSelectSun() {
    setRepeatDays(getRepeatDays().split(","));
  }

  @OnClick(R.id.checkboxMon)
  public void doSelectMon() {
    setRepeatDays(getRepeatDays().split(","));
  }

  @OnClick(R.id.checkboxTue)
  public void doSelectTue() {
    setRepeatDays(getRepeatDays().split(","));
  }

  @OnClick(R.id.checkboxWed)
  public void doSelectWed() {
    setRepeatDays(getRepeatDays().split(","));
  }

  @OnClick(R.id.checkboxThu)
  public void doSelectThu() {
    setRepeatDays(getRepeatDays().split(","));
  }

  @OnClick(R.id.checkboxFri)
  public void doSelectFri() {
    setRepeatDays(getRepeatDays().split(","));
  }

  @OnClick(R.id.checkboxSat)
  public void doSelectSat() {
    setRepeatDays(getRepeatDays().split(","));
  }

  /**
   * Walks the values by index. For each "true" it appends Constant.days[i], with ", " between
   * names, and checks the matching box, while "false" entries leave their box as it is. An empty
   * result shows "Once", and seven names show "Everyday", because splitting on "," counts the
   * names. For example, "true,true,false,false,false,false,false" shows Constant.days[0] + ", " +
   * Constant.days[1].
   */
  private void setRepeatDays(String[] days) {
    String repeat = "";
    for (int i = 0; i < days.length; i++) {
      if ("true".equals(days[i])) {
        if (repeat.length() > 0) {
          repeat += ", " + Constant.days[i];
        } else {
          repeat += Constant.days[i];
        }
        if (i == 0) checkboxSun.setChecked(Boolean.parseBoolean(days[i]));
        if (i == 1) checkboxMon.setChecked(Boolean.parseBoolean(days[i]));
        if (i == 2) checkboxTue.setChecked(Boolean.parseBoolean(days[i]));
        if (i == 3) checkboxWed.setChecked(Boolean.parseBoolean(days[i]));
        if (i == 4) checkboxThu.setChecked(Boolean.parseBoolean(days[i]));
        if (i == 5) checkboxFri.setChecked(Boolean.parseBoolean(days[i]));
        if (i == 6) checkboxSat.setChecked(Boolean.parseBoolean(days[i]));
      }
    }
    if (repeat.length() == 0) {
      txtRepeatDays.setText("Once");
    } else if (repeat.split(",").length == 7) {
      txtRepeatDays.setText("Everyday");
    } else {
      txtRepeatDays.setText(repeat);
    }
  }

  /**
   * Opens a dialog that can't be cancelled by back or outside taps, with the picker starting at
   * mAlarmTime. Only the choose button writes the picked hour and minute back and redraws the
   * time; close discards them.
   */
  private void showDialogTimePicker() {
    final Dialog dialog = new Dialog(this, R.style.FullHeightLight);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.layout_dialog_time_picker);
    final TimePickerView timePicker = dialog.findViewById(R.id.timePicker);
    timePicker.init(mAlarmTime.get(Calendar.HOUR_OF_DAY), mAlarmTime.get(Calendar.MINUTE));
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    final TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
    dialogTitle.setText("Time");
    FontUtility.setFonts(this, 16,
        dialog.findViewById(R.id.dialogTitle));
    FontUtility.setFonts(this, 16,
        dialog.findViewById(R.id.dialogBtnChoose));
    FontUtility.setFonts(this, 16,
        dialog.findViewById(R.id.dialogBtnClose));

    dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.findViewById(R.id.dialogBtnChoose).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        mAlarmTime.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
        mAlarmTime.set(Calendar.MINUTE, timePicker.getMinute());
        updateDisplay();
      }
    });
    dialog.show();
  }

  private void updateDisplay() {
    initTime();
  }

  @OnClick(R.id.rlTime)
  public void doSelectTime() {
    // Drops a tap made less than 1000 ms after the click time stored on myApplication, then
    // records this tap so that a quick second tap cannot open a second dialog.
    if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
      return;
    }
    myApplication.mLastClickTime = SystemClock.elapsedRealtime();
    showDialogTimePicker();
  }

  @OnClick(R.id.rlRepeat)
  public void doSelectRepeatDays() {
    if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
      return;
    }
    // Toggles the weekday row between shown and gone.
    if (llSelectDays.getVisibility() == View.VISIBLE) {
      llSelectDays.setVisibility(View.GONE);
    } else {
      llSelectDays.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must be bound before the init steps. initPreData must come before initUI and initData
    // because both read mode and event.
    setContentView(R.layout.activity_ghichu);
    ButterKnife.bind(this);
    initPreData();
    initUI();
    initData();
    initControl();
    initFont();
  }

  @Override
  protected void onResume() {
    super.onResume();
    loadBannerAd();
  }

  @Override
  protected void onRightClick() {
    super.onRightClick();
    if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
      return;
    }
    // Add mode inserts a new row with a null Id. Edit mode loads the stored row by event.Id and
    // overwrites its time, enable flag and days. Enable is stored as 1 or 0, and days as the
    // getRepeatDays string.
    if (MODE_ADD == mode) {
      Events events = new Events();
      events.Id = null;
      events.ehour = mAlarmTime.get(Calendar.HOUR_OF_DAY);
      events.eminute = mAlarmTime.get(Calendar.MINUTE);
      events.enable = checkboxEnable.isChecked() ? 1 : 0;
      events.edays = getRepeatDays();

      events.save();
    } else if (MODE_EDIT == mode) {
      // Scheduled alarms are cancelled before the row changes.
      AlarmManagerHelper.cancelAlarms(this);
      Events events = DatabaseManager.getEventWithId(event.Id);
      events.ehour = mAlarmTime.get(Calendar.HOUR_OF_DAY);
      events.eminute = mAlarmTime.get(Calendar.MINUTE);
      events.enable = checkboxEnable.isChecked() ? 1 : 0;
      events.edays = getRepeatDays();

      events.save();
    }

    // After either branch, alarms are set again through AlarmManagerHelper and the screen closes.
    AlarmManagerHelper.setAlarms(this);
    onBackPressed();
  }

  private void initControl() {
  }
}
