/*
 * Registers ApiModule's providers with a Dagger 1 object graph. getBindings maps each fully
 * qualified type key to a small binding that holds the module instance. During linking, each
 * binding's attach asks the linker for the keys it needs, getDependencies reports them for
 * validation, and get calls the matching module method with the resolved values.
 * SharedPreferences, Application, OkHttpClient and Gson feed Endpoint, Client, Converter,
 * ApiInterceptor and AndroidLog, which all meet in one RestAdapter that every service binding
 * requests.
 */
package com.britero.vivaronaldo.core.api;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * A manager of a module and its bindings.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * These empty arrays mean the module names no entry-point injections and no static injections,
   * and includes no other modules.
   */
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  /**
   * complete is false because bindings here request keys that getBindings never adds, such as
   * android.content.SharedPreferences, android.app.Application and
   * com.squareup.okhttp.OkHttpClient. library is true, so bindings the graph never uses are not
   * reported.
   */
  public ApiModule$$ModuleAdapter() {
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES,
        false /*complete*/, true /*library*/);
  }

  /**
   * Creates the module instance that getBindings receives; each binding keeps it to call its
   * provider method.
   */
  @Override
  public ApiModule newModule() {
    return new ApiModule();
  }

  /**
   * Keys must match, character for character, the strings that the attach methods pass to
   * requestBinding. For example, the RestAdapter binding requests "retrofit.client.Client", which
   * resolves to the ProvideClientProvidesAdapter put here. All thirteen keys are distinct, so no
   * entry replaces another.
   */
  @Override
  public void getBindings(Map<String, Binding<?>> map, ApiModule module) {
    map.put("com.britero.vivaronaldo.core.api.ApiInterceptor",
        new ProvideApiInterceptorProvidesAdapter(module));
    map.put("retrofit.android.AndroidLog", new ProvideAndroidLogProvidesAdapter(module));
    map.put("retrofit.Endpoint", new ProvideEndpointProvidesAdapter(module));
    map.put("retrofit.client.Client", new ProvideClientProvidesAdapter(module));
    map.put("com.google.gson.Gson", new ProvideGsonSerializerProvidesAdapter(module));
    map.put("retrofit.converter.Converter", new ProvideConverterProvidesAdapter(module));
    map.put("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    map.put("com.britero.vivaronaldo.core.api.GenericService", new ProvideGenericServiceProvidesAdapter(module));
    map.put("com.britero.vivaronaldo.core.api.ChatService", new ProvideChatServiceProvidesAdapter(module));
    map.put("com.britero.vivaronaldo.core.api.MatchService", new ProvideMatchServiceProvidesAdapter(module));
    map.put("com.britero.vivaronaldo.core.api.SocialService", new ProvideSocialServiceProvidesAdapter(module));
    map.put("com.britero.vivaronaldo.core.api.UserService", new ProvideUserServiceProvidesAdapter(module));
    map.put("com.britero.vivaronaldo.core.api.EventService", new ProvideEventServiceProvidesAdapter(module));
  }

  /**
   * A {@code Binding<ApiInterceptor>} used to inject the {@code ApiInterceptor}.
   */
  public static final class ProvideApiInterceptorProvidesAdapter extends Binding<ApiInterceptor>
      implements Provider<ApiInterceptor> {
    /**
     * Stays null until attach assigns it, so get depends on attach having run first.
     */
    private Binding<SharedPreferences> preferences;
    /**
     * Holds the one module instance passed to getBindings, so every provider method in this
     * adapter runs on the same object.
     */
    private final ApiModule module;

    public ProvideApiInterceptorProvidesAdapter(ApiModule module) {
      // The null members key means this binding only provides and never injects members. true
      // marks it singleton to match @Singleton on provideApiInterceptor, and the last argument
      // names the provider method for error reporting.
      super("com.britero.vivaronaldo.core.api.ApiInterceptor", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideApiInterceptor()");
      this.module = module;
      // The library flag keeps the graph from reporting this binding when nothing injects it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Uses the same plain type key that ApiInterceptor$$InjectAdapter requests. ApiModule.class
      // is passed as the requester and this class loader is used to load the binding.
      preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only the provision dependency is reported; injectMembersBindings is left untouched because
      // no members are injected.
      getBindings.add(preferences);
    }

    @Override
    public ApiInterceptor get() {
      // Delegates to the module method, which wraps the preferences in a new ApiInterceptor. Reuse
      // across requests is governed by the singleton flag set in the constructor.
      return module.provideApiInterceptor(preferences.get());
    }
  }

  /**
   * A {@code Binding<AndroidLog>} used to inject the {@code AndroidLog}.
   */
  public static final class ProvideAndroidLogProvidesAdapter extends Binding<AndroidLog>
      implements Provider<AndroidLog> {
    private final ApiModule module;

    /**
     * This binding needs nothing from the graph, so it keeps the inherited attach and
     * getDependencies instead of overriding them.
     */
    public ProvideAndroidLogProvidesAdapter(ApiModule module) {
      super("retrofit.android.AndroidLog", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideAndroidLog()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AndroidLog get() {
      // Takes no arguments, so this value can be produced before any other binding has been
      // resolved.
      return module.provideAndroidLog();
    }
  }

  /**
   * A {@code Binding<Endpoint>} used to inject the {@code Endpoint}.
   */
  public static final class ProvideEndpointProvidesAdapter extends Binding<Endpoint>
      implements Provider<Endpoint> {
    private final ApiModule module;

    /**
     * Has no dependencies, like the AndroidLog binding; only the key, singleton flag and provider
     * name differ.
     */
    public ProvideEndpointProvidesAdapter(ApiModule module) {
      super("retrofit.Endpoint", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideEndpoint()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Endpoint get() {
      // The module method reads a system property with a fallback URL. Because the binding is
      // singleton, whatever the property holds when this first runs is the endpoint for the rest
      // of the graph's life.
      return module.provideEndpoint();
    }
  }

  /**
   * A {@code Binding<Client>} used to inject the {@code Client}.
   */
  public static final class ProvideClientProvidesAdapter extends Binding<Client>
      implements Provider<Client> {
    /**
     * Filled in attach together with client below; both stay null until linking.
     */
    private Binding<Application> app;
    private Binding<OkHttpClient> client;
    private final ApiModule module;

    public ProvideClientProvidesAdapter(ApiModule module) {
      super("retrofit.client.Client", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideClient()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Neither the Application key nor the OkHttpClient key is among those getBindings adds, so
      // the linker has to find them outside this adapter's map.
      app = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting both lets graph validation see that the Client depends on Application and on
      // OkHttpClient.
      getBindings.add(app);
      getBindings.add(client);
    }

    @Override
    public Client get() {
      // The argument order matches provideClient(Application, OkHttpClient).
      return module.provideClient(app.get(), client.get());
    }
  }

  /**
   * A {@code Binding<Gson>} used to inject the {@code Gson}.
   */
  public static final class ProvideGsonSerializerProvidesAdapter extends Binding<Gson>
      implements Provider<Gson> {
    private final ApiModule module;

    /**
     * Has no dependencies. The Gson it provides is the instance the Converter binding below
     * requests by the same "com.google.gson.Gson" key.
     */
    public ProvideGsonSerializerProvidesAdapter(ApiModule module) {
      super("com.google.gson.Gson", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideGsonSerializer()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.provideGsonSerializer();
    }
  }

  /**
   * A {@code Binding<Converter>} used to inject the {@code Converter}.
   */
  public static final class ProvideConverterProvidesAdapter extends Binding<Converter>
      implements Provider<Converter> {
    /**
     * Resolved to the Gson binding registered in this same module, so the converter wraps the Gson
     * configured with the custom type adapters.
     */
    private Binding<Gson> gson;
    private final ApiModule module;

    public ProvideConverterProvidesAdapter(ApiModule module) {
      super("retrofit.converter.Converter", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideConverter()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gson);
    }

    @Override
    public Converter get() {
      // Passes the singleton Gson into provideConverter, which wraps it in a CustomConverter.
      return module.provideConverter(gson.get());
    }
  }

  /**
   * A {@code Binding<RestAdapter>} used to inject the {@code RestAdapter}.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends Binding<RestAdapter>
      implements Provider<RestAdapter> {
    /**
     * Holds five dependencies, one per parameter of provideRestAdapter; all are null until attach
     * runs.
     */
    private Binding<Endpoint> endpoint;
    private Binding<Client> client;
    private Binding<Converter> converter;
    private Binding<ApiInterceptor> interceptor;
    private Binding<AndroidLog> retrofitLog;
    private final ApiModule module;

    public ProvideRestAdapterProvidesAdapter(ApiModule module) {
      super("retrofit.RestAdapter", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideRestAdapter()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // All five requested keys are ones that getBindings adds, so the RestAdapter is built only
      // from this module's own Endpoint, Client, Converter, ApiInterceptor and AndroidLog
      // bindings.
      endpoint = (Binding<Endpoint>) linker.requestBinding("retrofit.Endpoint", ApiModule.class, getClass().getClassLoader());
      client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", ApiModule.class, getClass().getClassLoader());
      converter = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", ApiModule.class, getClass().getClassLoader());
      interceptor = (Binding<ApiInterceptor>) linker.requestBinding("com.britero.vivaronaldo.core.api.ApiInterceptor", ApiModule.class, getClass().getClassLoader());
      retrofitLog = (Binding<AndroidLog>) linker.requestBinding("retrofit.android.AndroidLog", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Each attached binding is reported, so validation sees the full set that the RestAdapter
      // needs.
      getBindings.add(endpoint);
      getBindings.add(client);
      getBindings.add(converter);
      getBindings.add(interceptor);
      getBindings.add(retrofitLog);
    }

    @Override
    public RestAdapter get() {
      // Values are passed in the order provideRestAdapter declares its parameters. Since all five
      // types differ, a mismatched order would not compile.
      return module.provideRestAdapter(endpoint.get(), client.get(), converter.get(), interceptor.get(), retrofitLog.get());
    }
  }

  /**
   * A {@code Binding<GenericService>} used to inject the {@code GenericService}.
   */
  public static final class ProvideGenericServiceProvidesAdapter extends Binding<GenericService>
      implements Provider<GenericService> {
    /**
     * Each of the six service bindings depends only on the RestAdapter key. Every service
     * therefore shares the one singleton adapter, along with its endpoint, client, converter,
     * interceptor and log.
     */
    private Binding<RestAdapter> restAdapter;
    private final ApiModule module;

    public ProvideGenericServiceProvidesAdapter(ApiModule module) {
      super("com.britero.vivaronaldo.core.api.GenericService", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideGenericService()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public GenericService get() {
      // create returns a Retrofit proxy that implements GenericService; its calls go through the
      // shared adapter.
      return module.provideGenericService(restAdapter.get());
    }
  }

  /**
   * A {@code Binding<ChatService>} used to inject the {@code ChatService}.
   */
  public static final class ProvideChatServiceProvidesAdapter extends Binding<ChatService>
      implements Provider<ChatService> {
    /**
     * Resolved in attach to the same RestAdapter binding that the other service bindings use.
     */
    private Binding<RestAdapter> restAdapter;
    private final ApiModule module;

    public ProvideChatServiceProvidesAdapter(ApiModule module) {
      super("com.britero.vivaronaldo.core.api.ChatService", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideChatService()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public ChatService get() {
      // Returns a ChatService proxy built from the shared adapter, so its requests carry the
      // interceptor's headers.
      return module.provideChatService(restAdapter.get());
    }
  }

  /**
   * A {@code Binding<MatchService>} used to inject the {@code MatchService}.
   */
  public static final class ProvideMatchServiceProvidesAdapter extends Binding<MatchService>
      implements Provider<MatchService> {
    /**
     * Resolved in attach; get would fail with a null reference if called before linking.
     */
    private Binding<RestAdapter> restAdapter;
    private final ApiModule module;

    public ProvideMatchServiceProvidesAdapter(ApiModule module) {
      super("com.britero.vivaronaldo.core.api.MatchService", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideMatchService()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public MatchService get() {
      // Returns a MatchService proxy over the shared adapter.
      return module.provideMatchService(restAdapter.get());
    }
  }

  /**
   * A {@code Binding<SocialService>} used to inject the {@code SocialService}.
   */
  public static final class ProvideSocialServiceProvidesAdapter extends Binding<SocialService>
      implements Provider<SocialService> {
    /**
     * Bound to the "retrofit.RestAdapter" key exactly as the other service bindings are.
     */
    private Binding<RestAdapter> restAdapter;
    private final ApiModule module;

    public ProvideSocialServiceProvidesAdapter(ApiModule module) {
      super("com.britero.vivaronaldo.core.api.SocialService", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideSocialService()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public SocialService get() {
      // Returns a SocialService proxy over the shared adapter.
      return module.provideSocialService(restAdapter.get());
    }
  }

  /**
   * A {@code Binding<UserService>} used to inject the {@code UserService}.
   */
  public static final class ProvideUserServiceProvidesAdapter extends Binding<UserService>
      implements Provider<UserService> {
    /**
     * Resolved in attach to the singleton RestAdapter binding.
     */
    private Binding<RestAdapter> restAdapter;
    private final ApiModule module;

    public ProvideUserServiceProvidesAdapter(ApiModule module) {
      super("com.britero.vivaronaldo.core.api.UserService", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideUserService()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public UserService get() {
      // Returns a UserService proxy over the shared adapter.
      return module.provideUserService(restAdapter.get());
    }
  }

  /**
   * A {@code Binding<EventService>} used to inject the {@code EventService}.
   */
  public static final class ProvideEventServiceProvidesAdapter extends Binding<EventService>
      implements Provider<EventService> {
    /**
     * Resolved in attach; it is the only dependency reported for this binding.
     */
    private Binding<RestAdapter> restAdapter;
    private final ApiModule module;

    public ProvideEventServiceProvidesAdapter(ApiModule module) {
      super("com.britero.vivaronaldo.core.api.EventService", null, true, "com.britero.vivaronaldo.core.api.ApiModule.provideEventService()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public EventService get() {
      // Returns an EventService proxy over the shared adapter.
      return module.provideEventService(restAdapter.get());
    }
  }
}
