/*
 * Draws a circular progress indicator. setProgress clamps the value and asks for a redraw. onDraw
 * works out the ring's size, stroke and position again on every draw, from the view's current size
 * and padding, so the ring follows any layout change without cached geometry.
 */
package com.britero.vivaronaldo.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular countdown: a grey ring over which an orange arc grows clockwise from the top, by the
 * progress in degrees (0 to 360, a full circle).
 */
public class ProgressWheel extends View
{
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	/**
	 * Sweep of the orange arc in degrees, kept in 0..360 by setProgress; at 0 only the grey ring
	 * shows.
	 */
	private int progress;

	public ProgressWheel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(0xFFCCCCCC);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(0xFFFF4830);
	}

	public void setProgress(int degrees)
	{
		// Out-of-range input is clamped rather than wrapped: -10 draws nothing and 400 draws a
		// full circle.
		progress = Math.max(0, Math.min(360, degrees));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The diameter is the smaller side of the padded content area, so the ring stays a circle
		// in a non-square view.
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		// The stroke is a tenth of the diameter but never under 2 px: a size of 100 gives 10, and
		// a size of 12 gives 2 rather than 1.2.
		float stroke = Math.max(2, size / 10);
		ringPaint.setStrokeWidth(stroke);
		arcPaint.setStrokeWidth(stroke);
		// Centres the square in the content area, then moves in by half a stroke, since a stroke
		// is drawn centred on its path. With width 200, height 100 and no padding: size 100,
		// stroke 10, left = 50 + 5 = 55.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
		// The box shrinks by a whole stroke, half on each side, so the stroke's outer edge touches
		// the square.
		bounds.set(left, top, left + size - stroke, top + size - stroke);
		canvas.drawArc(bounds, 0, 360, false, ringPaint);
		// -90 starts the arc at twelve o'clock, and a positive sweep runs clockwise on an Android
		// canvas.
		canvas.drawArc(bounds, -90, progress, false, arcPaint);
	}
}
