/*
 * Declares an empty MatchFragment class with no fields or methods.
 */
package com.britero.vivaronaldo.ui.fragment;

public class MatchFragment {}
