/*
 * Offers four shots-on-target ranges as a prematch guess and reports the tapped one. The shots
 * string comes from the "shots" argument and may be null. After a tap it holds "0-2", "3-4", "5-6"
 * or "7+", each tied to one option layout by position. A tap plays a click sound, redims the
 * options, posts the range on the bus and goes back, so the first tap both selects and submits.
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

public class TargetShotsFragment extends BasePrematchFragment
{
    @InjectView(R.id.firstOptionLayout)
    RelativeLayout firstOption;

    @InjectView(R.id.secondOptionLayout)
    RelativeLayout secondOption;

    @InjectView(R.id.thirdOptionLayout)
    RelativeLayout thirdOption;

    @InjectView(R.id.fourOptionLayout)
    RelativeLayout fourOption;

    /**
     * Null until a range is chosen or passed in. updateButtonAlpha dereferences it, so call that
     * method only when this is non-null.
     */
    private String shots = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Starts the inherited done flag as false for each new instance.
        done = false;
        Bundle bundle = getArguments();
        // Read before any views exist; the matching dimming is applied later, in onViewCreated.
        shots = bundle.getString("shots", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.layout_prematch_targetshots, container, false);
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
        initDefaultActionBar(view, R.string.PREMATCH_CELL_SHOTS_ON_TARGET);

        firstOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                bus.post(new PlaySoundEvent("click"));
                shots = "0-2";
                // Undimming all four first leaves only the new range dimmed.
                resetButtonAlpha();
                updateButtonAlpha();
                setPrematchTargetShots();
            }
        });

        secondOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                bus.post(new PlaySoundEvent("click"));
                shots = "3-4";
                resetButtonAlpha();
                updateButtonAlpha();
                setPrematchTargetShots();
            }
        });

        thirdOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                bus.post(new PlaySoundEvent("click"));
                shots = "5-6";
                resetButtonAlpha();
                updateButtonAlpha();
                setPrematchTargetShots();
            }
        });

        fourOption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                bus.post(new PlaySoundEvent("click"));
                // The fourth option is the open-ended top range.
                shots = "7+";
                resetButtonAlpha();
                updateButtonAlpha();
                setPrematchTargetShots();
            }
        });
        // Shows a pick passed in through the arguments as dimmed. It is skipped when shots is null
        // so that updateButtonAlpha never calls equals on null.
        if (shots != null)
        {
            updateButtonAlpha();
        }

    }

    private void resetButtonAlpha()
    {
        firstOption.setAlpha(1.0f);
        secondOption.setAlpha(1.0f);
        thirdOption.setAlpha(1.0f);
        fourOption.setAlpha(1.0f);
    }

    private void updateButtonAlpha()
    {
        // Each label maps to one layout by position; for example, "5-6" dims the third. A string
        // outside the four labels dims nothing.
        if (shots.equals("0-2"))
        {
            firstOption.setAlpha(0.2f);
        }
        if (shots.equals("3-4"))
        {
            secondOption.setAlpha(0.2f);
        }
        if (shots.equals("5-6"))
        {
            thirdOption.setAlpha(0.2f);
        }
        if (shots.equals("7+"))
        {
            fourOption.setAlpha(0.2f);
        }
    }

    private void setPrematchTargetShots()
    {
        // Posts the range label as it is under the target-shots guess type; for example, the
        // second option posts "3-4". It then closes the screen with a back press on the activity.
        bus.post(new PrematchPicker(PreMatchFragment.GuessType.PREMATCH_TARGET_SHOTS, shots));
        getActivity().onBackPressed();
    }
}
