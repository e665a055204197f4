package com.britero.vivaronaldo.ui.fragment;

/**
 * Listed among UiModule's injects; it declares nothing beyond BaseFragment.
 */
public class ActionBarFragment extends BaseFragment {
}
