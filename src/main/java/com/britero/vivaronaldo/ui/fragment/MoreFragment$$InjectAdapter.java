/*
 * Supplies MoreFragment instances to Dagger and fills their injected fields. attach resolves the
 * Picasso, UserManager and BaseFragment member bindings through the Linker, and getDependencies
 * reports them. get builds a fragment with its no-argument constructor and passes it to
 * injectMembers, which sets this class's two fields and then lets the BaseFragment binding inject
 * the inherited ones. attach must run before get or injectMembers, because the binding fields
 * start out null.
 */
package com.britero.vivaronaldo.ui.fragment;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to inject the dependencies of MoreFragment
 * and to inject MoreFragment into member fields.  There should be
 * no reason for applications to invoke this adapter.
 */
public final class MoreFragment$$InjectAdapter extends Binding<MoreFragment>
    implements Provider<MoreFragment>, MembersInjector<MoreFragment> {
  private Binding<Picasso> picasso;
  private Binding<UserManager> userManager;
  private Binding<BaseFragment> supertype;

  public MoreFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call returns a new
    // fragment.
    super("com.britero.vivaronaldo.ui.fragment.MoreFragment",
        "members/com.britero.vivaronaldo.ui.fragment.MoreFragment",
        false, MoreFragment.class);
  }

 @Override public void attach(Linker linker) {
	this.picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", MoreFragment.class, getClass().getClassLoader());
    this.userManager = (Binding<UserManager>) linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", MoreFragment.class, getClass().getClassLoader());
    // The members/ key asks for the injector of BaseFragment's fields rather than for a provider
    // of BaseFragment itself.
    this.supertype = (Binding<BaseFragment>) linker.requestBinding(
        "members/com.britero.vivaronaldo.ui.fragment.BaseFragment", MoreFragment.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
	injectMembersBindings.add(picasso);
	injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override public MoreFragment get() {
    MoreFragment result = new MoreFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MoreFragment object) {
	object.picasso = picasso.get();
	object.userManager = userManager.get();
    // The subclass fields are set first and the inherited ones after, on the same object.
    supertype.injectMembers(object);
  }
}
