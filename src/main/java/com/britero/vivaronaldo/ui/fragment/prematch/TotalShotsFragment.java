/*
 * Lets the user pick one of four shot-count ranges for a prematch guess, shows the current pick
 * and sends it on the event bus. onCreate reads any earlier pick from the "shots" argument,
 * onCreateView inflates the layout and binds the four option layouts, and onViewCreated gives each
 * option a click handler. A click plays a sound, stores the range string, dims only that option,
 * posts a PrematchPicker event and then runs the activity's back action. The shots string is the
 * state shared by the handlers and updateButtonAlpha, which matches it against the same four
 * literals.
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

public class TotalShotsFragment extends BasePrematchFragment
{
	@InjectView(R.id.firstOptionLayout)
	RelativeLayout firstOption;
	@InjectView(R.id.secondOptionLayout)
	RelativeLayout secondOption;
	@InjectView(R.id.thirdOptionLayout)
	RelativeLayout thirdOption;
	@InjectView(R.id.fourOptionLayout)
	RelativeLayout fourOption;

	private String shots = null;

	@Override
	public void onCreate(Bundle savedState)
	{
		super.onCreate(savedState);
		done = false;
		// getArguments() must return a bundle here; with no "shots" key, shots stays null and no
		// option starts dimmed.
		shots = getArguments().getString("shots", null);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.layout_prematch_totalshots, container, false);
		rootView.setClickable(true); //gia na mi pernei ola ta touches to super fragment
		// Binding has to happen here, because onViewCreated uses the four fields right after this
		// returns.
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initDefaultActionBar(view, R.string.PREMATCH_CELL_TOTAL_SHOTS);

		firstOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				bus.post(new PlaySoundEvent("click"));
				shots = "0-3";
				// Resetting before dimming keeps only one option dimmed, e.g. a switch from "0-3"
				// to "4-6" restores firstOption to 1 and dims secondOption to 0.2.
				resetButtonAlpha();
				updateButtonAlpha();
				setPrematchTotalShots();

			}
		});

		secondOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				bus.post(new PlaySoundEvent("click"));
				shots = "4-6";
				resetButtonAlpha();
				updateButtonAlpha();
				setPrematchTotalShots();

			}
		});

		thirdOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				bus.post(new PlaySoundEvent("click"));
				shots = "7-9";
				resetButtonAlpha();
				updateButtonAlpha();
				setPrematchTotalShots();

			}
		});

		fourOption.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				bus.post(new PlaySoundEvent("click"));
				shots = "10+";
				resetButtonAlpha();
				updateButtonAlpha();
				setPrematchTotalShots();

			}
		});

		// updateButtonAlpha calls equals on shots, so a null value would throw; the guard skips
		// dimming when nothing was picked yet.
		if (shots != null)
			updateButtonAlpha();
	}

	private void resetButtonAlpha()
	{
		firstOption.setAlpha(1f);
		secondOption.setAlpha(1f);
		thirdOption.setAlpha(1f);
		fourOption.setAlpha(1f);
	}

	private void updateButtonAlpha()
	{
		// Each check stands alone, so a string outside the four literals dims nothing.
		if (shots.equals("0-3"))
			firstOption.setAlpha(0.2f);

		if (shots.equals("4-6"))
			secondOption.setAlpha(0.2f);

		if (shots.equals("7-9"))
			thirdOption.setAlpha(0.2f);

		if (shots.equals("10+"))
			fourOption.setAlpha(0.2f);

	}

	private void setPrematchTotalShots()
	{
		bus.post(new PrematchPicker(PreMatchFragment.GuessType.PREMATCH_TOTAL_SHOTS, shots));
		// The event is posted before the back action, so listeners get the pick before this screen
		// is left.
		getActivity().onBackPressed();
	}


}
