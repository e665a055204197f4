package com.britero.vivaronaldo.ui.fragment.kms;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for class com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment
 */
public final class GoalKeyFragment$$InjectAdapter extends Binding<GoalKeyFragment> implements Provider<GoalKeyFragment>, MembersInjector<GoalKeyFragment> {
  private Binding<MatchManager> matchManager;
  private Binding<UserManager> userManager;
  private Binding<SocialManager> socialManager;
  private Binding<Picasso> picasso;
  private Binding<KeyBaseDialogFragment> supertype;

  public GoalKeyFragment$$InjectAdapter() {
    // The keys must equal the fully qualified class name, so renaming or moving GoalKeyFragment
    // without updating them breaks lookup. false means not a singleton, so every get() builds a
    // new fragment.
    super("com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.GoalKeyFragment", false, GoalKeyFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependencies (use the {@link Linker} to report
   * any missing dependencies, versus throwing linkage exceptions here).
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must match the bound type's fully qualified name exactly.
    matchManager = (Binding<MatchManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.MatchManager", GoalKeyFragment.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.UserManager", GoalKeyFragment.class, getClass().getClassLoader());
    socialManager = (Binding<SocialManager>)linker.requestBinding("com.britero.vivaronaldo.core.api.SocialManager", GoalKeyFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", GoalKeyFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for member injection of the superclass, not for a way to
    // construct it.
    supertype = (Binding<KeyBaseDialogFragment>)linker.requestBinding("members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", GoalKeyFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   * Add all required bindings/providers to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(matchManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(socialManager);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of the type with its members injected.
   */
  @Override
  public GoalKeyFragment get() {
    GoalKeyFragment result = new GoalKeyFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance's
   * class hierarchy.
   * All transitive dependencies must have already been injected.
   * @param object An object of type GoalKeyFragment.
   * @throws NullPointerException if the object is null.
   */
  @Override
  public void injectMembers(GoalKeyFragment object) {
    // Own fields are set first, then supertype fills the superclass's bus, vibrator and
    // errorAction. A field added to either class needs a matching binding here or in the
    // superclass adapter.
    object.matchManager = matchManager.get();
    object.userManager = userManager.get();
    object.socialManager = socialManager.get();
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
