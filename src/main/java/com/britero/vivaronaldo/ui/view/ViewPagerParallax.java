package com.britero.vivaronaldo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that draws a background image behind its pages, fitted to its height, and slides it
 * across as the pages scroll, from the image's left edge on the first page to its right edge on
 * the last.
 */
public class ViewPagerParallax extends ViewPager
{
	private Drawable background;
	private int maxPages = 1;

	public ViewPagerParallax(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void set_max_pages(int maxPages)
	{
		this.maxPages = Math.max(1, maxPages);
		invalidate();
	}

	public void setBackgroundAsset(int drawableRes)
	{
		background = getResources().getDrawable(drawableRes);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (background != null && getWidth() > 0 && getHeight() > 0)
		{
			int w = getWidth(), h = getHeight();
			int iw = background.getIntrinsicWidth(), ih = background.getIntrinsicHeight();
			int imageWidth = iw > 0 && ih > 0 ? Math.max(w, iw * h / ih) : w;
			float scrolled = maxPages > 1 ? Math.max(0f, Math.min(1f, getScrollX() / (float) (w * (maxPages - 1)))) : 0f;
			// The canvas is already shifted by the pages' scroll, so the image starts at scrollX.
			int left = getScrollX() - Math.round((imageWidth - w) * scrolled);
			background.setBounds(left, 0, left + imageWidth, h);
			background.draw(canvas);
		}
		super.onDraw(canvas);
	}
}
