/*
 * Wires MainActivity into a Dagger object graph. attach asks the Linker for one binding per
 * injected field, plus a members-only binding for LoggedActivity. getDependencies reports all of
 * them as members-injection dependencies. injectMembers copies each binding's value into the
 * matching activity field, then runs the parent-class injection. attach must run before get or
 * injectMembers, because every binding field starts out null.
 */
package com.britero.vivaronaldo.ui;

import android.content.SharedPreferences;
import android.media.SoundPool;

import com.britero.vivaronaldo.authenticator.OAuth2Manager;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.action.ErrorAction;
import com.britero.vivaronaldo.game.GameManager;
import com.britero.vivaronaldo.push.PushManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<GenericManager> genericManager;
  private Binding<MatchManager> matchManager;
  private Binding<UserManager> userManager;
  private Binding<ErrorAction> errorAction;
  private Binding<OAuth2Manager> authManager;
  private Binding<GameManager> gameManager;
  private Binding<SharedPreferences> preferences;
  private Binding<PushManager> pushManager;
  private Binding<SoundPool> soundPool;
  /**
   * Members-only binding for the parent class: it injects LoggedActivity's fields into an existing
   * object and never constructs one.
   */
  private Binding<LoggedActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // Registers both the provider key and the "members/" key, so this adapter answers a request
    // for a new instance and a request to fill an existing one; the false flag means it is not a
    // singleton, so each get builds a new activity.
    super("com.britero.vivaronaldo.ui.MainActivity", "members/com.britero.vivaronaldo.ui.MainActivity", false, MainActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    genericManager = (Binding<GenericManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.GenericManager", MainActivity.class, getClass().getClassLoader());
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", MainActivity.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", MainActivity.class, getClass().getClassLoader());
    errorAction = (Binding<ErrorAction>) linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", MainActivity.class, getClass().getClassLoader());
    authManager = (Binding<OAuth2Manager>) linker.requestBinding("com.britero.vivaronaldo.authenticator.OAuth2Manager", MainActivity.class, getClass().getClassLoader());
    gameManager = (Binding<GameManager>) linker.requestBinding("com.britero.vivaronaldo.game.GameManager", MainActivity.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", MainActivity.class, getClass().getClassLoader());
    pushManager = (Binding<PushManager>) linker.requestBinding("com.britero.vivaronaldo.push.PushManager", MainActivity.class, getClass().getClassLoader());
    soundPool = (Binding<SoundPool>) linker.requestBinding("android.media.SoundPool", MainActivity.class, getClass().getClassLoader());
    // The "members/" key asks for field injection of LoggedActivity only, which is why
    // injectMembers ends by passing the same object to it.
    supertype = (Binding<LoggedActivity>) linker.requestBinding("members/com.britero.vivaronaldo.ui.LoggedActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(genericManager);
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(errorAction);
    injectMembersBindings.add(authManager);
    injectMembersBindings.add(gameManager);
    injectMembersBindings.add(preferences);
    injectMembersBindings.add(pushManager);
    injectMembersBindings.add(soundPool);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    object.genericManager = genericManager.get();
    object.matchManager = matchManager.get();
    object.userManager = userManager.get();
    object.errorAction = errorAction.get();
    object.authManager = authManager.get();
    object.gameManager = gameManager.get();
    object.preferences = preferences.get();
    object.pushManager = pushManager.get();
    object.soundPool = soundPool.get();
    // The subclass's own fields are filled first and the parent's fields after; both finish before
    // injectMembers returns.
    supertype.injectMembers(object);
  }
}
