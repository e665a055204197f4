/*
 * Describes a requested fragment swap: the fragment plus an optional tag, four animation values,
 * and back-stack and state-loss flags, all read back through getters by whatever handles the
 * event. Both flags start false and the tag stays null until its setter runs.
 */
package com.britero.vivaronaldo.ui.events;

import android.support.v4.app.Fragment;

public class FragmentChangeEvent {

    private Fragment fragment;

    /**
     * All four animation values stay 0 and customAnim stays false unless one of the
     * setCustomAnimations overloads runs.
     */
    private int enterAnim;
    private int exitAnim;
    private int popEnterAnim;
    private int popExitAnim;

    private String tag;

    private boolean customAnim = false;
    private boolean backStack = false;
    private boolean stateLoss = false;

    public FragmentChangeEvent(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * The two-argument form also resets the pop values to 0, so calling it after the four-argument
     * form discards the earlier pop animations.
     */
    public void setCustomAnimations(int enter, int exit) {
        customAnim = true;
        enterAnim = enter;
        exitAnim = exit;
        popEnterAnim = 0;
        popExitAnim = 0;
    }

    public void setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        customAnim = true;
        enterAnim = enter;
        exitAnim = exit;
        popEnterAnim = popEnter;
        popExitAnim = popExit;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public int getPopEnterAnim() {
        return popEnterAnim;
    }

    public int getPopExitAnim() {
        return popExitAnim;
    }

    public boolean isCustomAnim() {
        return customAnim;
    }

    public void setBackStack(boolean backStack) {
        this.backStack = backStack;
    }

    public boolean isBackStack() {
        return backStack;
    }

    public boolean isStateLoss() {
        return stateLoss;
    }

    public void setStateLoss(boolean stateLoss) {
        this.stateLoss = stateLoss;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
