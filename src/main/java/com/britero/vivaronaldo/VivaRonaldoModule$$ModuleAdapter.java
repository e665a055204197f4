/*
 * Dagger adapter for VivaRonaldoModule. It declares the members the module injects and the modules
 * it includes, and it registers one binding per provide method under the provided type's name.
 * Each nested binding keeps the module instance and delegates get to the matching provide method,
 * so the module's own code decides what is returned. The true passed to each binding's constructor
 * marks it singleton, matching the @Singleton annotations.
 */
package com.britero.vivaronaldo;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.authenticator.AuthModule;
import com.britero.vivaronaldo.core.DataModule;
import com.britero.vivaronaldo.core.cache.CacheModule;
import com.britero.vivaronaldo.push.PushModule;
import com.britero.vivaronaldo.ui.UiModule;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class VivaRonaldoModule$$ModuleAdapter extends ModuleAdapter<VivaRonaldoModule> {
  private static final String[] INJECTS = { "members/com.britero.vivaronaldo.VivaRonaldoApplication", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
      AndroidModule.class, AuthModule.class, DataModule.class, CacheModule.class, PushModule.class, UiModule.class,
  };

  public VivaRonaldoModule$$ModuleAdapter() {
    // The flags after the arrays say that the module overrides nothing, is complete and is not a
    // library module.
    super(VivaRonaldoModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, true, false);
  }

  /**
   * Keys are fully qualified type names, so a request for android.content.Context resolves to
   * provideAppContext.
   */
  @Override public void getBindings(Map<String, Binding<?>> map, VivaRonaldoModule module) {
    map.put("com.squareup.otto.Bus", new ProvideOttoBusProvidesAdapter(module));
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("android.content.Context", new ProvideAppContextProvidesAdapter(module));
  }

  public static final class ProvideAppContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final VivaRonaldoModule module;

    public ProvideAppContextProvidesAdapter(VivaRonaldoModule module) {
      // With a null members key, only provision is bound. The last argument names the provide
      // method that requires this binding.
      super("android.content.Context", null, true, "com.britero.vivaronaldo.VivaRonaldoModule.provideAppContext()");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Context get() {
      return module.provideAppContext();
    }
  }

  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final VivaRonaldoModule module;

    public ProvideApplicationProvidesAdapter(VivaRonaldoModule module) {
      super("android.app.Application", null, true, "com.britero.vivaronaldo.VivaRonaldoModule.provideApplication()");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }

  public static final class ProvideOttoBusProvidesAdapter extends Binding<Bus> implements Provider<Bus> {
    private final VivaRonaldoModule module;

    public ProvideOttoBusProvidesAdapter(VivaRonaldoModule module) {
      super("com.squareup.otto.Bus", null, true, "com.britero.vivaronaldo.VivaRonaldoModule.provideOttoBus()");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Bus get() {
      return module.provideOttoBus();
    }
  }
}
