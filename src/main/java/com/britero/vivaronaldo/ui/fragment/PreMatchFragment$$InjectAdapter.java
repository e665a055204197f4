/*
 * Supplies new PreMatchFragment instances and fills the injected fields of existing ones. attach
 * resolves one binding per dependency through the Linker, and getDependencies reports those
 * bindings. get and injectMembers then read values from them, so attach must run before either of
 * them. The fragment's own five fields are set first, and then the BaseFragment members binding
 * fills the inherited fields.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing injection for {@link PreMatchFragment}.
 * 
 * This class is also a {@link Provider} for new instances of {@link PreMatchFragment}.
 * 
 * To get a new instance from this binding call {@link #get()}.
 * 
 * For existing instances call {@link #injectMembers(PreMatchFragment)}.
 */
public final class PreMatchFragment$$InjectAdapter extends Binding<PreMatchFragment>
    implements Provider<PreMatchFragment>, MembersInjector<PreMatchFragment> {

	/**
	 * Each field holds the linked binding for one dependency; all of them stay null until attach
	 * assigns them.
	 */
	private Binding<Picasso> picasso;
	private Binding<UserManager> userManager;
	private Binding<MatchManager> matchManager;
	private Binding<SocialManager> socialManager;
	private Binding<EventManager> eventManager;
	/**
	 * A members-only binding for BaseFragment, used to inject the superclass fields of this
	 * fragment rather than to build a BaseFragment.
	 */
	private Binding<BaseFragment> supertype;
	
    /**
     * Registers under the class name for provision and under the members/ prefixed name for field
     * injection; false marks it as not a singleton, so each get builds a fresh fragment.
     */
    public PreMatchFragment$$InjectAdapter() {
      super("com.britero.vivaronaldo.ui.fragment.PreMatchFragment", "members/com.britero.vivaronaldo.ui.fragment.PreMatchFragment", false, PreMatchFragment.class);
    }

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso",
				PreMatchFragment.class, getClass().getClassLoader());
		
		userManager = (Binding<UserManager>) linker.requestBinding(
				"com.britero.vivaronaldo.core.api.UserManager",
				PreMatchFragment.class, getClass().getClassLoader());
		
		matchManager = (Binding<MatchManager>) linker.requestBinding(
				"com.britero.vivaronaldo.core.api.MatchManager", 
				PreMatchFragment.class, getClass().getClassLoader());
		
		socialManager = (Binding<SocialManager>) linker.requestBinding(
				"com.britero.vivaronaldo.core.api.SocialManager", 
				PreMatchFragment.class, getClass().getClassLoader());
		
		eventManager = (Binding<EventManager>) linker.requestBinding(
				"com.britero.vivaronaldo.core.api.EventManager", 
				PreMatchFragment.class, getClass().getClassLoader());
		
		// The members/ key requests field injection of BaseFragment, not a provider of it.
		supertype = (Binding<BaseFragment>) linker.requestBinding(
				"members/com.britero.vivaronaldo.ui.fragment.BaseFragment", 
				PreMatchFragment.class, getClass().getClassLoader(), 
				false, true /* library*/);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {

		// All six go into the members set and none into getBindings, because construction is a
		// plain no-argument call.
		injectMembersBindings.add(picasso);
		injectMembersBindings.add(userManager);
		injectMembersBindings.add(matchManager);
		injectMembersBindings.add(socialManager);
		injectMembersBindings.add(eventManager);
		injectMembersBindings.add(supertype);
	}
    
    @Override
    public PreMatchFragment get() {
      final PreMatchFragment result = new PreMatchFragment();
      injectMembers(result);
      return result;
    }
    
    @Override
    public void injectMembers(PreMatchFragment object) {
      object.picasso = picasso.get();
      object.userManager = userManager.get();
      object.matchManager = matchManager.get();
      object.socialManager = socialManager.get();
      object.eventManager = eventManager.get();
      // Superclass fields are injected after the subclass fields, on the same fragment object.
      supertype.injectMembers(object);
    }
}
