/*
 * Computes body mass index live from the weight and height fields, in either pound and feet-inch
 * units or kilogram and centimetre units. Every edit of the weight, height, feet or inch field
 * reaches changeText through the four text-change handlers. changeText converts the inputs to
 * kilograms and centimetres, shows the BMI to one decimal, and writes a summary giving the weight
 * change needed to reach the 18.5 to 24.9 band. Switching the unit radio button swaps which height
 * fields are visible and clears all inputs, and each resume reloads the banner ad unless the user
 * is premium.
 */
package vn.net.zalnenor.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.StringUtility;
import vn.net.zalnenor.base.view.ClearableEditText;

public class BMIActivity extends BaseActivity {

    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.layoutBMI)
    RelativeLayout layoutBMI;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.lblWeight)
    TextView lblWeight;
    @BindView(R.id.lblHeight)
    TextView lblHeight;
    @BindView(R.id.txtHeight)
    ClearableEditText txtHeight;
    @BindView(R.id.txtWeight)
    ClearableEditText txtWeight;
    /**
     * Output only: changeText writes the formatted BMI here and tints it green from 18.5 up to but
     * not including 25, pink otherwise.
     */
    @BindView(R.id.txtBMIIndex)
    ClearableEditText txtBMIIndex;
    @BindView(R.id.lblSummary)
    TextView lblSummary;
    @BindView(R.id.radioGroupType)
    RadioGroup radioGroupType;
    /**
     * Holds the feet and inch fields and is shown only in standard mode, while txtHeight is shown
     * only in metric mode.
     */
    @BindView(R.id.llFeetInches)
    LinearLayout llFeetInches;
    @BindView(R.id.txtFeet)
    ClearableEditText txtFeet;
    @BindView(R.id.txtInches)
    ClearableEditText txtInches;

    // 0 = standard (pounds, feet/inches), 1 = metric (kilograms, centimeters)
    int unitMode = 0;

    /**
     * Recomputes BMI on every edit. Height is always converted to centimetres and weight to
     * kilograms first, so one formula serves both unit modes.
     */
    private void changeText() {
        // These stay 0, and valuesEntered stays 0, unless every field of the current mode is
        // filled and parses; that is what selects the prompt branch below.
        double height = 0;
        double weight = 0;
        int valuesEntered = 0;
        try {
            if (unitMode == 0) {
                String txtWeightText=txtWeight.getText().toString().trim();
                String txtFeetText=txtFeet.getText().toString().trim();
                String txtInchText=txtInches.getText().toString().trim();
                if (!StringUtility.isEmpty(txtWeightText) && !StringUtility.isEmpty(txtFeetText) && !StringUtility.isEmpty(txtInchText)) {
                    weight = Double.parseDouble(txtWeightText);
                    // Total inches times 2.54 gives centimetres, so 5 ft 10 in is (60 + 10) * 2.54
                    // = 177.8 cm.
                    height = (float) ((12.0 * Double.parseDouble(txtFeetText) + Double.parseDouble(txtInchText)) * 2.54);
                    // Pounds to kilograms: 160 lb * 0.45359237 ≈ 72.57 kg, which with 177.8 cm
                    // gives a BMI of about 22.96, shown as 23.0.
                    weight = (float) (weight * 0.45359237);
                    valuesEntered = 1;
                }
            } else {
                String txtWeightText=txtWeight.getText().toString().trim();
                String txtHeightText=txtHeight.getText().toString().trim();
                if (!StringUtility.isEmpty(txtWeightText) && !StringUtility.isEmpty(txtHeightText)) {
                    weight = Float.parseFloat(txtWeightText);
                    height = Float.parseFloat(txtHeightText);
                    valuesEntered = 1;
                }
            }
        } catch (NumberFormatException e) {
            // A field holding only a separator or a sign does not parse yet; valuesEntered stays 0.
        }
        if (valuesEntered != 0) {
            // Height is in centimetres, so the factor 10000 turns cm² into m²: 70 kg at 175 cm
            // gives 700000 / 30625 ≈ 22.86, shown as 22.9.
            double bmi = weight * 10000 / (height * height);
            txtBMIIndex.setText(String.format("%.1f", bmi));
            if ( bmi >= 18.5 && (bmi < 25) ) {
                txtBMIIndex.setBackgroundColor(getResources().getColor(R.color.ab_workout_green));
            } else {
                txtBMIIndex.setBackgroundColor(getResources().getColor(R.color.ab_workout_pink));
            }
            // Display conclusion
            if (bmi < 18.5) {
                // The range is the weight at BMI 18.5 and at BMI 24.9 for this height, minus the
                // current weight; 50 kg at 180 cm (BMI ≈ 15.4) gives 59.94 − 50 = 9.94 to 80.68 −
                // 50 = 30.68 kg.
                lblSummary.setText(String.format("You are UNDERWEIGHT. To obtain a normal body weight, you must gain between %.2f and %.2f kilograms!",
                        18.5*height*height/10000 - weight,
                        24.9*height*height/10000 -weight));
            } else if (bmi >= 18.5 && bmi < 25) {
                lblSummary.setText("You have a NORMAL body weight. Great job!");

            } else if (bmi >= 25 && bmi < 30) {
                // For the overweight and obese cases, the first number is the loss that reaches
                // BMI 24.9 and the second is the larger loss that reaches 18.5.
                lblSummary.setText(String.format("You are OVERWEIGHT. To obtain a normal body weight, you must lose between %.2f and %.2f kilograms!",
                        weight - (float) (24.9*height*height/10000),
                        weight - (float) (18.5*height*height/10000)));
            } else {
                lblSummary.setText(String.format("You are OBESE. To obtain a normal body weight, you must lose between %.2f and %.2f kilograms!",
                        weight - 24.9*height*height/10000,
                        weight - 18.5*height*height/10000));

            }

        } else {
            // Shown while any needed field is empty or does not parse, including right after a
            // unit switch clears the fields.
            lblSummary.setText("Please enter your weight and height in the fields to the above!");
        }
    }
    /**
     * The four handlers are wired to text changes by the binding class and each runs the full
     * recompute, so the order in which fields are filled does not matter.
     */
    @OnTextChanged(R.id.txtFeet) public void changeFeet(){
        changeText();
    }
    @OnTextChanged(R.id.txtHeight) public void changeHeight(){
        changeText();
    }
    @OnTextChanged(R.id.txtInches) public void changeInches(){
        changeText();
    }
    @OnTextChanged(R.id.txtWeight) public void changeWeigh(){
        changeText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        // Binding has to come before the init steps, which use the bound views; it also attaches
        // the text watchers that call the change handlers.
        ButterKnife.bind(this);
        initUI();
        initData();
        initControl();
        initFont();
    }

    private void initControl() {
        layoutBMI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        radioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves unitMode unchanged, and the labels below are still
                // reset from it.
                switch (checkedId) {
                    case (R.id.radioStandard):
                        unitMode = 0;
                        break;
                    case (R.id.radioMetric):
                        unitMode = 1;
                        break;
                }
                if (unitMode == 0) {
                    lblWeight.setText("Weight (Pounds)");
                    txtWeight.setHint("eg 145.1");
                    llFeetInches.setVisibility(View.VISIBLE);
                    txtHeight.setVisibility(View.GONE);
                    lblHeight.setText("Height (Feet - Inches)");
                } else {
                    lblWeight.setText("Weight (Kilograms)");
                    txtWeight.setHint("eg 178.7");
                    llFeetInches.setVisibility(View.GONE);
                    txtHeight.setVisibility(View.VISIBLE);
                    lblHeight.setText("Height (Centimeters)");
                }
                // Each setText fires the text watchers, so changeText may briefly compute from
                // fields not yet cleared; the BMI field and summary are reset last, so the final
                // state is always empty.
                txtHeight.setText("");
                txtInches.setText("");
                txtFeet.setText("");
                txtWeight.setText("");
                txtBMIIndex.setText("");
                lblSummary.setText("Please enter your weight and height in the fields to the above!");
            }
        });
    }

    private void initFont() {
        FontUtility.setFonts(this, 17, lblTitle);
        FontUtility.overrideFonts(this, layoutBMI, 17);
    }

    private void initListView(int i) {
    }

    private void initData() {
        initListView(1);
    }

    private void initUI() {
        setupHeader(R.drawable.btn_back, "BMI CALCULATOR", R.drawable.bmi_info);

    }

    @Override
    public void onRightClick() {
        // Shows the BMI explanation through the inherited alert helper.
        alert("BMI Index", "This BMI calculator calculates your BMI (Body Mass Index) by entering your height and weight. " +
                "Note -- BMI can be inaccurate for people who are fit or athletic because their high muscle mass can list them as overweight, " +
                "even though their body fat percentages are relatively healthy. This BMI calculator is intended to give a general sense of a healthy body weight.");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ad listener is set again and a new load is requested each
        // time the screen returns.
        loadBannerAd();
    }

    @Override
    protected void loadBannerAd() {
        LinearLayout adDisplay = findViewById(R.id.layadDisplay);

        // Ad block, hidden until an ad is loaded.
        final FrameLayout adLayout = findViewById(R.id.layad);

        // Align the content to the parent's bottom while no ad is shown.
        adLayout.setVisibility(View.GONE);
        // This same params object is captured by the listener below, so each ad callback
        // re-applies or removes the bottom rule on it.
        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llContent.setLayoutParams(params);

        // Ads are only shown to non-premium users.
        if (!MySharedPreferences.getInstance(this).isPremium()) {
            myApplication.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Make the ad block invisible when ad failed to load.
                    adLayout.setVisibility(View.GONE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    llContent.setLayoutParams(params);
                }

                @Override
                public void onAdLoaded() {
                    // Make the ad block visible when ad loaded.
                    adLayout.setVisibility(View.VISIBLE);
                    // Passing 0 removes the ALIGN_PARENT_BOTTOM rule, so the content is no longer
                    // pinned to the bottom while the ad block shows.
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    llContent.setLayoutParams(params);
                }
            });

            // Premium users skip this block, so the ad stays hidden and the content stays
            // bottom-aligned as set above.
            myApplication.loadAd(adDisplay);
        }
    }
}
