/*
 * Dagger binding that creates LiveMatchFragment instances and fills their injected fields. The
 * Linker calls attach first to resolve bindings for MatchManager, Picasso, UserManager and the
 * BaseFragment members binding. getDependencies then reports all four so the graph can check them.
 * get builds a fragment with the no-argument constructor and passes it to injectMembers, which
 * assigns the three fields and then lets the BaseFragment binding fill the inherited ones. get and
 * injectMembers rely on attach having run, because the binding fields stay null until then.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LiveMatchFragment$$InjectAdapter extends Binding<LiveMatchFragment>
  implements Provider<LiveMatchFragment>, MembersInjector<LiveMatchFragment> {

  private Binding<MatchManager> matchManager;
  private Binding<Picasso> picasso;
  private Binding<UserManager> userManager;
  private Binding<BaseFragment> supertype;

  public LiveMatchFragment$$InjectAdapter() {
    super("com.britero.vivaronaldo.ui.fragment.LiveMatchFragment", "members/com.britero.vivaronaldo.ui.fragment.LiveMatchFragment", false, LiveMatchFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    matchManager = (Binding<MatchManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", LiveMatchFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", LiveMatchFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", LiveMatchFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of BaseFragment, not for a way to construct
    // one.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", LiveMatchFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LiveMatchFragment get() {
    LiveMatchFragment result = new LiveMatchFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LiveMatchFragment object) {
    object.matchManager = matchManager.get();
    object.picasso = picasso.get();
    object.userManager = userManager.get();
    // Runs after the subclass fields, so BaseFragment's own injected fields are filled as well.
    supertype.injectMembers(object);
  }

}
