/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.britero.vivaronaldo.ui.fragment;

public class ProfileGiftDetailsFragment {
}
