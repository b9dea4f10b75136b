/*
 * Shows the exercise catalogue. onCreate inflates the layout, binds the views, loads every
 * exercise from DatabaseManager into a ListView and wires the bottom tab bar. The adapter and the
 * item click handler share one list field, so a row's position maps straight to the exercise
 * opened in ExcercisesDetailActivity, which receives it as a serializable extra. Each tab button
 * starts its activity and finishes this one, behind a one-second throttle stored on the shared
 * application object.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.FontUtility;

public class ExcercisesActivity extends BaseActivity {
    @BindView(R.id.btnChallenges) ImageView btnChallenges;
    @BindView(R.id.btnExcercises) ImageView btnExcercises;
    @BindView(R.id.btnAlarm) ImageView btnAlarm;
    @BindView(R.id.btnInfor) ImageView btnInfor;
    @BindView(R.id.btnMore) ImageView btnMore;
    @BindView(R.id.lblTitle) TextView lblTitle;
    @BindView(R.id.listView) ListView listView;

    /**
     * Filled by initListView and read by the item click handler, so it must be loaded before any
     * row can be tapped. The same list instance backs the adapter.
     */
    List<Exercises> excercises;

    private void initBottomControl() {
        btnChallenges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps within 1000 ms of the last accepted one. The timestamp lives on
                // myApplication, so a tap just accepted on another screen also blocks this one.
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) return;
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(ExcercisesActivity.this, ChallengesActivity.class);
                startActivity(intent);
                // Only this tab sets a custom transition; the other tabs keep the default
                // animation.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                // Finishing here keeps tab screens from piling up in the back stack.
                finish();
            }
        });

        btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) return;
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(ExcercisesActivity.this, AlarmActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnInfor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) return;
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(ExcercisesActivity.this, InforActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - myApplication.mLastClickTime < 1000) return;
                myApplication.mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(ExcercisesActivity.this, MoreActivity.class);
                startActivity(intent);
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ExcercisesActivity.this, ExcercisesDetailActivity.class);
                // The position indexes the same list the adapter shows, so row 0 opens
                // excercises.get(0).
                intent.putExtra(ExcercisesDetailActivity.EXTRA_EXCERCISES, excercises.get(position));
                startActivity(intent);
            }
        });
    }

    private void initControl() {
        initBottomControl();
    }

    private void initData() {
        initListView();
    }

    private void initFont(){
        FontUtility.setFonts(this, 17, lblTitle);
    }

    private void initListView() {
        excercises = DatabaseManager.getAllExcercises();
        ListViewAdapter adapter = new ListViewAdapter(this, excercises);
        listView.setAdapter(adapter);
    }

    private void initUI() {
        // The title is the app name string followed by " EXERCISES".
        setupHeader(0, String.format("%s EXERCISES", getString(R.string.tittle)), 0);
        // Swaps this screen's own tab icon to the tab2_1 image.
        btnExcercises.setImageResource(R.drawable.tab2_1);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_excercises);

        ButterKnife.bind(this);

        // Order matters: initUI needs the bound views, and initData fills the list before
        // initControl installs the click handler that reads it.
        initUI();
        initData();
        initControl();
        initFont();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is loaded again on every resume, not only on creation.
        loadBannerAd();
    }

    public class ListViewAdapter extends ArrayAdapter<Exercises> {

        private Context mContext;
        private List<Exercises> mData;

        public ListViewAdapter(Context context, List<Exercises> dataArray) {
            // Passes 0 as the layout resource because getView inflates its own row layout.
            super(context, 0, dataArray);

            mData = dataArray;
            mContext = context;
        }

        public List<Exercises> getData() {
            return mData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Exercises excer = getItem(position);

            // Inflates only when no recycled row is offered; a recycled row is simply refilled
            // below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_excer, parent, false);
            }

            TextView txtName = convertView.findViewById(R.id.txtName);
            txtName.setText(excer.full_name);
            FontUtility.setFonts(mContext, 17, txtName);

            ImageView imgThumb = convertView.findViewById(R.id.imgThumb);
            ImageLoader.getInstance().displayImage(String.format("assets://Excercises/thumbs/%s.png", excer.Id), imgThumb);

            return convertView;
        }

    }
}
