/*
 * Lets the user pick a goals count from 0 to 9 on a vertical wheel and returns it as a
 * PrematchPicker event. The starting count comes from the arguments in onCreate. onCreateView
 * binds the views, shows the count and attaches listeners that keep the goals field and text in
 * step with the wheel. The done button set in onViewCreated posts the count on the bus and goes
 * back.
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

public class GoalsFragment extends BasePrematchFragment {

    @InjectView(R.id.goals_wheel)
    WheelVerticalView goalsWheel;
    @InjectView(R.id.goals)
    TextView goalsTxt;

    /**
     * Set to true while the wheel scrolls. Change events are ignored then, and the value is taken
     * when the scroll finishes.
     */
    private boolean goalsScrolled = false;
    private int goals;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. A missing "goals" key starts the wheel at 0.
        goals = getArguments().getInt("goals", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_prematch_goals, container, false);
        rootView.setClickable(true);

        ButterKnife.inject(this, rootView);

        goalsTxt.setText(""+goals);

        // The range starts at 0, so the wheel's item index is the goals count itself. For example,
        // index 3 shows and stores 3.
        goalsWheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 9));
        goalsWheel.addOnChangingListener(new OnWheelChangingListener() {

            @Override
            public void onChanging(AbstractWheel wheel, int oldValue, int newValue) {

                if(!goalsScrolled) {
                    goalsTxt.setText(""+wheel.getCurrentItem());
                    goals = wheel.getCurrentItem();
                }
            }
        });
        goalsWheel.addOnItemClickedListener(new OnWheelItemClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                // Tapping an item animates the wheel to it. The listeners then record the new
                // count.
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        goalsWheel.addOnScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                goalsScrolled = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                goalsScrolled = false;
                goalsTxt.setText(""+wheel.getCurrentItem());
                goals = wheel.getCurrentItem();
            }
        });
        // This is set after the listeners are attached. Any change event it fires stores the same
        // starting count.
        goalsWheel.setCurrentItem(goals);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.PREMATCH_CELL_GOALS);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrematchGoals();
            }
        });
    }

    private void setPrematchGoals()
    {
        // The count is posted before the back press, so the receiver gets it before this picker
        // closes.
        this.bus.post(new PrematchPicker(PreMatchFragment.GuessType.PREMATCH_GOALS, goals));
        this.getActivity().onBackPressed();
    }
}
