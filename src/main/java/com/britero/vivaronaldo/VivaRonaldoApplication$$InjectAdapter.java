/*
 * Dagger binding that provides a VivaRonaldoApplication by calling its no-argument constructor;
 * get injects no members into the new instance.
 */
package com.britero.vivaronaldo;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class VivaRonaldoApplication$$InjectAdapter extends Binding<VivaRonaldoApplication> implements Provider<VivaRonaldoApplication> {
  public VivaRonaldoApplication$$InjectAdapter() {
    // The keys cover both provision and member injection, and false marks the binding as not
    // singleton.
    super("com.britero.vivaronaldo.VivaRonaldoApplication", "members/com.britero.vivaronaldo.VivaRonaldoApplication", false, VivaRonaldoApplication.class);
  }



  @Override
  public VivaRonaldoApplication get() {
    VivaRonaldoApplication result = new VivaRonaldoApplication();


    return result;
  }

}
