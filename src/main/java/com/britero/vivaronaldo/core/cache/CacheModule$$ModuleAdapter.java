/*
 * Tells Dagger how to build CacheModule and what it provides: one singleton binding keyed by the
 * DataCache class name. The empty arrays mean no injections, static injections or includes. The
 * module is marked incomplete and library, matching CacheModule's annotation, so its Context must
 * come from another module. The provider resolves the Context binding in attach, reports it from
 * getDependencies and passes it to provideDataCache in get, so attach must run before get.
 */
package com.britero.vivaronaldo.core.cache;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class CacheModule$$ModuleAdapter extends ModuleAdapter<CacheModule> {
  private static final String[] INJECTS = new String[] {

  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {

  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {

  };

  public CacheModule$$ModuleAdapter() {
    super(CacheModule.class, INJECTS, STATIC_INJECTIONS, false /*protectedAccess*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public CacheModule newModule() {
    return new CacheModule();
  }

  @Override
  public void getBindings(Map<String, Binding<?>> map, CacheModule module) {
    map.put("com.britero.vivaronaldo.core.cache.DataCache", new ProvideDataCacheProvidesAdapter(module));
  }

  public static final class ProvideDataCacheProvidesAdapter extends Binding<DataCache> implements Provider<DataCache> {
    private final CacheModule module;
    private Binding<Context> context;

    public ProvideDataCacheProvidesAdapter(CacheModule module) {
      // Key of the provided type, no members key, singleton scope, and the providing method's
      // name.
      super("com.britero.vivaronaldo.core.cache.DataCache", null, true, "com.britero.vivaronaldo.core.cache.CacheModule.provideDataCache()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("android.content.Context", CacheModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public DataCache get() {
      return module.provideDataCache(context.get());
    }
  }
}
