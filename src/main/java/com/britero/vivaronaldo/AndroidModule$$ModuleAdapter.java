/*
 * Lets Dagger build AndroidModule and register its one binding. The Vibrator binding is keyed by
 * the type's full name. It asks the linker for the Application binding in attach, reports it as
 * its dependency, and calls provideVibrator with its value in get. attach has to run before get,
 * since app is null until then.
 */
package com.britero.vivaronaldo;

import android.app.Application;
import android.os.Vibrator;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Must match AndroidModule's flags: complete false, library true.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AndroidModule$$ModuleAdapter() {
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public AndroidModule newModule() {
    return new AndroidModule();
  }

  @Override
  public void getBindings(Map<String, Binding<?>> map, AndroidModule module) {
    // The key must be the fully qualified type name, the same form requestBinding uses for keys.
    map.put("android.os.Vibrator", new ProvideVibratorProvidesAdapter(module));
  }

  public static final class ProvideVibratorProvidesAdapter extends Binding<Vibrator> implements Provider<Vibrator> {
    private final AndroidModule module;
    private Binding<Application> app;

    public ProvideVibratorProvidesAdapter(AndroidModule module) {
      // Arguments: the key, no members-injection key, true for singleton to match @Singleton, and
      // the provider method named as the requirer.
      super("android.os.Vibrator", null, true, "com.britero.vivaronaldo.AndroidModule.provideVibrator()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      app = (Binding<Application>) linker.requestBinding("android.app.Application", AndroidModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public Vibrator get() {
      return module.provideVibrator(app.get());
    }
  }
}
