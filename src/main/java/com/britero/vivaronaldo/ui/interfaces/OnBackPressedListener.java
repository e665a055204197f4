/*
 * Declares a single back-press callback that returns a boolean.
 */
package com.britero.vivaronaldo.ui.interfaces;

public interface OnBackPressedListener
{
	public boolean onBackPressed();
}
