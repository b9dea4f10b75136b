/*
 * Gives the chart's x axis its labels from a list passed in at construction, looked up by the
 * index of each x value.
 */
package vn.net.zalnenor.base.view;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Labels the x index i with the i-th string of the list.
 */
public class WeightCustomXAxisValueFormatter implements XAxisValueFormatter {

    /**
     * The caller's list is kept as it is, not copied, so later changes to it show in the labels.
     */
    private final List<String> mLabels;

    public WeightCustomXAxisValueFormatter(List<String> labels) {
        mLabels = labels;
    }

    @Override
    public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
        // An index outside the list, such as 5 with three labels, falls back to the chart's own
        // label text.
        if (index >= 0 && index < mLabels.size()) {
            return mLabels.get(index);
        }
        return original;
    }
}
