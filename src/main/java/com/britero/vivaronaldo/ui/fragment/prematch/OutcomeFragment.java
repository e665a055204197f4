/*
 * Shows three outcome choices for a prematch guess and reports the tapped one. The outcome string
 * starts from the "outcome" argument and may be null; once chosen it is "win", "draw" or "lose",
 * and it decides which option is dimmed. A tap plays a click sound, records the choice, redims the
 * options, posts the choice on the bus and closes the screen, so one tap both selects and submits.
 */
package com.britero.vivaronaldo.ui.fragment.prematch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;
import com.britero.vivaronaldo.ui.events.PrematchPicker;
import com.britero.vivaronaldo.ui.fragment.PreMatchFragment;

public class OutcomeFragment extends BasePrematchFragment
{
    @InjectView(R.id.firstOptionLayout)
    RelativeLayout firstOption;

    @InjectView(R.id.secondOptionLayout)
    RelativeLayout secondOption;

    @InjectView(R.id.thirdOptionLayout)
    RelativeLayout thirdOption;

    /**
     * Null means nothing is chosen yet; updateButtonAlpha must not run while it is null.
     */
    private String outcome = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Starts the inherited done flag as false for each new instance.
        done = false;
        Bundle bundle = getArguments();
        outcome = bundle.getString("outcome", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.layout_prematch_outcome, container, false);
        rootView.setClickable(true); // Avoid screen touches below this view
        ButterKnife.inject(this, rootView);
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
        initDefaultActionBar(view, R.string.PREMATCH_CELL_OUTCOME);

        firstOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                bus.post(new PlaySoundEvent("click"));
                outcome = "win";
                // Undimming all three first leaves only the new choice dimmed; without it, a
                // previous pick would stay at 0.2.
                resetButtonAlpha();
                updateButtonAlpha();
                // The post comes after the alpha update, so the dimming is already applied when
                // the screen closes.
                setPrematchOutcome();
            }
        });

        secondOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                bus.post(new PlaySoundEvent("click"));
                outcome = "draw";
                resetButtonAlpha();
                updateButtonAlpha();
                setPrematchOutcome();
            }
        });

        thirdOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                bus.post(new PlaySoundEvent("click"));
                outcome = "lose";
                resetButtonAlpha();
                updateButtonAlpha();
                setPrematchOutcome();
            }
        });
        // Restores the dimming for a choice passed in through the arguments. The null check
        // protects updateButtonAlpha, which calls equals on outcome.
        if (outcome != null)
        {
            updateButtonAlpha();
        }

    }

    private void resetButtonAlpha()
    {
        firstOption.setAlpha(1.0f);
        secondOption.setAlpha(1.0f);
        thirdOption.setAlpha(1.0f);
    }

    private void updateButtonAlpha()
    {
        // The matching option is dimmed to 0.2 and the others keep their current alpha; for
        // example, "draw" dims only the second layout. A string matching none of the three dims
        // nothing.
        if (outcome.equals("win"))
        {
            firstOption.setAlpha(0.2f);
        }
        if (outcome.equals("draw"))
        {
            secondOption.setAlpha(0.2f);
        }
        if (outcome.equals("lose"))
        {
            thirdOption.setAlpha(0.2f);
        }
    }

    private void setPrematchOutcome()
    {
        // Posts the raw string under the outcome guess type; for example, the third option posts
        // "lose".
        bus.post(new PrematchPicker(PreMatchFragment.GuessType.PREMATCH_OUTCOME, outcome));
        getActivity().onBackPressed();
    }
}
