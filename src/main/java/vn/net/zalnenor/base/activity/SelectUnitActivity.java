/*
 * Lists weight units, ticks the row whose position matches the stored weight unit, and saves a
 * tapped row's position. onCreate binds the views, then initData wraps the static units list in
 * the inner Adapter. initControl then wires the cancel button and row taps, and initFont applies
 * fonts to the whole layout. The stored value is only a list index, so it means lbs or kg only
 * through the order of units.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;

/**
 * Lets the user pick a weight unit. Tapping a row stores its position through putWeightUnit and
 * closes the screen.
 */
public class SelectUnitActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    Adapter adapter;
    /**
     * Order is part of the stored data: index 0 is lbs and 1 is kg. Reordering or inserting
     * entries changes what already saved values mean.
     */
    private static final List<String> units = new ArrayList<>(Arrays.asList(
            "lbs", "kg"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the language chooser's layout; initFont expects it to contain
        // layoutFavouriteSelectActivity.
        setContentView(R.layout.activity_language_choise);
        ButterKnife.bind(this);
        initUI();
        initData();
        initControl();
        initFont();
    }

    private void initControl() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is the row index, which is also the index into units.
                MySharedPreferences.getInstance(SelectUnitActivity.this).putWeightUnit(position);
                onBackPressed();
            }
        });
    }

    private void initData() {
        adapter = new Adapter(this, units);
        mListView.setAdapter(adapter);
    }

    private void initUI() {
    }

    private void initFont() {
        View layout = findViewById(R.id.layoutFavouriteSelectActivity);
        FontUtility.overrideFonts(this, layout, 17);
    }

    public class Adapter extends ArrayAdapter<String> {
        private List<String> mData;
        Context context;

        public Adapter(Context context, List<String> data) {
            // Resource id 0 is passed because getView inflates its own rows.
            super(context, 0, data);
            mData = data;
            this.context = context;
        }

        public List<String> getData() {
            return mData;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            String unit = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_select_language, parent, false);
            }

            // Lookup view for data population
            final TextView tvTitle = convertView.findViewById(R.id.tvTitle);
            // Populate the data into the template view using the data object
            tvTitle.setText(String.format("%s", unit));
            FontUtility.overrideFonts(getContext(), convertView.findViewById(R.id.tvTitle), 16);
            final ImageView imgItemHighlight = convertView.findViewById(R.id.item_hightlight);
            // Reads the saved unit for each row drawn, so only the row whose index equals it is
            // ticked. With 1 saved, kg gets tick2_2 and lbs gets tick1_1. Both branches set an
            // image, so a recycled row never keeps an old tick.
            if (MySharedPreferences.getInstance(SelectUnitActivity.this).getWeightUnit() == position) {
                imgItemHighlight.setImageResource(R.drawable.tick2_2);
            } else {
                imgItemHighlight.setImageResource(R.drawable.tick1_1);
            }
            // Return the completed view to render on screen
            return convertView;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
