/*
 * Slider toggle with a neutral start and two set positions, shown by moving the thumb left, centre
 * or right and changing its image. A click moves none to on and then alternates between on and
 * off, so only setValue can bring back the neutral state. Each click calls the click listener
 * first, then setValue, then reports the new state to the value listener. The one-argument
 * constructor inflates nothing and wires no click, leaving back and toggle null.
 */
package com.britero.vivaronaldo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.britero.vivaronaldo.R;

public class ThreeStateToggleButton extends RelativeLayout
{
	private static final String TAG = "ThreeStateToggleButton";
	public interface OnValueChangedListener
	{
		void onValueChanged(View view, int newValue);

	}

	public static final int STATE_NONE = 0;
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 2;

	/**
	 * updateViewState does not run at construction, so the layout's own look stays until the state
	 * first changes, and setValue(STATE_NONE) right after construction does nothing.
	 */
	int state = STATE_NONE;

	Context context;
	RelativeLayout back;
	OnValueChangedListener valueChangedListener;
	OnClickListener onToggleClickListener;
	ImageView toggle;

	public ThreeStateToggleButton(Context context)
	{
		super(context, null);
		this.context = context;
	}

	public ThreeStateToggleButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.view_three_state_toggle_button, this, true);
		back = (RelativeLayout) v.findViewById(R.id.tooggle_background);
		toggle = (ImageView) v.findViewById(R.id.tooggle_thumb);


		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				v.setClickable(false);

				if (onToggleClickListener != null)
					onToggleClickListener.onClick(v);

				// From none or off the next state is on; from on it is off.
				if (getValue() == STATE_NONE)
					setValue(STATE_ON);
				else if (getValue() == STATE_ON)
					setValue(STATE_OFF);
				else if (getValue() == STATE_OFF)
					setValue(STATE_ON);

				// A click always changes the state, so this listener always gets a value that
				// differs from the one before the click.
				if (valueChangedListener != null)
					valueChangedListener.onValueChanged(ThreeStateToggleButton.this, ThreeStateToggleButton.this.state);

				v.setClickable(true);
			}
		});

	}

	private void updateViewState()
	{
		switch (state)
		{
			case STATE_ON:
				back.setGravity(Gravity.RIGHT);
				toggle.setImageResource(R.drawable.prematch_sliderbtncorrect);
				break;
			case STATE_OFF:
				back.setGravity(Gravity.LEFT);
				toggle.setImageResource(R.drawable.prematch_sliderbtnincorrect);
				break;
			// The default branch covers STATE_NONE and centres the thumb with the neutral image.
			default:
				back.setGravity(Gravity.CENTER);
				toggle.setImageResource(R.drawable.prematch_sliderbtnneutral);
				break;
		}
	}

	public int getValue()
	{
		return state;
	}


	public void setValue(int state)
	{
		// Values other than the three states, such as 3, are ignored, and so is the current state,
		// so the view redraws only on a real change.
		if ((state == STATE_NONE || state == STATE_ON || state == STATE_OFF) && this.state != state)
		{
			this.state = state;

			updateViewState();
		}
	}

	public void setOnValueChangedListener(OnValueChangedListener l)
	{
		this.valueChangedListener = l;
	}

	public void setOnToggleClickListener(OnClickListener l)
	{
		this.onToggleClickListener = l;
	}
}
