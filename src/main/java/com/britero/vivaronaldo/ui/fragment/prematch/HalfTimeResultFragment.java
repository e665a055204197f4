/*
 * Lets the user pick a half-time score with two 0–9 wheels and reports it on the event bus.
 * onCreate reads the starting scores from the arguments. onCreateView binds the views, fills the
 * labels, wires each wheel's listeners and moves the wheels to those scores, and onViewCreated
 * hooks up the done button. The fields home and away hold the chosen score: each wheel's listeners
 * keep them and the matching label in step, and the done click posts them as a GameResult before
 * going back.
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
import com.britero.vivaronaldo.core.api.model.match.GameResult;
import com.britero.vivaronaldo.ui.events.PrematchPicker;
import com.britero.vivaronaldo.ui.fragment.PreMatchFragment;

public class HalfTimeResultFragment extends BasePrematchFragment
{
    @InjectView(R.id.home_score_wheel)
    WheelVerticalView homeScoreWheel;

    @InjectView(R.id.away_score_wheel)
    WheelVerticalView awayScoreWheel;

    @InjectView(R.id.home_score_text)
    TextView homeScore;

    @InjectView(R.id.away_score_text)
    TextView awayScore;

    @InjectView(R.id.home_team_name)
    TextView homeTeamName;

    @InjectView(R.id.away_team_name)
    TextView awayTeamName;

    /**
     * The current picks, which start from the "home" and "away" arguments (0 when a key is
     * absent). They are the values the done button posts.
     */
    private int home, away;
    /**
     * True while a scroll on the matching wheel is in progress. The changing listener skips its
     * update then, and the scroll-finished callback writes the final value once.
     */
    private boolean homeScoreScrolled = false;
    private boolean awayScoreScrolled = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle.
        home = bundle.getInt("home", 0);
        away = bundle.getInt("away", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.layout_prematch_halftime, container, false);
        rootView.setClickable(true); // Avoid screen touches below this view
        // Binding must come before the lines below, which all dereference injected fields.
        ButterKnife.inject(this, rootView);
        homeScore.setText(home + "");
        awayScore.setText(away + "");
        // A missing name key leaves the label empty, because the default is an empty string.
        homeTeamName.setText(getArguments().getString("homeName", "") + "");
        awayTeamName.setText(getArguments().getString("awayName", "") + "");

        // The wheel offers items 0 through 9, so an item's index equals the score it shows; for
        // example, index 3 means a score of 3.
        homeScoreWheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 9));
        homeScoreWheel.addOnChangingListener(new OnWheelChangingListener()
        {
            @Override
            public void onChanging(final AbstractWheel wheel, int oldValue, int newValue)
            {
                // Outside a scroll, each change is copied to the label and field right away.
                // During a scroll, the final value is taken in onScrollingFinished instead.
                if (!homeScoreScrolled)
                {
                    homeScore.setText(wheel.getCurrentItem() + "");
                    home = wheel.getCurrentItem();
                }
            }
        });
        homeScoreWheel.addOnItemClickedListener(new OnWheelItemClickedListener()
        {
            @Override
            public void onItemClicked(final AbstractWheel wheel, final int itemIndex)
            {
                // A tap moves the wheel to the tapped item with animation, and the change listener
                // above then updates the label and field.
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        homeScoreWheel.addOnScrollingListener(new OnWheelScrollListener()
        {
            @Override
            public void onScrollingStarted(final AbstractWheel wheel)
            {
                homeScoreScrolled = true;
            }

            @Override
            public void onScrollingFinished(final AbstractWheel wheel)
            {
                // The flag is cleared first so later changes outside a scroll update again. For
                // example, a scroll that ends on item 2 sets home to 2 and the label to "2".
                homeScoreScrolled = false;
                homeScore.setText(wheel.getCurrentItem() + "");
                home = wheel.getCurrentItem();
            }
        });
        // The away wheel repeats the home wheel's setup with its own flag, label and field.
        awayScoreWheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 9));
        awayScoreWheel.addOnChangingListener(new OnWheelChangingListener()
        {
            @Override
            public void onChanging(final AbstractWheel wheel, int oldValue, int newValue)
            {
                if (!awayScoreScrolled)
                {
                    awayScore.setText(wheel.getCurrentItem() + "");
                    away = wheel.getCurrentItem();
                }
            }
        });
        awayScoreWheel.addOnItemClickedListener(new OnWheelItemClickedListener()
        {
            @Override
            public void onItemClicked(final AbstractWheel wheel, final int itemIndex)
            {
                wheel.setCurrentItem(itemIndex, true);
            }
        });

        awayScoreWheel.addOnScrollingListener(new OnWheelScrollListener()
        {
            @Override
            public void onScrollingStarted(final AbstractWheel wheel)
            {
                awayScoreScrolled = true;
            }

            @Override
            public void onScrollingFinished(final AbstractWheel wheel)
            {
                awayScoreScrolled = false;
                awayScore.setText(wheel.getCurrentItem() + "");
                away = wheel.getCurrentItem();
            }
        });

        // The listeners are already attached when the wheels move to the starting scores, so any
        // callbacks this triggers write back those same values.
        homeScoreWheel.setCurrentItem(home);
        awayScoreWheel.setCurrentItem(away);
        return rootView;
    }

    /**
     * onViewCreated() is called after onCreateView() and guarantees the
     * existence of views, so we're good to go straight to UI initializations!
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.PREMATCH_CELL_HALF_TIME);
        // doneButton is an inherited field filled by the base binder during inject, so it is set
        // only after the ButterKnife.inject call in onCreateView.
        this.doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setPrematchHalfTimeResult();
            }
        });
    }

    private void setPrematchHalfTimeResult()
    {
        // Posts the current wheel values under the half-time guess type; for example, home 2 and
        // away 1 become GameResult(2, 1). It then leaves the screen through the activity's back
        // handling.
        bus.post(new PrematchPicker(PreMatchFragment.GuessType.PREMATCH_HALF_TIME_RESULT, new GameResult(home, away)));
        getActivity().onBackPressed();
    }
}
