/*
 * Shows three explanatory slides in a pager. Each slide is a GuideFragment built from a drawable
 * plus the title and content at the same index of two string arrays. The circle indicator is
 * attached to the pager and takes the page-change listener, which shows btnAgree only on the last
 * page. Both btnAgree and btnClose simply call onBackPressed.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.view.fragment.GuideFragment;
import vn.net.zalnenor.base.view.viewpagerindicator.CirclePageIndicator;

public class GiaithichQuangcaoActivity extends BaseActivity {

	@BindView(R.id.btnAgree)
	Button btnAgree;
	@BindView(R.id.btnClose)
	View btnClose;
	/**
	 * The pager and indicator are looked up by hand in initUI rather than bound, so initControl
	 * depends on initUI having run first.
	 */
	private ViewPager mPager;
	private CirclePageIndicator mIndicator;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_giaithich_quangcao);
		ButterKnife.bind(this);
		initUI();
		initControl();
		initFont();
	}

	private void initFont() {
		FontUtility.setFonts(this, 16, btnAgree);
	}

	private void initControl() {
		// The indicator is attached to the pager first and the listener is registered on the
		// indicator, which passes page changes on to it.
		mIndicator.setViewPager(mPager);
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Position 2 is the last page because getCount returns 3.
				if (position == 2) {
					btnAgree.setVisibility(View.VISIBLE);
				} else {
					btnAgree.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		btnAgree.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	private void initUI() {
		mPager = findViewById(R.id.pager);
		mIndicator = findViewById(R.id.indicator);

		mPager.setAdapter(new ImageAdapter(getSupportFragmentManager()));
		btnAgree.setText("OK, I see");
	}

	private class ImageAdapter extends FragmentPagerAdapter {

		/**
		 * These initializers run when the adapter is constructed and use the activity's resources.
		 * Each array needs at least three entries, because positions 0 to 2 index into them.
		 */
		String[] titles = getResources().getStringArray(R.array.giaithich_quangcao_title_en);
		String[] contents = getResources().getStringArray(R.array.giaithich_quangcao_content_en);

		public ImageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
				case 0:
					return GuideFragment.newInstance(R.drawable.mobile510_ads_thumb0, titles[position], contents[position]);
				case 1:
					return GuideFragment.newInstance(R.drawable.mobile510_ads_thumb1, titles[position], contents[position]);
				case 2:
					return GuideFragment.newInstance(R.drawable.mobile510_ads_thumb2, titles[position], contents[position]);
			}
			return null;
		}

		@Override
		public int getCount() {
			// Must stay equal to the number of cases handled in getItem.
			return 3;
		}
	}
}
