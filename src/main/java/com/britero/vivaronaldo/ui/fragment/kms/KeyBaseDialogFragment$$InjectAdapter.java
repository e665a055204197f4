package com.britero.vivaronaldo.ui.fragment.kms;

import android.os.Vibrator;

import com.squareup.otto.Bus;
import com.britero.vivaronaldo.core.api.action.ErrorAction;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for class com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment
 */
public final class KeyBaseDialogFragment$$InjectAdapter extends Binding<KeyBaseDialogFragment> implements Provider<KeyBaseDialogFragment>, MembersInjector<KeyBaseDialogFragment> {
  private Binding<Bus> bus;
  private Binding<Vibrator> vibrator;
  private Binding<ErrorAction> errorAction;

  public KeyBaseDialogFragment$$InjectAdapter() {
    // false marks the binding as not a singleton, so get() returns a new instance each time.
    super("com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", "members/com.britero.vivaronaldo.ui.fragment.kms.KeyBaseDialogFragment", false, KeyBaseDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependencies (use the {@link Linker} to report
   * any missing dependencies, versus throwing linkage exceptions here).
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys must match the fully qualified type names: Otto's Bus and the platform Vibrator.
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", KeyBaseDialogFragment.class, getClass().getClassLoader());
    vibrator = (Binding<Vibrator>)linker.requestBinding("android.os.Vibrator", KeyBaseDialogFragment.class, getClass().getClassLoader());
    errorAction = (Binding<ErrorAction>)linker.requestBinding("com.britero.vivaronaldo.core.api.action.ErrorAction", KeyBaseDialogFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   * Add all required bindings/providers to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(vibrator);
    injectMembersBindings.add(errorAction);
  }

  /**
   * Returns a new instance of the type with its members injected.
   */
  @Override
  public KeyBaseDialogFragment get() {
    KeyBaseDialogFragment result = new KeyBaseDialogFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance's
   * class hierarchy.
   * All transitive dependencies must have already been injected.
   * @param object An object of type KeyBaseDialogFragment.
   * @throws NullPointerException if the object is null.
   */
  @Override
  public void injectMembers(KeyBaseDialogFragment object) {
    // GoalKeyFragment's adapter calls this through its supertype binding after setting its own
    // fields. bus must be set before onStart registers it.
    object.bus = bus.get();
    object.vibrator = vibrator.get();
    object.errorAction = errorAction.get();
  }

}
