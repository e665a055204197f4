/*
 * Binds the views of a ranking layout to the fields of a RankingFragment and clears them again.
 * inject looks up each of fifteen ids through the ButterKnife finder on the given source, throws
 * IllegalStateException naming the field when a lookup returns null, and casts the found view to
 * the field's declared type. Every one of the fifteen is required, so a layout lacking any id
 * fails at the first missing view, and the fields bound before that point stay assigned. reset
 * sets the same fifteen fields to null.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.WheelHorizontalView;
import at.melvitra.spinnerwheel.library.WheelVerticalView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britero.vivaronaldo.R;

public class RankingFragment$$ViewInjector {
  /**
   * source is what the finder searches; RankingFragment passes its inflated root view. The fields
   * are assigned directly, so they must stay visible to this class and keep the types used in the
   * casts.
   */
  public static void inject(ButterKnife.Finder finder, final RankingFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.action_bar_country_picker);
    // Each lookup is checked the same way: a null view stops the binding with the field name in
    // the message, and no later field is bound.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231604" + "' for field 'ab_countryPicker' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different view type under this id,
    // so layout and field type must change together.
    target.ab_countryPicker = (ImageView) view;
    view = finder.findById(source, R.id.action_bar_rank_filter);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231605" + "' for field 'ab_rank_filter' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ab_rank_filter = (ImageView) view;
    view = finder.findById(source, R.id.match);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231606" + "' for field 'matchTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.matchTextView = (TextView) view;
    view = finder.findById(source, R.id.month);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231607" + "' for field 'monthTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.monthTextView = (TextView) view;
    view = finder.findById(source, R.id.season);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231608" + "' for field 'seasonTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.seasonTextView = (TextView) view;
    view = finder.findById(source, R.id.spinner_wheel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231609" + "' for field 'periodWheel' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Both wheel fields come from the spinner-wheel library, so the layout must declare
    // WheelHorizontalView here and WheelVerticalView for the country picker, or a subclass of
    // each.
    target.periodWheel = (WheelHorizontalView) view;
    view = finder.findById(source, R.id.country_picker_frame);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231611" + "' for field 'countryPickerFrame' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.countryPickerFrame = (FrameLayout) view;
    view = finder.findById(source, R.id.done_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231613" + "' for field 'countryDoneButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.countryDoneButton = (TextView) view;
    view = finder.findById(source, R.id.country_picker_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231612" + "' for field 'worldWideButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field name and the id differ: worldWideButton is bound to the country picker's title
    // view, which the fragment uses as the worldwide option.
    target.worldWideButton = (TextView) view;
    view = finder.findById(source, R.id.country_picker);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231007" + "' for field 'countryPicker' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.countryPicker = (WheelVerticalView) view;
    view = finder.findById(source, R.id.pop_up);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230987" + "' for field 'popUp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popUp = (FrameLayout) view;
    view = finder.findById(source, R.id.pop_up_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230992" + "' for field 'popUpButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    // popUpButton is a RelativeLayout, not a Button; the fragment only needs it as a clickable
    // view that hides the pop-up.
    target.popUpButton = (RelativeLayout) view;
    view = finder.findById(source, R.id.pop_up_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230989" + "' for field 'popUpTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popUpTitle = (TextView) view;
    view = finder.findById(source, R.id.pop_up_description);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131230990" + "' for field 'popUpDescription' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.popUpDescription = (TextView) view;
    view = finder.findById(source, R.id.list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
          + "2131231610" + "' for field 'rankingList' was not found. If this view is optional add '@Optional' annotation.");
    }
    // rankingList is the pull-to-refresh wrapper; the plain ListView inside it is reached later
    // through getRefreshableView.
    target.rankingList = (PullToRefreshListView) view;
  }

  /**
   * Only the view fields change here; the injected services, the filter fields and the adapter on
   * the fragment are left as they are.
   */
  public static void reset(RankingFragment target) {
    target.ab_countryPicker = null;
    target.ab_rank_filter = null;
    target.matchTextView = null;
    target.monthTextView = null;
    target.seasonTextView = null;
    target.periodWheel = null;
    target.countryPickerFrame = null;
    target.countryDoneButton = null;
    target.worldWideButton = null;
    target.countryPicker = null;
    target.popUp = null;
    target.popUpButton = null;
    target.popUpTitle = null;
    target.popUpDescription = null;
    target.rankingList = null;
  }
}
