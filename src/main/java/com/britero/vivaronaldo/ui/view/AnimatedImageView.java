/*
 * ImageView that starts its drawable as a frame animation whenever an image is set, and can also
 * start or stop it on demand. Both setters call startAnimation, which casts the current drawable
 * to AnimationDrawable, so any other drawable type throws ClassCastException. Edit-mode previews
 * skip the cast. Start and stop synchronise on animationLock.
 */
package com.britero.vivaronaldo.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimatedImageView extends ImageView
{
	private Object animationLock = new Object();

	public AnimatedImageView(Context context)
	{
		super(context);
	}

	public AnimatedImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AnimatedImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageDrawable(Drawable animationDrawable)
	{
		super.setImageDrawable(animationDrawable);
		startAnimation();
	}

	@Override
	public void setImageResource(int resId)
	{
		super.setImageResource(resId);
		startAnimation();
	}


	public void startAnimation()
	{
		if (!isInEditMode())
		{
			// The lock can be null when a setter runs inside the superclass constructor, before
			// this class's field initialiser has run.
			if (animationLock == null)
				animationLock = new Object();

			synchronized (animationLock)
			{
				AnimationDrawable animationImage = (AnimationDrawable) getDrawable();
				animationImage.start();
			}
		}
	}

	public void stopAnimation()
	{
		if (!isInEditMode())
		{
			if (animationLock == null)
				animationLock = new Object();

			synchronized (animationLock)
			{
				AnimationDrawable animationImage = (AnimationDrawable) getDrawable();
				animationImage.stop();
			}
		}
	}
}
