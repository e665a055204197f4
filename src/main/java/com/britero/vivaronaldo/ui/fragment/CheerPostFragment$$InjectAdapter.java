/*
 * Supplies CheerPostFragment instances to the Dagger object graph and fills their injected fields.
 * attach must run first: it asks the Linker for one binding per dependency, and until then every
 * binding field is null. getDependencies reports those bindings so the graph can link them. get
 * builds a fragment with the no-argument constructor and passes it to injectMembers, which assigns
 * the four service fields and then hands the object to BaseFragment's members binding.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CheerPostFragment$$InjectAdapter extends Binding<CheerPostFragment> implements Provider<CheerPostFragment>, MembersInjector<CheerPostFragment> {
  /**
   * Each of these holds the binding resolved in attach for one injected field of the fragment,
   * plus one for the superclass.
   */
  private Binding<Picasso> picasso;
  private Binding<UserManager> userManager;
  private Binding<SocialManager> socialManager;
  private Binding<EventManager> eventManager;
  private Binding<BaseFragment> supertype;

  public CheerPostFragment$$InjectAdapter() {
    // The provide key is the class name and the members key is the same name with a "members/"
    // prefix; false marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.britero.vivaronaldo.ui.fragment.CheerPostFragment", "members/com.britero.vivaronaldo.ui.fragment.CheerPostFragment", false, com.britero.vivaronaldo.ui.fragment.CheerPostFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", com.britero.vivaronaldo.ui.fragment.CheerPostFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", com.britero.vivaronaldo.ui.fragment.CheerPostFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", com.britero.vivaronaldo.ui.fragment.CheerPostFragment.class, getClass().getClassLoader());
    eventManager = (Binding<EventManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.EventManager", com.britero.vivaronaldo.ui.fragment.CheerPostFragment.class, getClass().getClassLoader());
    // Requested by BaseFragment's members key, so this binding only fills BaseFragment's own
    // fields and never constructs a BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.BaseFragment", com.britero.vivaronaldo.ui.fragment.CheerPostFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go in the members set and none in the get set, because the fragment's
    // constructor takes no arguments.
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(eventManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheerPostFragment get() {
    CheerPostFragment result = new CheerPostFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheerPostFragment object) {
    object.picasso = picasso.get();
    object.userManager = userManager.get();
    object.socialManager = socialManager.get();
    object.eventManager = eventManager.get();
    // The superclass fields are filled last, after the four fields declared on CheerPostFragment.
    supertype.injectMembers(object);
  }

}
