package com.britero.vivaronaldo.ui.fragment;

/**
 * Listed among UiModule's injects beside ProfileGiftDetailsFragment and, like it, declares no
 * members and extends no fragment type.
 */
public class ProfileGiftsFragment {
}
