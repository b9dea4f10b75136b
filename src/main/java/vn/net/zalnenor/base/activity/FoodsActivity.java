/*
 * Lists the recipes of one category from the database and opens the detail screen for the one the
 * user taps. onCreate binds the views, sets the header, loads category 1, wires the item click and
 * then applies fonts. Each of the four category buttons highlights itself, clears the other three
 * and reloads the list with its type number through initListView. initListView replaces the shared
 * foods list and the adapter together, so the item click can read foods by adapter position.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.DatabaseManager;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.view.AutoBgButton;

public class FoodsActivity extends BaseActivity {

	@BindView(R.id.lblTitle)
	TextView lblTitle;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.foodControl)
	LinearLayout foodControl;
	@BindView(R.id.btn1)
	AutoBgButton btn1;
	@BindView(R.id.btn2)
	AutoBgButton btn2;
	@BindView(R.id.btn3)
	AutoBgButton btn3;
	@BindView(R.id.btn4)
	AutoBgButton btn4;

	/**
	 * Replaced on every category switch. The click handler indexes into it with the ListView
	 * position, so it must always be the list the current adapter shows.
	 */
	List<Foods> foods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foods);
		// Binding has to happen before initUI and the other init steps, because they all touch
		// bound fields.
		ButterKnife.bind(this);
		initUI();
		initData();
		initControl();
		initFont();
	}

	private void initFont() {
		FontUtility.setFonts(this, 17, lblTitle);
		FontUtility.overrideFonts(this, foodControl, 17);
	}

	private void initControl() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent i = new Intent(FoodsActivity.this, FoodsDetailActivity.class);
				// The whole Foods object travels as a Serializable extra, and FoodsDetailActivity
				// reads it back with getSerializableExtra under the same key.
				i.putExtra(FoodsDetailActivity.EXTRA_FOOD, foods.get(position));
				startActivity(i);
			}
		});
	}

	private void initData() {
		// Starts on type 1, the same type that clickBreakfast loads.
		initListView(1);
	}

	private void initUI() {
		setupHeader(R.drawable.btn_back, "RECIPES FOR FITNESS", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadBannerAd();
	}

	@OnClick(R.id.btn1)
	public void clickBreakfast() {
		// The selected button gets the orange fill and the other three are set to fully
		// transparent ARGB, so only one button looks selected at a time.
		btn1.setBackgroundColor(Color.parseColor("#ff9b00"));
		btn2.setBackgroundColor(Color.parseColor("#00000000"));
		btn3.setBackgroundColor(Color.parseColor("#00000000"));
		btn4.setBackgroundColor(Color.parseColor("#00000000"));
		initListView(1);
	}

	@OnClick(R.id.btn2)
	public void clickDinner() {
		// btn2 loads type 2 and btn3 (clickLunch) loads type 3; the type number is what selects
		// the rows, not the method name.
		btn2.setBackgroundColor(Color.parseColor("#ff9b00"));
		btn1.setBackgroundColor(Color.parseColor("#00000000"));
		btn3.setBackgroundColor(Color.parseColor("#00000000"));
		btn4.setBackgroundColor(Color.parseColor("#00000000"));
		initListView(2);
	}

	@OnClick(R.id.btn3)
	public void clickLunch() {
		btn3.setBackgroundColor(Color.parseColor("#ff9b00"));
		btn1.setBackgroundColor(Color.parseColor("#00000000"));
		btn2.setBackgroundColor(Color.parseColor("#00000000"));
		btn4.setBackgroundColor(Color.parseColor("#00000000"));
		initListView(3);
	}

	@OnClick(R.id.btn4)
	public void clickDessert() {
		btn4.setBackgroundColor(Color.parseColor("#ff9b00"));
		btn1.setBackgroundColor(Color.parseColor("#00000000"));
		btn2.setBackgroundColor(Color.parseColor("#00000000"));
		btn3.setBackgroundColor(Color.parseColor("#00000000"));
		initListView(4);
	}

	/**
	 * A fresh adapter is built on each call rather than updating the old one. It wraps the same
	 * list object stored in foods, so row p of the ListView is foods.get(p).
	 */
	private void initListView(int type) {
		foods = DatabaseManager.getAllFoodsWithType(type);
		ListViewAdapter adapter = new ListViewAdapter(this, foods);
		listView.setAdapter(adapter);
	}

	public class ListViewAdapter extends ArrayAdapter<Foods> {

		private List<Foods> mData;
		private Context mContext;

		public ListViewAdapter(Context context, List<Foods> data) {
			// Resource id 0 is passed because getView inflates its own row layout instead of using
			// ArrayAdapter's default text row.
			super(context, 0, data);
			mData = data;
			mContext = context;
		}

		public List<Foods> getData() {
			return mData;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Foods food = getItem(position);

			// Only new rows are inflated and recycled rows are reused. The image and name are set
			// again on every call, so a recycled row never keeps the previous food's data.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_food, parent, false);

			}
			ImageView imgThumb = convertView.findViewById(R.id.imgThumb);
			ImageLoader.getInstance().displayImage(
					String.format("assets://food_images_thumb/0_food%d.jpg", food.Id), imgThumb);

			TextView txtFoodName = convertView.findViewById(R.id.txtFoodName);
			txtFoodName.setText(food.name);
			FontUtility.setFonts(mContext, 17, txtFoodName);
			return convertView;
		}
	}
}
