/*
 * Collapsible filter picker: a header row shows the current filter, and a body lists the others
 * and slides open or shut under it. The two-argument constructor inflates the layout and wires the
 * header; the one-argument constructor skips this, leaving the views and inflater null.
 * createFilter builds rows from a list whose first item goes in the header. Clicking a body row
 * reports that filter, moves it to the front, rebuilds and toggles the state. setValue drives
 * expand and collapse, and the arrow turns 180 degrees with each change.
 */
package com.britero.vivaronaldo.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.util.FeedFilter;

import java.util.LinkedList;

public class ExpandableFilterList extends RelativeLayout
{
	public interface OnValueChangedListener
	{
		void onValueChanged(View view, FeedFilter filter);

	}

	public static final int STATE_HIDDEN = 0;
	public static final int STATE_VISIBLE = 1;

	/**
	 * Starts hidden to match the body being set to GONE in the constructor.
	 */
	int state = STATE_HIDDEN;

	Context context;
	LayoutInflater inflater;

	LinearLayout filter_header;
	LinearLayout filter_body;
	ImageView filter_arrow;

	OnValueChangedListener valueChangedListener;
	OnClickListener onClickFilterListener;

	Animation animation;
	LinkedList<FeedFilter> filter_items;

	public ExpandableFilterList(Context context)
	{
		super(context, null);
		this.context = context;
	}

	public ExpandableFilterList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.view_expandable_filter_list, this, true);

		filter_header = (LinearLayout) v.findViewById(R.id.filterlistview_header);
		filter_body = (LinearLayout) v.findViewById(R.id.filterlistview_body);
		filter_arrow = (ImageView) v.findViewById(R.id.filter_arrow);
		filter_body.setVisibility(View.GONE);

		filter_header.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clicks on the header are turned off while this handler runs and turned back on
				// at its end.
				v.setClickable(false);

				if (onClickFilterListener != null)
					onClickFilterListener.onClick(v);

				// Hidden turns the arrow from 0 to -180 and expands; visible turns it back from
				// -180 to 0 and collapses.
				if (getValue() == STATE_HIDDEN)
				{
					animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					setValue(STATE_VISIBLE);
				}
				else if (getValue() == STATE_VISIBLE)
				{
					animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					setValue(STATE_HIDDEN);
				}

				// Fill-after keeps the arrow at its end angle after the 300 ms turn, instead of
				// snapping back.
				animation.setFillAfter(true);
				animation.setDuration(300);
				filter_arrow.setAnimation(animation);

				v.setClickable(true);
			}
		});
	}

	private void updateViewState()
	{
		switch (state)
		{
			case STATE_HIDDEN:
				collapse();
				break;
			case STATE_VISIBLE:
				expand();
				break;
		}
	}

	public int getValue()
	{
		return state;
	}

	public void setValue(int state)
	{
		// Values other than the two states, and the current state, are ignored, so calling
		// setValue(STATE_VISIBLE) twice expands only once.
		if ((state == STATE_HIDDEN || state == STATE_VISIBLE) && this.state != state)
		{
			this.state = state;
			updateViewState();
		}
	}

	public void setOnValueChangedListener(OnValueChangedListener l)
	{
		this.valueChangedListener = l;
	}

	public void setOnClickFilterListener(OnClickListener l)
	{
		this.onClickFilterListener = l;
	}

	public void createFilter(LinkedList<FeedFilter> list)
	{
		// The caller's list object itself is kept, so the reordering in updateFilter also changes
		// the caller's list.
		filter_items = list;
		// Both containers are emptied first, so rebuilding does not add duplicate rows.
		filter_header.removeAllViews();
		filter_body.removeAllViews();

		for (int i = 0; i < filter_items.size(); i++)
			addFilterItem(i, filter_items.get(i).getName(), filter_items.get(i).getIcon());
	}

	public void updateFilter(int position)
	{
		// Moves the chosen filter to the front, e.g. [A, B, C] with position 2 becomes [C, A, B],
		// and C becomes the header row.
		FeedFilter elem = filter_items.remove(position);
		filter_items.addFirst(elem);

		createFilter(filter_items);
	}

	private void addFilterItem(int position, String text, int icon)
	{
		View filterItem = inflater.inflate(R.layout.view_expandable_filter_item, null);
		if (filterItem != null)
		{
			TextView filter_name = (TextView) filterItem.findViewById(R.id.filter_name);
			ImageView filter_icon = (ImageView) filterItem.findViewById(R.id.filter_icon);
			View filter_divider = filterItem.findViewById(R.id.filter_divider);

			filter_name.setText(text);
			filter_icon.setImageResource(icon);

			// Row 0 is the header row: its divider is hidden and it gets no click listener of its
			// own.
			if (position == 0)
			{
				filter_divider.setVisibility(View.GONE);
				filter_header.addView(filterItem);
			}
			else
			{
				filter_body.addView(filterItem);
				filterItem.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						v.setClickable(false);

						if (onClickFilterListener != null)
							onClickFilterListener.onClick(v);

						// The filter is looked up before updateFilter reorders the list, so
						// position still points at the clicked item.
						if (valueChangedListener != null)
							valueChangedListener.onValueChanged(ExpandableFilterList.this, filter_items.get(position));

						updateFilter(position);

						if (getValue() == STATE_HIDDEN)
						{
							animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							setValue(STATE_VISIBLE);
						}
						else if (getValue() == STATE_VISIBLE)
						{
							animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							setValue(STATE_HIDDEN);
						}

						animation.setFillAfter(true);
						animation.setDuration(300);
						filter_arrow.setAnimation(animation);

						v.setClickable(true);
					}
				});
			}

		}
	}

	private void expand()
	{
		filter_body.setVisibility(View.VISIBLE);

		// Measuring with unspecified width and height gives the body's natural height, which
		// becomes the target of the slide.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		filter_body.measure(widthSpec, heightSpec);

		ValueAnimator mAnimator = slideAnimator(0, filter_body.getMeasuredHeight());
		mAnimator.start();
	}

	private void collapse()
	{
		// Collapse starts from the body's current laid-out height and shrinks to 0.
		int finalHeight = filter_body.getHeight();

		ValueAnimator mAnimator = slideAnimator(finalHeight, 0);

		mAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animator)
			{
				// The body is set to GONE only when the shrink ends, so the slide stays visible
				// until then.
				filter_body.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationStart(Animator animator)
			{

			}

			@Override
			public void onAnimationCancel(Animator animator)
			{
				//Do Nothing
			}

			@Override
			public void onAnimationRepeat(Animator animator)
			{
				//Do Nothing
			}
		});
		mAnimator.start();
	}

	private ValueAnimator slideAnimator(int start, int end)
	{
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator)
			{
				int value = (Integer) valueAnimator.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = filter_body.getLayoutParams();
				// Each frame writes the animated value into the body's height, so after expanding
				// the body keeps the fixed measured height.
				layoutParams.height = value;
				filter_body.setLayoutParams(layoutParams);
			}
		});
		return animator;
	}
}
