/*
 * Lets the user pick a final score, home and away each from 0 to 9, on two vertical wheels, and
 * sends it back as a GameResult. onCreate reads the starting scores. onCreateView binds the views
 * and shows the scores and team names from the arguments. It gives each wheel its own changing,
 * click and scroll listeners, which update only that side's field and text. The done button, wired
 * in onViewCreated, posts both values together and leaves the screen.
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

public class FinalResultFragment extends BasePrematchFragment {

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
     * Each flag is true only while its own wheel is scrolling. Scrolling one wheel does not stop
     * updates from the other.
     */
    private boolean homeScoreScrolled = false;
    private boolean awayScoreScrolled = false;
    /**
     * These hold the selected scores and are the values posted on done. For example, home 2 and
     * away 1 become new GameResult(2, 1).
     */
    private int home, away;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() must not be null. Missing keys leave the score at 0.
        home = args.getInt("home", 0);
        away = args.getInt("away", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_prematch_finalresult, container, false);
        rootView.setClickable(true);

        ButterKnife.inject(this, rootView);

        homeScore.setText(""+home);
        awayScore.setText(""+away);

        // Missing names show as empty text. The empty-string prefix turns a stored null into the
        // text "null".
        homeTeamName.setText(""+getArguments().getString("homeName", ""));
        awayTeamName.setText(""+getArguments().getString("awayName", ""));

        // The range starts at 0, so the item index equals the shown score and is stored directly
        // as home.
        homeScoreWheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 9));

        homeScoreWheel.addOnChangingListener(new OnWheelChangingListener() {

            @Override
            public void onChanging(AbstractWheel wheel, int oldValue, int newValue) {
                // Updates are skipped during a scroll. The scroll-finished listener then sets the
                // final value once the wheel stops.
                if(!homeScoreScrolled) {
                    homeScore.setText(""+wheel.getCurrentItem());
                    home = wheel.getCurrentItem();
                }
            }
        });
        homeScoreWheel.addOnItemClickedListener(new OnWheelItemClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                // Tapping a number scrolls the home wheel to it with animation.
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        homeScoreWheel.addOnScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                homeScoreScrolled = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // The flag is cleared before the value is read, so change events that follow are
                // no longer skipped.
                homeScoreScrolled = false;
                homeScore.setText(""+wheel.getCurrentItem());
                home = wheel.getCurrentItem();
            }
        });

        // This is the same setup as the home wheel, but it writes only to away and awayScore.
        awayScoreWheel.setViewAdapter(new NumericWheelAdapter(getActivity(), 0, 9));

        awayScoreWheel.addOnChangingListener(new OnWheelChangingListener() {

            @Override
            public void onChanging(AbstractWheel wheel, int oldValue, int newValue) {
                if(!awayScoreScrolled) {
                    awayScore.setText(""+wheel.getCurrentItem());
                    away = wheel.getCurrentItem();
                }
            }
        });
        awayScoreWheel.addOnItemClickedListener(new OnWheelItemClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        awayScoreWheel.addOnScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                awayScoreScrolled = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                awayScoreScrolled = false;
                awayScore.setText(""+wheel.getCurrentItem());
                away = wheel.getCurrentItem();
            }
        });

        // Both wheels are positioned after all listeners exist. Any change event they fire writes
        // back the same starting scores.
        homeScoreWheel.setCurrentItem(home);
        awayScoreWheel.setCurrentItem(away);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.PREMATCH_CELL_FINAL_RESULT);

        // doneButton comes from the base binding. The base onViewCreated has already given cancel
        // its action.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPrematchFinalResult();
            }
        });
    }

    private void setPrematchFinalResult()
    {
        // Both scores are sent as one event, and the back press closes the picker afterwards.
        this.bus.post(new PrematchPicker(PreMatchFragment.GuessType.PREMATCH_FINAL_RESULT, new GameResult(home, away)));
        this.getActivity().onBackPressed();
    }

}
