/*
 * Application subclass that sets up the whole app in onCreate. It records itself as a static
 * singleton, starts Crashlytics, routes Timber logs to Crashlytics, builds the dependency graph
 * and configures the Facebook wrapper. The order matters: logging is in place before graph
 * creation and Facebook setup, so their timing and errors get logged. Other code later reaches the
 * graph through inject.
 */
package com.britero.vivaronaldo;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.crashlytics.android.Crashlytics;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.britero.vivaronaldo.util.log.CrashlyticsTree;

import dagger.ObjectGraph;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class VivaRonaldoApplication extends Application {

  static VivaRonaldoApplication instance;

  private ObjectGraph objectGraph;

  @Override
  public void onCreate() {

    super.onCreate();
    // Assigned first so the static get() returns non-null for everything that runs later in
    // onCreate.
    instance = this;

    Crashlytics.start(this);

    Timber.plant(new CrashlyticsTree());

    buildObjectGraphAndInject();

    initFacebook();

  }

  /**
   * Reads the Facebook app id from manifest meta-data and gives SimpleFacebook a configuration
   * that asks for email and friends permissions at once. If the package lookup fails, it only logs
   * an error and sets no configuration.
   */
  private void initFacebook() {

    String facebookApiId;
    Permission[] permissions = new Permission[] {
            Permission.EMAIL,
            Permission.USER_FRIENDS
    };

    try {

      ApplicationInfo ai = VivaRonaldoApplication.this.getPackageManager()
              .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      facebookApiId = ai.metaData.getString("com.facebook.sdk.ApplicationId");

      SimpleFacebookConfiguration.Builder configBuilder =
              new SimpleFacebookConfiguration.Builder();
      SimpleFacebookConfiguration configuration = configBuilder
              .setAppId(facebookApiId)
              .setNamespace("viva-ronaldo")
              .setPermissions(permissions)
              .setAskForAllPermissionsAtOnce(true)
              .build();
      SimpleFacebook.setConfiguration(configuration);

    } catch (PackageManager.NameNotFoundException e) {
      Timber.e(e, "Facebook Id not found");
    }

  }

  public void buildObjectGraphAndInject() {

    long start = System.nanoTime();

    objectGraph = ObjectGraph.create(Modules.list(this));
    objectGraph.inject(this);

    // Nanoseconds are truncated to whole milliseconds, so 12,500,000 ns is logged as 12ms.
    long diff = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
    Timber.i("Global object graph creation took %sms", diff);

  }

  /**
   * A convenience method used to inject dependency to another annotated targets.
   *
   * @param object object to be injected
   */
  public void inject(Object object) {
    objectGraph.inject(object);
  }

  public static VivaRonaldoApplication get() {
    return instance;
  }

  public static VivaRonaldoApplication get(Context context) {
    return (VivaRonaldoApplication) context.getApplicationContext();
  }
}
