/*
 * Lets Dagger build DataModule and registers its four provider methods as bindings keyed by full
 * type names. Each binding that needs input asks the linker for it in attach and lists it in
 * getDependencies, so the graph can check and link it. It then passes that value to the module's
 * method in get. The Application bindings need an Application bound elsewhere, and the GiftService
 * binding needs the RestAdapter. The OkHttpClient binding takes nothing, so it has no attach step.
 */
package com.britero.vivaronaldo.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.ApiModule;
import com.britero.vivaronaldo.core.api.GiftService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * A manager of a module and its bindings.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  /**
   * INCLUDES must stay in step with the includes list on DataModule.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Naming ApiModule here makes its bindings, such as RestAdapter, part of any graph built with
   * this module.
   */
  private static final Class<?>[] INCLUDES = { ApiModule.class, };

  public DataModule$$ModuleAdapter() {
    // complete false and library true mirror the flags on DataModule's @dagger.Module annotation.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES,
        false /*complete*/, true /*library*/);
  }

  @Override
  public DataModule newModule() {
    return new DataModule();
  }

  @Override
  public void getBindings(Map<String, Binding<?>> map, DataModule module) {
    // Keys are fully qualified type names and must match what requesters ask for; a second put
    // with the same key would replace the first.
    map.put("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    map.put("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.put("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
    map.put("com.britero.vivaronaldo.core.api.GiftService", new ProvideGiftServiceProvidesAdapter(module));
  }

  /**
   * A {@code Binding<SharedPreferences>} used to inject the {@code SharedPreferences}.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter extends Binding<SharedPreferences>
      implements Provider<SharedPreferences> {
    /**
     * Null until attach runs; get relies on the linker having called attach first.
     */
    private Binding<Application> app;
    private final DataModule module;

    public ProvideSharedPreferencesProvidesAdapter(DataModule module) {
      // The true marks the binding singleton, matching @Singleton on the provider method; the last
      // argument names that method as the requirer.
      super("android.content.SharedPreferences", null, true, "com.britero.vivaronaldo.core.DataModule.provideSharedPreferences()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the Application binding on DataModule's behalf; the cast is unchecked, so the
      // bound value must really be an Application.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public SharedPreferences get() {
      return module.provideSharedPreferences(app.get());
    }
  }

  /**
   * A {@code Binding<OkHttpClient>} used to inject the {@code OkHttpClient}.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends Binding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final DataModule module;

    /**
     * provideOkHttpClient takes no arguments, so this binding needs neither attach nor
     * getDependencies.
     */
    public ProvideOkHttpClientProvidesAdapter(DataModule module) {
      super("com.squareup.okhttp.OkHttpClient", null, true, "com.britero.vivaronaldo.core.DataModule.provideOkHttpClient()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OkHttpClient get() {
      return module.provideOkHttpClient();
    }
  }

  /**
   * A {@code Binding<Picasso>} used to inject the {@code Picasso}.
   */
  public static final class ProvidePicassoProvidesAdapter extends Binding<Picasso>
      implements Provider<Picasso> {
    private Binding<Application> app;
    private final DataModule module;

    public ProvidePicassoProvidesAdapter(DataModule module) {
      super("com.squareup.picasso.Picasso", null, true, "com.britero.vivaronaldo.core.DataModule.providePicasso()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same Application lookup as the preferences binding; each binding keeps its own reference.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(app);
    }

    @Override
    public Picasso get() {
      return module.providePicasso(app.get());
    }
  }

  /**
   * A {@code Binding<GiftService>} used to inject the {@code GiftService}.
   */
  public static final class ProvideGiftServiceProvidesAdapter extends Binding<GiftService>
      implements Provider<GiftService> {
    private Binding<RestAdapter> restAdapter;
    private final DataModule module;

    public ProvideGiftServiceProvidesAdapter(DataModule module) {
      super("com.britero.vivaronaldo.core.api.GiftService", null, true, "com.britero.vivaronaldo.core.DataModule.provideGiftService()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // RestAdapter is bound by the included ApiModule.
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", DataModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the RestAdapter lets the graph link it before get is called.
      getBindings.add(restAdapter);
    }

    @Override
    public GiftService get() {
      // Hands the linked RestAdapter to provideGiftService, which turns it into the service.
      return module.provideGiftService(restAdapter.get());
    }
  }
}
