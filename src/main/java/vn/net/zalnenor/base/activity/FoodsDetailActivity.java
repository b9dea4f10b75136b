/*
 * Shows one recipe handed over by FoodsActivity: a full-size image plus an HTML page built from
 * the recipe's fields and shown in a WebView. initPreData must run first, because initUI and
 * initWebview both dereference food. The class also overrides showAdIfNeeded so that an
 * interstitial is shown once the shared click counter reaches 400, for non-premium users only.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.dbmanager.model.Foods;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;

public class FoodsDetailActivity extends BaseActivity {

	public static final String EXTRA_FOOD = "EXTRA_FOOD";
	@BindView(R.id.imgThum)
	ImageView imgThum;
	/**
	 * Set only when the launching intent carries extras, otherwise it stays null.
	 */
	Foods food;
	String html;
	@BindView(R.id.webView)
	WebView mWebView;
	@BindView(R.id.lblTitle)
	TextView lblTitle;

	// Shows an interstitial once enough clicks have accumulated, unless the user is premium.
	@Override
	protected void showAdIfNeeded() {
		if (myApplication.mClickCount >= 400) {
			if (!MySharedPreferences.getInstance(this).isPremium()) {
				myApplication.showInterstitialAd(this);
			}
			// The counter is reset for premium users too, so counting toward the next 400 starts
			// over after every check that passes the threshold.
			myApplication.mClickCount = 0;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_food_detail);
		ButterKnife.bind(this);
		initPreData();
		initUI();
		initData();
		initControl();
		initFont();
	}

	private void initPreData() {
		if (getIntent().getExtras() != null) {
			food = (Foods) getIntent().getSerializableExtra(EXTRA_FOOD);
		}
	}

	private void initFont() {
		FontUtility.setFonts(this, 17, lblTitle);
	}

	private void initControl() {
	}

	private void initData() {
		initWebview();
	}

	private void initUI() {
		setupHeader(R.drawable.btn_back, "FOOD DETAILS", 0);

		// An alpha of 1 out of 255 leaves the WebView background almost fully transparent, so the
		// layout behind it shows through.
		mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		ImageLoader.getInstance().displayImage(
				String.format("assets://food_images_full/food%d.jpg", food.Id), imgThum);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadBannerAd();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebview() {
		// The page is built locally on each load, so caching is turned off.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setTextZoom(getResources().getInteger(R.integer.tuvi_webview_text_zoom));
		mWebView.setHapticFeedbackEnabled(false);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The recipe fields go into the HTML as they are. Ingredients and instructions are stored
		// with ";;;" between items, and each separator becomes a line break plus a bullet. For
		// example, "eggs;;;milk" after the template's leading bullet renders as "・eggs</br>・milk".
		html = String.format("<p align=\"center\" style=\"color:#ffffff\">%s</p>"
						+ "<p style=\"color:#72b542\">Description:</p> %s</br></br>"
						+ "・Serves: %s</br>"
						+ "・Prep time: %s</br>"
						+ "・Cook time: %s</br>"
						+ "・Total time: %s</br>"
						+ "<p style=\"color:#72b542\">Ingredients:</p>"
						+ "・%s</br>"
						+ "<p style=\"color:#72b542\">Instructions:</p>"
						+ "・%s</br>",
				food.name,
				food.description,
				food.serves,
				food.prep_time,
				food.cook_time,
				food.total_time,
				food.ingredients.replace(";;;", "</br>・"),
				food.instructions.replace(";;;", "</br>・"));

		// Both font faces point at the same file, so bold text keeps the same typeface. Setting
		// user-select to none stops users from selecting the recipe text.
		String css = "<html><head>"
				+ "<style type=\"text/css\">"
				+ "@font-face{font-family:MyFont;src:url(\"file:///android_asset/fonts/UTMPenumbra.ttf\");}"
				+ "@font-face{font-family:MyFontBold;src:url(\"file:///android_asset/fonts/UTMPenumbra.ttf\");}"
				+ "*{-webkit-user-select:none}"
				+ "body{font-family:MyFont;text-align:justify;padding:3px 5px;color:#c3c3c3;} " +
				"b{font-family:MyFontBold;}" +
				"</style>"
				+ "</head><body>";
		String finalHtml = String.format("%s%s%s", css, html, "</body></html>");


		mWebView.loadDataWithBaseURL("file:///android_asset/", finalHtml,
				"text/html", "UTF-8", null);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true cancels every navigation the page starts, so links inside the
				// recipe text open nothing.
				return true;
			}


			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});


	}
}
