/*
 * Shows one guide page. newInstance packs an image resource id, a title and a text into the
 * fragment's arguments. onCreateView reads them back into the inflated layout and passes the two
 * text views to FontUtility with the values 20 and 16.
 */
package vn.net.zalnenor.base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import vn.net.zalnenor.base.R;
import vn.net.zalnenor.base.utility.FontUtility;

/**
 * One guide page: a picture, a title and a text.
 */
public class GuideFragment extends Fragment {

    /**
     * Bundle keys shared by newInstance and onCreateView, so both sides must use the same strings.
     */
    private static final String DRAWABLE = "DRAWABLE";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";

    /**
     * Keeping the values in the arguments, not in fields, lets them survive when the system
     * recreates the fragment through its no-argument constructor.
     */
    public static GuideFragment newInstance(int drawable, String title, String content) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(DRAWABLE, drawable);
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_fragment_guide, container, false);
        // The fragment must have been created through newInstance, because every read below
        // expects these arguments to be present.
        Bundle args = getArguments();

        ImageView imgGuide = rootView.findViewById(R.id.imgGuide);
        TextView txtGuideTitle = rootView.findViewById(R.id.txtGuideTitle);
        TextView txtGuideContent = rootView.findViewById(R.id.txtGuideContent);
        imgGuide.setImageResource(args.getInt(DRAWABLE));
        txtGuideTitle.setText(args.getString(TITLE));
        txtGuideContent.setText(args.getString(CONTENT));

        FontUtility.setFonts(getContext(), 20, txtGuideTitle);
        FontUtility.setFonts(getContext(), 16, txtGuideContent);
        return rootView;
    }
}
