/*
 * Builds one page of a paged tour. create stores the page index in the fragment's arguments,
 * onCreate reads it back into presentationPageNumber, and onCreateView uses it to choose the
 * title, text and image. The last index gets a LoginPageFragment, which receives the same
 * argument. getPageNumber returns 0 until onCreate has run.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.britero.vivaronaldo.R;

public class PresentationPageFragment extends BaseFragment {

    public static final String ARG_PAGE = "page";

    private int presentationPageNumber;

    @InjectView(R.id.tourTitle)
    @Optional
    TextView tourTitle;

    @InjectView(R.id.tourText)
    @Optional
    TextView tourDescription;

    @InjectView(R.id.tourImage)
    @Optional
    ImageView tourImage;

    /**
     * For numberOfPages 4, pages 0 to 2 get a plain tour page and page 3 gets a LoginPageFragment;
     * with numberOfPages 1, every non-negative page is a login page.
     */
    public static PresentationPageFragment create(int page, int numberOfPages) {
        PresentationPageFragment fragment;
        if (page < (numberOfPages - 1)) {
            fragment = new PresentationPageFragment();
        } else {
            fragment = new LoginPageFragment();
        }
        // The index goes in the arguments Bundle so it survives when the framework recreates the
        // fragment with its no-argument constructor.
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When creating, retrieve this instance's number from its arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by create; a fragment built without them gets null from
        // getArguments() and fails here.
        presentationPageNumber = getArguments().getInt(ARG_PAGE);
    }

    /**
     * Shows the title, description and image of the tour page matching this
     * instance's number.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.layout_tour_page, container, false);
        // Must run before the switch, which writes through the three fields this binds.
        ButterKnife.inject(this, rootView);
        getResources().getString(R.string.TOUR1_DESCRIPTION);
        // Indexes 1 to 3 show tour pages 2 to 4, while 0 and every other value fall to default and
        // show tour page 1. The layout must contain all three ids, since the fields are optional
        // and used here without checks.
        switch (presentationPageNumber) {
            case 1:
                tourTitle.setText(getResources().getString(R.string.TOUR2_HEADER));
                tourDescription.setText(getResources().getString(R.string.TOUR2_DESCRIPTION));
                tourImage.setImageResource(R.drawable.tutorial_tour2);
                break;
            case 2:
                tourTitle.setText(getResources().getString(R.string.TOUR3_HEADER));
                tourDescription.setText(getResources().getString(R.string.TOUR3_DESCRIPTION));
                tourImage.setImageResource(R.drawable.tutorial_tour3);
                break;
            case 3:
                tourTitle.setText(getResources().getString(R.string.TOUR4_HEADER));
                tourDescription.setText(getResources().getString(R.string.TOUR4_DESCRIPTION));
                tourImage.setImageResource(R.drawable.tutorial_tour4);
                break;
            default: //1st
                tourTitle.setText(getResources().getString(R.string.TOUR1_HEADER));
                tourDescription.setText(getResources().getString(R.string.TOUR1_DESCRIPTION));
                tourImage.setImageResource(R.drawable.tutorial_tour1);
                break;
        }
        return rootView;
    }

    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {
        return presentationPageNumber;
    }
}
