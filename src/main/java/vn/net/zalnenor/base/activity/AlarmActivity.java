/*
 * Alarm list screen. It shows every stored event with its time, repeat days and ON/OFF state, and
 * it switches into an edit mode in which each row offers a delete button. onCreate binds the
 * views, sets an empty adapter and wires the bottom tabs. onResume then fills the list from the
 * database, so changes made on other screens appear on return. Deleting an event cancels alarms,
 * removes the event, registers alarms again and reloads the list. The header buttons arrive from
 * the base class through onLeftClick and onRightClick.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Events;
import vn.net.zalnenor.base.utility.Constant;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;

public class AlarmActivity extends BaseActivity {

    @BindView(R.id.btnChallenges)
    ImageView btnChallenges;
    @BindView(R.id.btnExcercises)
    ImageView btnExcercises;
    @BindView(R.id.btnAlarm)
    ImageView btnAlarm;
    @BindView(R.id.btnInfor)
    ImageView btnInfor;
    @BindView(R.id.btnMore)
    ImageView btnMore;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.txtNoAlarm)
    TextView txtNoAlarm;
    @BindView(R.id.listViewAlarm)
    ListView mListView;
    @BindView(R.id.imageLeft)
    ImageView imageLeft;

    /**
     * The adapter reads this on every getView, so a toggle only takes effect once the rows are
     * redrawn.
     */
    private boolean isEditMode = false;

    /**
     * Each tab opens its screen and finishes this one, so tabs replace each other instead of
     * stacking. All tabs share the one-second throttle on myApplication.mLastClickTime.
     */
    private void initBottomControl() {
        btnChallenges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(AlarmActivity.this, ChallengesActivity.class);
                startActivity(intent);
                // Challenges and Excercises use slide animations, while Infor and More use the
                // default transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
        btnExcercises.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(AlarmActivity.this, ExcercisesActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
            }
        });
        btnInfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(AlarmActivity.this, InforActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) {
                    return;
                }
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(AlarmActivity.this, MoreActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initControl() {
        initBottomControl();
    }

    private void initData() {
        initListView();
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
        FontUtility.setFonts(this, 16, txtNoAlarm);
    }

    Adapter adapter;
    private List<Events> mListData;

    /**
     * The adapter keeps this list as its data. After the first reload, mListData points at the
     * database result instead, and the adapter's own list is refilled through addAll.
     */
    private void initListView() {
        mListData = new ArrayList<>();
        adapter = new Adapter(this, mListData);
        mListView.setAdapter(adapter);
    }

    private void initUI() {
        setupHeader(R.drawable.icon_edit, "ALARM", R.drawable.icon_add);
        btnAlarm.setImageResource(R.drawable.tab3_1);
    }

    /**
     * Empties the adapter's list, then fills it with every event from the database. With zero
     * events the empty message takes the list view's place. For example, three stored events give
     * three rows, and deleting all three shows the message.
     */
    private void reloadListView() {
        adapter.getData().clear();
        mListData = DatabaseManager.getAllEvents();
        if (mListData.size() == 0) {
            txtNoAlarm.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            txtNoAlarm.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            adapter.addAll(mListData);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLeftClick() {
        // Flips edit mode and swaps the header icon between done and edit, then reloads so that
        // every row is redrawn with or without its delete control.
        isEditMode = !isEditMode;
        if (isEditMode) {
            imageLeft.setImageResource(R.drawable.icon_done);
        } else {
            imageLeft.setImageResource(R.drawable.icon_edit);
        }
        reloadListView();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        ButterKnife.bind(this);

        initUI();
        initData();
        initControl();
        initFont();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so an event saved on the detail screen shows up when the user
        // comes back.
        reloadListView();
        loadBannerAd();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        startActivity(AlarmDetailActivity.class);
    }

    /**
     * Asks before removing one event. Tapping outside the dialog or pressing back dismisses it,
     * just as the negative button does.
     */
    protected void showDeleteDialog(Events event) {
        final Dialog dialog = new Dialog(AlarmActivity.this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_clear_confirm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView txt = dialog.findViewById(R.id.dialogTxt);
        txt.setText("Do you want delete this?");

        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogTxt));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        FontUtility.setFonts(this, 16, dialog.findViewById(R.id.dialogBtnCloseApp));

        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Alarms are cancelled while the event is still stored and set again after the
                // delete, so the registered alarms are rebuilt from the events that remain.
                AlarmManagerHelper.cancelAlarms(AlarmActivity.this);
                event.delete();
                AlarmManagerHelper.setAlarms(AlarmActivity.this);
                reloadListView();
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

    /**
     * Rows are built by hand in getView, so the layout resource id passed to the super constructor
     * is 0.
     */
    public class Adapter extends ArrayAdapter<Events> {
        private List<Events> mData;
        private Context mContext;

        public Adapter(Context context, List<Events> data) {
            super(context, 0, data);
            this.mData = data;
            this.mContext = context;
        }

        public List<Events> getData() {
            return mData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Events event = getItem(position);
            // Recycled rows keep their old icon and listeners, so both edit-mode branches below
            // set the delete icon and its listener explicitly.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_ghichu, parent, false);
            }
            TextView tvTitle = convertView.findViewById(R.id.tvTitle);
            TextView txtDays = convertView.findViewById(R.id.txtDays);
            TextView txtStatus = convertView.findViewById(R.id.txtStatus);

            FontUtility.setFonts(mContext, 16, tvTitle);
            FontUtility.setFonts(mContext, 16, txtDays);
            FontUtility.setFonts(mContext, 16, txtStatus);

            // Zero-padded: ehour 7 and eminute 5 give "07:05". enable equal to 1 reads ON, and any
            // other value reads OFF.
            tvTitle.setText(String.format("%02d:%02d", event.ehour, event.eminute));
            if (event.enable == 1) {
                txtStatus.setText("ON");
            } else {
                txtStatus.setText("OFF");
            }

            // edays is a comma-separated list of flags in which position i maps to
            // Constant.days[i], and only the exact text "true" counts. Example: "true,false,true"
            // gives days[0] + ", " + days[2].
            String[] flags = event.edays.split(",");
            String dayNames = "";
            for (int i = 0; i < flags.length; i++) {
                if ("true".equals(flags[i])) {
                    if (dayNames.length() > 0) {
                        dayNames += ", " + Constant.days[i];
                    } else {
                        dayNames += Constant.days[i];
                    }
                }
            }
            // If no day is flagged the row reads Once. If seven names were joined with commas,
            // splitting them again gives seven pieces and the row reads Everyday.
            if (dayNames.length() == 0) {
                txtDays.setText("Once");
            } else if (dayNames.split(",").length == 7) {
                txtDays.setText("Everyday");
            } else {
                txtDays.setText(dayNames);
            }


            FontUtility.setFonts(AlarmActivity.this, 16, tvTitle);
            FontUtility.setFonts(AlarmActivity.this, 16, txtDays);
            FontUtility.setFonts(AlarmActivity.this, 16, txtStatus);

            ImageView imgDelete = convertView.findViewById(R.id.imgDelete);
            if (isEditMode) {
                imgDelete.setImageResource(R.drawable.btn_close);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(event);
                    }
                });
            } else {
                // setOnClickListener marks a view clickable even when given null, so
                // setClickable(false) has to follow. Otherwise the icon would swallow taps meant
                // for the row.
                imgDelete.setImageResource(R.drawable.muiten);
                imgDelete.setOnClickListener(null);
                imgDelete.setClickable(false);
            }
            // Outside edit mode, a row tap opens the detail screen with the tapped event and
            // MODE_EDIT as extras. In edit mode a row tap does nothing, which leaves only the
            // delete icon active.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEditMode) {
                        Intent intent = new Intent(AlarmActivity.this, AlarmDetailActivity.class);
                        intent.putExtra(AlarmDetailActivity.EXTRA_EVENT, event);
                        intent.putExtra(AlarmDetailActivity.EXTRA_MODE, AlarmDetailActivity.MODE_EDIT);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }
    }
}
