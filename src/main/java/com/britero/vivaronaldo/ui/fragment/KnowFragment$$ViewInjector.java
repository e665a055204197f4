/*
 * Binds the views of an inflated KnowFragment layout to the fragment's view fields, and clears
 * them again. inject looks up each of twelve ids in source through the Finder and casts each found
 * view to the field's widget type. If an id is missing it fails fast with an IllegalStateException
 * naming the field. reset sets the same twelve fields back to null. KnowFragment calls inject from
 * onCreateView right after inflating, so its later use of these fields assumes that call
 * succeeded.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class KnowFragment$$ViewInjector {
    /**
     * source is the object searched for ids, here the inflated root view passed to
     * ButterKnife.inject; the Finder decides how a lookup is made on it.
     */
    public static void inject(ButterKnife.Finder finder, final com.britero.vivaronaldo.ui.fragment.KnowFragment target, Object source) {
        // Reused for every lookup; only the value just found is checked and cast.
        View view;
        view = finder.findById(source, R.id.txt_user_points);
        // A missing id stops binding at that field: it and all later fields stay unassigned, while
        // the earlier ones are already set.
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231289" + "' for field 'txt_pts' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the view under this id is not a TextView.
        target.txt_pts = (TextView) view;
        view = finder.findById(source, R.id.txt_cr_points);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231291" + "' for field 'txt_cr' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.txt_cr = (TextView) view;
        view = finder.findById(source, R.id.time_day_1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231196" + "' for field 'timeDay1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timeDay1 = (TextView) view;
        view = finder.findById(source, R.id.time_day_2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231199" + "' for field 'timeDay2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timeDay2 = (TextView) view;
        view = finder.findById(source, R.id.time_hour_1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231203" + "' for field 'timeHour1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timeHour1 = (TextView) view;
        view = finder.findById(source, R.id.time_hour_2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231206" + "' for field 'timeHour2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timeHour2 = (TextView) view;
        view = finder.findById(source, R.id.time_minute_1);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231210" + "' for field 'timeMinute1' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timeMinute1 = (TextView) view;
        view = finder.findById(source, R.id.time_minute_2);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231213" + "' for field 'timeMinute2' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timeMinute2 = (TextView) view;
        // startButton and timer are the two views that KnowFragment.updateEvent switches between.
        view = finder.findById(source, R.id.know_ronaldo_start_button);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231189" + "' for field 'startButton' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.startButton = (Button) view;
        view = finder.findById(source, R.id.know_ronaldo_event_next_timer);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231190" + "' for field 'timer' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.timer = (LinearLayout) view;
        // noAnswers and friendsList are shown in turn by KnowFragment.updateEventFriends.
        view = finder.findById(source, R.id.listView_friends_empty_msg);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231217" + "' for field 'noAnswers' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.noAnswers = (TextView) view;
        view = finder.findById(source, R.id.listView_friends);
        if (view == null) {
            throw new IllegalStateException("Required view with id '"
                    + "2131231130" + "' for field 'friendsList' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.friendsList = (ListView) view;
    }

    /**
     * After this runs, code that touches these fields later, such as the timer-driven countdown,
     * sees null and has to check for it.
     */
    public static void reset(com.britero.vivaronaldo.ui.fragment.KnowFragment target) {
        target.txt_pts = null;
        target.txt_cr = null;
        target.timeDay1 = null;
        target.timeDay2 = null;
        target.timeHour1 = null;
        target.timeHour2 = null;
        target.timeMinute1 = null;
        target.timeMinute2 = null;
        target.startButton = null;
        target.timer = null;
        target.noAnswers = null;
        target.friendsList = null;
    }
}
