/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.britero.vivaronaldo.ui.fragment;

public class GiftsFragment {

}
