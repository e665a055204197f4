/*
 * Binds the five view fields of AddPostFragment to views looked up by id in a given source, and
 * clears them again. inject fails fast with an IllegalStateException that names the missing id and
 * field, while reset nulls every bound field.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

/**
 * A Butterknife generated class that injects view fields to the target using the given finder and
 * source
 */
public class AddPostFragment$$ViewInjector {
  /**
   * Lookups, null checks and casts run one field at a time in this order. A missing view therefore
   * stops the method with the earlier fields already set and the later ones untouched, and a view
   * of the wrong class fails at its cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AddPostFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.btn_cancel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_cancel + "' for field 'btn_cancel' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_cancel = (TextView) view;
    view = finder.findById(source, R.id.btn_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_share + "' for field 'btn_share' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_share = (TextView) view;
    view = finder.findById(source, R.id.btn_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.btn_photo + "' for field 'btn_photo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btn_photo = (ImageButton) view;
    view = finder.findById(source, R.id.txt_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.txt_message + "' for field 'txt_message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.txt_message = (EditText) view;
    view = finder.findById(source, R.id.photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.photo + "' for field 'photo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.photo = (ImageView) view;
  }

  /**
   * After this runs, the fragment's view fields are null, so using them before the next inject
   * throws a NullPointerException.
   */
  public static void reset(AddPostFragment target) {
    target.btn_cancel = null;
    target.btn_share = null;
    target.btn_photo = null;
    target.txt_message = null;
    target.photo = null;
  }
}
