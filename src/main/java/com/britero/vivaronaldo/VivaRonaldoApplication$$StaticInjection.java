/*
 * Sets the static VivaRonaldoApplication.instance field from the object graph. attach must run
 * before inject, or inject dereferences a null binding.
 */
package com.britero.vivaronaldo;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class VivaRonaldoApplication$$StaticInjection extends StaticInjection {
  private Binding<VivaRonaldoApplication> instance;

  @Override
  public void attach(Linker linker) {
    instance = (Binding<VivaRonaldoApplication>) linker.requestBinding("com.britero.vivaronaldo.VivaRonaldoApplication", VivaRonaldoApplication.class, getClass().getClassLoader());
  }

  @Override
  public void inject() {
    VivaRonaldoApplication.instance = instance.get();
  }
}
