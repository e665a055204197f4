/*
 * Lets the user pick an assists count from 0 to 9 on a vertical wheel and sends it back as a
 * PrematchPicker event. onCreate reads the starting count from the arguments. onCreateView binds
 * the views, shows that count and attaches wheel listeners that keep the assists field and its
 * text in step. onViewCreated then hooks the done button, which posts the count on the bus and
 * leaves the screen.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.AbstractWheel;
import at.melvitra.spinnerwheel.library.OnWheelChangingListener;
import at.melvitra.spinnerwheel.library.OnWheelItemClickedListener;
import at.melvitra.spinnerwheel.library.OnWheelScrollListener;
import at.melvitra.spinnerwheel.library.WheelVerticalView;
import at.melvitra.spinnerwheel.library.adapters.NumericWheelAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.events.PrematchPicker;
import com.britero.vivaronaldo.ui.fragment.PreMatchFragment;

public class AssistsFragment extends BasePrematchFragment {

    @InjectView(R.id.assists_wheel)
    WheelVerticalView assistsWheel;
    @InjectView(R.id.assists)
    TextView assistsTxt;

    /**
     * Set to true while a scroll is under way. The changing listener skips updates then, so the
     * field and text change only when the scroll finishes or when the item changes outside a
     * scroll.
     */
    private boolean assistsScrolled = false;
    private int assists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. A missing "assists" key gives 0.
        assists = getArguments().getInt("assists", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_prematch_assists, container, false);
        rootView.setClickable(true);

        ButterKnife.inject(this, rootView);

        assistsTxt.setText(""+assists);

        // The range starts at 0, so a wheel item index equals the number it shows, and the
        // listeners store the index as the count.
        assistsWheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 9));
        assistsWheel.addOnChangingListener(new OnWheelChangingListener() {

            @Override
            public void onChanging(AbstractWheel wheel, int oldValue, int newValue) {

                if(!assistsScrolled) {
                    assistsTxt.setText(""+wheel.getCurrentItem());
                    assists = wheel.getCurrentItem();
                }
            }
        });
        assistsWheel.addOnItemClickedListener(new OnWheelItemClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                // Tapping an item scrolls the wheel to it with animation. The scroll and changing
                // listeners then update the count.
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        assistsWheel.addOnScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                assistsScrolled = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                assistsScrolled = false;
                assistsTxt.setText(""+wheel.getCurrentItem());
                assists = wheel.getCurrentItem();
            }
        });

        // This runs after the listeners are attached. If it fires a change event, the listener
        // writes back the same starting value.
        assistsWheel.setCurrentItem(assists);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.PREMATCH_CELL_ASSISTS);

        // doneButton is set by the base binder, and the base onViewCreated has already run above.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrematchAssists();
            }
        });
    }

    private void setPrematchAssists()
    {
        // The current count is posted first, and only then does the back press close the picker.
        this.bus.post(new PrematchPicker(PreMatchFragment.GuessType.PREMATCH_ASSISTS, assists));
        this.getActivity().onBackPressed();
    }
}
