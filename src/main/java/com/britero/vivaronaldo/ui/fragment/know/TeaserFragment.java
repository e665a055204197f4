/*
 * An empty class with no fields or methods, so it adds no behavior.
 */
package com.britero.vivaronaldo.ui.fragment.know;

public class TeaserFragment {
}
