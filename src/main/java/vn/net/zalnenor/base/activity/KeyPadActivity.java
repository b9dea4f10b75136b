/*
 * Numeric keypad screen for entering one weight or body-fat value for a date given in the starting
 * intent, returned to the caller as a Double under KEY_VALUE with RESULT_OK. init reads the extras
 * and picks fat or weight mode, then the header, label, OK button and value display are set up.
 * Key views call registerKey, which edits the text mInputValue through fixed steps (append, a
 * leading dot becomes "0.", one leading zero dropped, last character dropped when over the
 * maximum, decimals cut to two) and then redraws it.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.lib.font.CustomTypefaceSpan;
import vn.net.zalnenor.base.utility.Constant;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.StringUtility;
import vn.net.zalnenor.base.utility.TimeUtility;

public class KeyPadActivity extends BaseActivity {

    /**
     * Result extra holding the entered number as a Double, 0.0 when nothing was typed.
     */
    public static final String KEY_VALUE = "return_value";
    private static final int FLAG_WEIGHT = 1;
    private static final int FLAG_FAT = 2;
    private static final String DOT = ".";
    private String mValue = "";
    /**
     * initNav reads characters 0–3, 5–6 and 8–9 as year, month and day, so this string must be at
     * least 10 characters long.
     */
    private String mDate = "";

    private TextView mTvInput;
    private Button mBtnOK;
    private TextView mTvValue;
    /**
     * Text being edited; it starts equal to mValue, so keys append to the stored value.
     */
    private String mInputValue = "";
    private Typeface mNumberFont;
    private Typeface mDotFont;
    private int mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_pad_2);
        // Without extras init returns false and none of the views below are set up.
        if (init()) {
            initNav();
            initLblInput();
            initBtnOk();
            initLblValue();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        findViewById(R.id.key_pad_container).setBackgroundColor(getResources().getColor(R.color.white));
    }

    private boolean init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Both modes take the date from the extras.
            mDate = bundle.getString(CanNangActivity.DATE);

            // The mere presence of a FAT extra picks fat mode; otherwise the value comes from the
            // WEIGHT extra.
            if ((mValue = bundle.getString(CanNangActivity.FAT)) != null) {
                mFlag = FLAG_FAT;

            } else {

                if (!(MySharedPreferences.getInstance(getApplicationContext()).getWeightUnit() == 0)) {

                    // For a non-zero weight unit the stored pounds are shown as kilograms, e.g.
                    // 150 × 0.45359236 = 68.038854 before formatting.
                    mValue = StringUtility.formatValue2DigitAfterDot(
                            Float.parseFloat(bundle.getString(CanNangActivity.WEIGHT)) * Constant.KG_PER_LB);
                } else {
                    mValue = bundle.getString(CanNangActivity.WEIGHT);
                }
                // The weight unit read above also picks the label in initLblInput: 0 shows Lbs,
                // any other value shows Kg.
                mFlag = FLAG_WEIGHT;
            }

            // A negative stored value means there is none yet, e.g. "-1" starts as an empty entry.
            if (Float.parseFloat(mValue) < 0) {
                mValue = "";
            }
            mInputValue = mValue;
        } else {
            return false;
        }
        initFonts();
        return true;
    }

    private void initBtnOk() {

        mBtnOK = findViewById(R.id.buttonOk);
        mBtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MySharedPreferences.getInstance(getBaseContext()).putFromBackground(false);

                Intent returnIntent = new Intent();
                // Empty input returns 0.0; a trailing dot still parses, e.g. "12." gives 12.0.
                Double value = 0.0;
                if (!TextUtils.isEmpty(mInputValue)) {
                    value = Double.valueOf(mInputValue);
                }
                returnIntent.putExtra(KEY_VALUE, value);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    private void initNav() {
        String dayOfWeek = TimeUtility.dayOfWeek(getApplicationContext(), mDate);
        // The title reads day/month/year followed by the weekday in parentheses.
        String date = mDate.substring(8, 10) + "/" + mDate.substring(5, 7) + "/"
                + mDate.substring(0, 4) + "(" + dayOfWeek + ")";
        // The back icon sits on the left and the right slot gets no icon.
        setupHeader(R.drawable.btn_back, date, 0);
        navigationBar.setBackgroundColor(getResources().getColor(R.color.black));
        TextView lblTitle = findViewById(R.id.lblTitle);
        FontUtility.setFonts(this, 17, lblTitle);
    }

    private void initFonts() {
        // Both fonts load the same file, but keeping them apart lets display style the dot
        // separately from the digits.
        mNumberFont = Typeface.createFromAsset(getAssets(),
                "fonts/MyriadPro_Regular.ttf");
        mDotFont = Typeface.createFromAsset(getAssets(),
                "fonts/MyriadPro_Regular.ttf");
    }

    private void initLblInput() {

        mTvInput = findViewById(R.id.lblInput);
        // Each mode gets its own label and coloured dot icon.
        if (mFlag == FLAG_FAT) {
            mTvInput.setText("Fat");
            mTvInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_orange, 0, 0, 0);
        } else if (mFlag == FLAG_WEIGHT) {
            if (MySharedPreferences.getInstance(this).getWeightUnit() == 0) {
                mTvInput.setText("Weight(Lbs)");
            } else {
                mTvInput.setText("Weight(Kg)");
            }
            mTvInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_blue, 0, 0, 0);
        }
        FontUtility.setFonts(this, 17, mTvInput);
    }

    private void initLblValue() {
        mTvValue = findViewById(R.id.lblValue);
        // A stored 0.0 starts the keypad blank, so the first key starts a new value.
        if (mValue.equalsIgnoreCase("0.0")) {
            mTvValue.setText(" ");
            mInputValue = "";
        } else {
            display(mValue);
        }
    }

    /**
     * Dispatches by view id; the value is redrawn after every call, even for an id matching no
     * case.
     */
    public void registerKey(View v) {

        switch (v.getId()) {

            case R.id.button0: {
                processInputValue("0");
                break;
            }

            case R.id.button1: {
                processInputValue("1");
                break;
            }
            case R.id.button2: {
                processInputValue("2");
                break;
            }
            case R.id.button3: {
                processInputValue("3");
                break;
            }
            case R.id.button4: {
                processInputValue("4");
                break;
            }
            case R.id.button5: {
                processInputValue("5");
                break;
            }
            case R.id.button6: {
                processInputValue("6");
                break;
            }
            case R.id.button7: {
                processInputValue("7");
                break;
            }
            case R.id.button8: {
                processInputValue("8");
                break;
            }
            case R.id.button9: {
                processInputValue("9");
                break;
            }
            case R.id.buttonDeleteBack: {
                deleteBack();
                break;
            }
            case R.id.buttonDot: {
                processInputValue(DOT);
                break;
            }
        }

        display(mInputValue);
    }

    private void processInputValue(String s) {
        // A second dot is ignored, so the value holds at most one.
        if (!(mInputValue.contains(DOT) && s.equals(DOT))) {
            mInputValue += (s);
            // The dot fix must come before checkMaxValue, since Float.valueOf(".") would throw,
            // while "0." parses.
            preprocessInput();
            checkZeroAtFirst();
            checkMaxValue();
            checkAfterDot();

            Log.i("Input", mInputValue);
        }
    }

    /**
     * Keeps at most two digits after the dot, e.g. "12.345": the dot is at 2, "345" has 3 digits,
     * so the value becomes "12.34".
     */
    private void checkAfterDot() {
        int idx = mInputValue.indexOf(DOT);

        if (idx != -1) {
            if (idx != mInputValue.length() - 1) {
                String after = mInputValue.substring(idx + 1);
                if (after.length() > 2) {
                    mInputValue = mInputValue.substring(0, idx + 3);
                }
            }
        }
    }

    /**
     * Drops only the character just typed when the limit is passed: fat "1001" becomes "100" and
     * "100.5" becomes "100."; weight "30000" becomes "3000", while "29999" is kept.
     */
    private void checkMaxValue() {
        float value = Float.valueOf(mInputValue);

        if (mFlag == FLAG_FAT) {
            if (value > 100) {
                mInputValue = mInputValue.substring(0, mInputValue.length() - 1);
            }
        } else if (mFlag == FLAG_WEIGHT) {
            if (value >= 30000) {
                mInputValue = mInputValue.substring(0, mInputValue.length() - 1);
            }
        }
    }

    private void checkZeroAtFirst() {
        String before = "";
        String after = "";

        int idx = mInputValue.indexOf(DOT);
        if (idx == -1) {
            before = mInputValue;
        } else {
            before = mInputValue.substring(0, idx);
            // The part after the split keeps the dot, so joining the two parts restores the full
            // text.
            after = mInputValue.substring(idx, mInputValue.length());
        }

        String input = before;
        // Only a zero that is followed by more digits before the dot is dropped, e.g. "05" becomes
        // "5" and "00" becomes "0", while "0" and "0.5" stay the same.
        if (before.length() >= 2 && before.charAt(0) == '0') {
            input = input.substring(1);
        }

        mInputValue = input + after;
    }

    private void deleteBack() {
        // Backspace skips the input checks and does nothing on empty text, so "0." becomes "0".
        if (mInputValue.length() > 0) {
            mInputValue = mInputValue.substring(0,
                    mInputValue.length() - 1);
        } else {
            mInputValue = "";
        }
    }

    private void preprocessInput() {
        // Only the first key can leave a dot at the front, so "." becomes "0.".
        if (mInputValue.charAt(0) == '.') {
            mInputValue = "0" + DOT;
        }
    }

    /**
     * With a dot present, the text gets up to three spans, e.g. "12.5": digits over 0–2, the dot
     * over 2–3, and digits over 3–4; the last span is left out when nothing follows the dot.
     */
    private void display(String input) {
        int idx = input.indexOf(DOT);
        if (idx == -1) {
            mTvValue.setTypeface(mNumberFont);
            mTvValue.setText(input);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(input);
            ssb.setSpan (new CustomTypefaceSpan("", mNumberFont), 0, idx, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan (new CustomTypefaceSpan("", mDotFont), idx, idx + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            if(input.length() > idx + 1) {
                ssb.setSpan (new CustomTypefaceSpan("", mNumberFont), idx + 1, input.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            mTvValue.setText(ssb);
        }

    }
}
