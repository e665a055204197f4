/*
 * Butter Knife view binder for FriendsSearchFragment. inject looks up six views by resource id in
 * the given source through the finder, casts each one and stores it in the matching field on the
 * target. A missing view throws IllegalStateException that names the field, so the first missing
 * view stops injection and the later fields stay unset. reset nulls the same six fields so the
 * fragment stops holding views after they are released.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class FriendsSearchFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final FriendsSearchFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.search_friends_cr);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231782" + "' for field '" + "searchCr" + "' was not found. If this view is optional add '@Optional' annotation.");
        }
        // The cast throws ClassCastException if the layout defines this id on a view that is not a
        // RelativeLayout. The same applies to every cast below.
        target.searchCr = (RelativeLayout) view;

        view = finder.findById(source, R.id.search_friends_cr_picture);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231783" + "' for field '" + "searchCrPic" + "' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchCrPic = (ImageView) view;

        view = finder.findById(source, R.id.search_friends_facebook);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231784" + "' for field '" + "searchFacebook" + "' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchFacebook = (RelativeLayout) view;

        view = finder.findById(source, R.id.search_friends_contacts);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231785" + "' for field '" + "searchContacts" + "' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchContacts = (RelativeLayout) view;

        // The view with the search_friends_email id is stored in the field named searchFriends,
        // not in a field named after email.
        view = finder.findById(source, R.id.search_friends_email);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231790" + "' for field '" + "searchFriends" + "' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchFriends = (RelativeLayout) view;

        view = finder.findById(source, R.id.search_friends_name);
        if (view == null) {
            throw new IllegalStateException("Required view with id '" + "2131231786" + "' for field '" + "searchName" + "' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.searchName = (RelativeLayout) view;

    }

    /**
     * Only clears the fields and touches no views, so it can be called after the view hierarchy is
     * gone.
     */
    public static void reset(FriendsSearchFragment target) {
        target.searchCr = null;
        target.searchCrPic = null;
        target.searchFacebook = null;
        target.searchContacts = null;
        target.searchFriends = null;
        target.searchName = null;

    }
}
