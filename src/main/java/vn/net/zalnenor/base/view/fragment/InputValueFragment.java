/*
 * Builds a fragment whose arguments carry one InputDataModel and its page position. onCreate turns
 * them back into mData. onCreateView binds the views and the tap handlers. showData renders mData
 * in the unit read from MySharedPreferences. The host can push newer data at any time through
 * update, which replaces mData and redraws if the views already exist.
 */
package vn.net.zalnenor.base.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.activity.CanNangActivity;
import vn.net.zalnenor.base.activity.KeyPadActivity;
import vn.net.zalnenor.base.utility.Constant;
import vn.net.zalnenor.base.utility.FontUtility;
import vn.net.zalnenor.base.utility.MySharedPreferences;
import vn.net.zalnenor.base.utility.StringUtility;

/**
 * One day's page of the weight chart: the weight (stored in lbs, shown in the chosen unit) and the
 * fat, each with its change from the day before. Tapping a value opens the keypad to edit it.
 */
public class InputValueFragment extends Fragment {

    /**
     * These are Bundle keys. DATE, WEIGHT and FAT also name the extras that carry the date and the
     * tapped value to KeyPadActivity.
     */
    private static final String DATE = "DATE";
    private static final String FAT = "FAT";
    private static final String WEIGHT = "WEIGHT";
    private static final String DELTA_FAT = "DELTA_FAT";
    private static final String DELTA_WEIGHT = "DELTA_WEIGHT";
    private static final String POS = "pos";

    /**
     * Null until onCreate or update sets it. Its delta fields are strings that are parsed when
     * shown, and a null delta shows no text.
     */
    private CanNangActivity.InputDataModel mData;
    /**
     * The page index given to newInstance, read by the host through getPosition. It is set only in
     * onCreate.
     */
    private int mPosition;

    private TextView txtWeightValue;
    private TextView txtWeightUnit;
    private TextView txtWeightDelta;
    private TextView txtFatValue;
    private TextView txtFatDelta;

    public static InputValueFragment newInstance(CanNangActivity.InputDataModel data, int position) {
        InputValueFragment fragment = new InputValueFragment();
        Bundle args = new Bundle();
        args.putString(DATE, data.date);
        args.putFloat(FAT, data.fat);
        args.putFloat(WEIGHT, data.weight);
        args.putString(DELTA_FAT, data.deltaFat);
        args.putString(DELTA_WEIGHT, data.deltaWeight);
        args.putInt(POS, position);
        fragment.setArguments(args);
        return fragment;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // update() may already have set newer data before onCreate runs.
        if (mData == null) {
            mData = new CanNangActivity.InputDataModel(args.getString(DATE), args.getFloat(FAT), args.getFloat(WEIGHT),
                    args.getString(DELTA_FAT), args.getString(DELTA_WEIGHT));
        }
        // The position is always taken from the arguments, even when update has already supplied
        // mData.
        mPosition = args.getInt(POS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_input_value, container, false);
        txtWeightValue = rootView.findViewById(R.id.txtWeightValue);
        txtWeightUnit = rootView.findViewById(R.id.txtWeightUnit);
        txtWeightDelta = rootView.findViewById(R.id.txtWeightDelta);
        txtFatValue = rootView.findViewById(R.id.txtFatValue);
        txtFatDelta = rootView.findViewById(R.id.txtFatDelta);

        // The listeners read mData when tapped, not when set, so a later update changes the value
        // the keypad receives.
        rootView.findViewById(R.id.llWeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKeyPad(WEIGHT, mData.weight, CanNangActivity.REQUEST_CODE_WEIGHT);
            }
        });
        rootView.findViewById(R.id.llFat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKeyPad(FAT, mData.fat, CanNangActivity.REQUEST_CODE_FAT);
            }
        });

        FontUtility.overrideFonts(getContext(), rootView, 16);
        FontUtility.setFonts(getContext(), 28, txtWeightValue);
        FontUtility.setFonts(getContext(), 28, txtFatValue);
        // This call also shows data from an update that arrived before the views existed, when
        // showData returned early.
        showData();
        return rootView;
    }

    /**
     * The keypad reads the date and the value (in lbs for the weight) and returns the new value to
     * CanNangActivity.onActivityResult.
     */
    private void openKeyPad(String key, float value, int requestCode) {
        Intent intent = new Intent(getActivity(), KeyPadActivity.class);
        intent.putExtra(DATE, mData.date);
        // String.valueOf writes the float as text, for example 154.5f becomes "154.5".
        intent.putExtra(key, String.valueOf(value));
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * This may run before onCreateView. In that case showData returns early and onCreateView shows
     * the stored data later.
     */
    public void update(CanNangActivity.InputDataModel model) {
        mData = model;
        showData();
    }

    private void showData() {
        // With no views yet (before onCreateView) or no data, there is nothing to draw.
        if (txtWeightValue == null || mData == null) {
            return;
        }
        // A weight unit of 1 selects kg and multiplies the stored value by Constant.KG_PER_LB. Any
        // other value shows the stored value as lbs, with factor 1.
        boolean kg = MySharedPreferences.getInstance(getContext()).getWeightUnit() == 1;
        float factor = kg ? Constant.KG_PER_LB : 1f;
        String unit = kg ? "kg" : "lbs";
        txtWeightUnit.setText(unit);

        // A weight of -1 or below marks a missing entry and shows "--" with an empty delta.
        if (mData.weight > -1) {
            txtWeightValue.setText(StringUtility.formatValue2DigitAfterDot(mData.weight * factor));
            // The unit gets a leading space here, so a delta reads like "+1.20 kg".
            showDelta(txtWeightDelta, mData.deltaWeight, factor, " " + unit);
        } else {
            txtWeightValue.setText("--");
            showDelta(txtWeightDelta, null, factor, unit);
        }

        if (mData.fat > -1) {
            // Fat is a percentage, so it uses factor 1 in either weight unit.
            txtFatValue.setText(StringUtility.formatValue2DigitAfterDot(mData.fat));
            showDelta(txtFatDelta, mData.deltaFat, 1f, " %");
        } else {
            txtFatValue.setText("--");
            showDelta(txtFatDelta, null, 1f, " %");
        }
    }

    /**
     * A gain shows in pink and a loss in green; no change from the day before shows nothing.
     */
    private void showDelta(TextView view, String delta, float factor, String unit) {
        if (delta == null) {
            view.setText("");
            return;
        }
        // The delta must be numeric text such as "-1.5", or parseFloat throws. It is scaled like
        // the value, and %+.2f always prints a sign, so "-1.234" with factor 1 and unit " lbs"
        // shows "-1.23 lbs".
        float change = Float.parseFloat(delta) * factor;
        view.setText(String.format(Locale.US, "%+.2f%s", change, unit));
        view.setTextColor(getResources().getColor(change > 0 ? R.color.ab_workout_pink : R.color.ab_workout_green));
    }
}
