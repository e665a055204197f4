/*
 * ButterKnife view binder for LiveMatchFragment: inject looks up sixteen views by id through the
 * finder, casts each to its field's type and stores it, and reset sets the same sixteen fields
 * back to null. Every lookup is required. A missing id stops binding with an IllegalStateException
 * naming the id and the field, so fields bound before the failure stay set and the rest keep their
 * old values. LiveMatchFragment.onCreateView reaches inject through ButterKnife.inject(this,
 * rootView), passing the inflated layout as the source.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class LiveMatchFragment$$ViewInjector {
  /**
   * The finder decides how an id is resolved against source, so the same code serves a View, an
   * Activity or a Dialog as the source.
   */
  public static void inject(ButterKnife.Finder finder, final LiveMatchFragment target, Object source) {
    // One local is reused for every lookup; each block overwrites it before its null check.
    View view;
    view = finder.findById(source, R.id.layout_game_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.layout_game_time + "' for field 'layout_clock' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    // layout_clock is declared as a plain View, so no cast is needed; layout_score below works the
    // same way.
    target.layout_clock = view;

    view = finder.findById(source, R.id.txt_next_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_next_date + "' for field 'next_date' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    // Each cast throws ClassCastException if the layout puts an incompatible widget under that id;
    // a Button would pass here because it extends TextView, but an ImageView would not.
    target.next_date = (TextView) view;

    view = finder.findById(source, R.id.txt_hour);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_hour + "' for field 'next_hour' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.next_hour = (TextView) view;

    view = finder.findById(source, R.id.layout_score);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.layout_score + "' for field 'layout_score' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.layout_score = view;

    view = finder.findById(source, R.id.layout_report);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.layout_report + "' for field 'layout_game_report' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    // Typed as LinearLayout because the fragment later searches it for the container that holds
    // report rows.
    target.layout_game_report = (LinearLayout) view;

    view = finder.findById(source, R.id.img_horizontal_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.img_horizontal_line + "' for field 'img_horizontal_line' was not found. If this" +
          " view is optional add '@Optional' annotation.");
    }
    target.img_horizontal_line = (ImageView) view;

    view = finder.findById(source, R.id.txt_score_left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_score_left + "' for field 'homeScore' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    // Left-side ids feed the home fields and right-side ids feed the away fields; the next three
    // pairs follow the same split.
    target.homeScore = (TextView) view;

    view = finder.findById(source, R.id.txt_score_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_score_right + "' for field 'awayScore' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.awayScore = (TextView) view;

    view = finder.findById(source, R.id.txt_team_left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_team_left + "' for field 'homeTeamName' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.homeTeamName = (TextView) view;

    view = finder.findById(source, R.id.txt_team_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_team_right + "' for field 'awayTeamName' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.awayTeamName = (TextView) view;

    view = finder.findById(source, R.id.img_team_left);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.img_team_left + "' for field 'homeTeamImg' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.homeTeamImg = (ImageView) view;

    view = finder.findById(source, R.id.img_team_right);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.img_team_right + "' for field 'awayTeamImg' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.awayTeamImg = (ImageView) view;

    view = finder.findById(source, R.id.txt_game_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_game_time + "' for field 'game_time' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    // game_time shows the running clock text that the fragment builds in convertGameTime.
    target.game_time = (TextView) view;

    view = finder.findById(source, R.id.txt_user_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_user_points + "' for field 'txt_pts' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    // txt_pts and txt_cr take their ids from txt_user_points and txt_cr_points; the fragment
    // writes the points value and the profile's getCarts value into them.
    target.txt_pts = (TextView) view;

    view = finder.findById(source, R.id.txt_cr_points);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.txt_cr_points + "' for field 'txt_cr' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    target.txt_cr = (TextView) view;

    view = finder.findById(source, R.id.prematch_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          R.id.prematch_layout + "' for field 'prematch_layout' was not found. If this view is optional add '@Optional'" +
          " annotation.");
    }
    // FrameLayout because the fragment uses this view's id as the container for its child
    // fragment.
    target.prematch_layout = (FrameLayout) view;
  }

  /**
   * Clears every field that inject sets, so the fragment no longer holds the view tree. Code that
   * reads these fields afterwards must tolerate null, as the fragment's event handlers do for
   * txt_cr and txt_pts.
   */
  public static void reset(LiveMatchFragment target) {
    target.layout_clock = null;
    target.next_date = null;
    target.next_hour = null;
    target.layout_score = null;
    target.layout_game_report = null;
    target.img_horizontal_line = null;
    target.homeScore = null;
    target.awayScore = null;
    target.homeTeamName = null;
    target.awayTeamName = null;
    target.homeTeamImg = null;
    target.awayTeamImg = null;
    target.game_time = null;
    target.txt_pts = null;
    target.txt_cr = null;
    target.prematch_layout = null;
  }
}
