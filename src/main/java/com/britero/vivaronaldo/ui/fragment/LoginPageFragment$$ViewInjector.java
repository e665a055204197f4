/*
 * Binds the views of the login layout to LoginPageFragment's fields and clears them again. inject
 * first delegates to PresentationPageFragment's injector so that the inherited view fields are
 * bound. It then looks up each id through the Finder in source, casts the result to the field's
 * type and stores it. A missing view throws IllegalStateException, so all thirteen ids are
 * required. reset follows the same path: it clears the parent's fields first and then nulls each
 * field, so the fragment no longer references any of these views.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britero.vivaronaldo.R;

public class LoginPageFragment$$ViewInjector {
  /**
   * The finder decides how ids are searched in source. LoginPageFragment reaches this method
   * through ButterKnife.inject(this, rootView), so source is the inflated root view.
   */
  public static void inject(ButterKnife.Finder finder, final LoginPageFragment target, Object source) {

    // This call comes first, so the superclass fields are bound before this class's own fields. A
    // failure there stops the method before any field below is set.
    PresentationPageFragment$$ViewInjector.inject(finder, target, source);

    // One local is reused for every lookup. Each result is checked before the cast, so a null
    // never reaches a field. A view of the wrong class fails with ClassCastException at the cast
    // instead.
    View view;
    view = finder.findById(source, R.id.area_login);
    // This stops at the first missing id rather than leaving a null field, which the listener
    // setup in onCreateView would later dereference.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231306' for field 'areaLogin' was not found. If this view is optional add '@Optional' annotation.");
    }
    // areaLogin must be a ViewGroup in the layout. The six fields bound after closeLoginButton are
    // typed plain View, so any view class fits them.
    target.areaLogin = (ViewGroup) view;
    view = finder.findById(source, R.id.facebookLoginButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231303' for field 'facebookLoginButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.facebookLoginButton = (TextView) view;
    view = finder.findById(source, R.id.emailLoginText);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231304' for field 'emailLoginText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailLoginText = (TextView) view;
    view = finder.findById(source, R.id.emailLoginButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231305' for field 'emailLoginButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailLoginButton = (TextView) view;
    view = finder.findById(source, R.id.loginButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231308' for field 'loginButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.loginButton = (TextView) view;
    view = finder.findById(source, R.id.registerButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231307' for field 'registerButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.registerButton = (TextView) view;
    view = finder.findById(source, R.id.closeLoginButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231309' for field 'closeLoginButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.closeLoginButton = (ImageButton) view;
    // Here the field name differs from the id: imageView2 fills cores, imageView3 fills pb and
    // imageView7 fills rodape. A renamed id or field must be changed both here and in the matching
    // @InjectView annotation.
    view = finder.findById(source, R.id.imageView2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231297' for field 'cores' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cores = view;
    view = finder.findById(source, R.id.imageView3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231195' for field 'pb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pb = view;
    view = finder.findById(source, R.id.main_area);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231299' for field 'mainArea' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mainArea = view;
    view = finder.findById(source, R.id.logo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231300' for field 'logo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.logo = view;
    view = finder.findById(source, R.id.layout_imagens);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231296' for field 'layout_imagens' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout_imagens = view;
    view = finder.findById(source, R.id.imageView7);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231298' for field 'rodape' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rodape = view;
  }

  /**
   * reset runs in the same parent-first order as inject and nulls every field that inject set, one
   * per lookup.
   */
  public static void reset(LoginPageFragment target) {
    PresentationPageFragment$$ViewInjector.reset(target);
    target.areaLogin = null;
    target.facebookLoginButton = null;
    target.emailLoginText = null;
    target.emailLoginButton = null;
    target.loginButton = null;
    target.registerButton = null;
    target.closeLoginButton = null;
    target.cores = null;
    target.pb = null;
    target.mainArea = null;
    target.logo = null;
    target.layout_imagens = null;
    target.rodape = null;
  }
}
