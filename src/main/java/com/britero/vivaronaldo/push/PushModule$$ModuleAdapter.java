/*
 * Lets the Dagger runtime create PushModule and register one binding, keyed by PushManager's class
 * name. The linker first calls attach, which resolves the Application and SharedPreferences
 * bindings, then getDependencies, which reports them. Only after that can get call
 * providePushManager with their current values.
 */
package com.britero.vivaronaldo.push;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Must match PushModule's flags: complete false, library true.
 */
public final class PushModule$$ModuleAdapter extends ModuleAdapter<PushModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PushModule$$ModuleAdapter() {
    // The module declares no injects, no static injections and no includes, and does not override
    // other bindings.
    super(PushModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public PushModule newModule() {
    return new PushModule();
  }

  @Override
  public void getBindings(Map<String, Binding<?>> map, PushModule module) {
    map.put("com.britero.vivaronaldo.push.PushManager", new ProvidePushManagerProvidesAdapter(module));
  }

  public static final class ProvidePushManagerProvidesAdapter extends Binding<PushManager> implements Provider<PushManager> {
    private final PushModule module;
    private Binding<Application> app;
    private Binding<SharedPreferences> preferences;

    public ProvidePushManagerProvidesAdapter(PushModule module) {
      // The arguments are the provided key, no members key, the singleton flag that matches
      // @Singleton, and the provider method named for error messages.
      super("com.britero.vivaronaldo.push.PushManager", null, true, "com.britero.vivaronaldo.push.PushModule.providePushManager()");
      this.module = module;
      // The binding carries the module's library flag, so it is not reported when nothing uses it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Both keys are plain class names with no qualifier, so any module in the graph that
      // provides an unqualified Application and SharedPreferences satisfies them.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", PushModule.class, getClass().getClassLoader());
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", PushModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
      getBindings.add(preferences);
    }

    @Override
    public PushManager get() {
      // No caching is done here, so each call builds a new PushManager.
      return module.providePushManager(app.get(), preferences.get());
    }
  }
}
