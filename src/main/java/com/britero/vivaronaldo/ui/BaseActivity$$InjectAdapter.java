/*
 * Injects the Otto Bus into BaseActivity's bus field for Dagger. attach() must resolve the Bus
 * binding before injectMembers() reads it.
 */
package com.britero.vivaronaldo.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link BaseActivity
 * BaseActivity}.
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {

    public BaseActivity$$InjectAdapter() {
        // A null provide key means this binding can only inject an existing BaseActivity, never
        // construct one.
        super(null, "members/com.britero.vivaronaldo.ui.BaseActivity", false, BaseActivity.class);
    }

    private Binding<Bus> bus;

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseActivity.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed as a members-injection dependency so the linker resolves it along with this
        // binding.
        injectMembersBindings.add(bus);
    }

    @Override
    public void injectMembers(BaseActivity object) {
        object.bus = bus.get();
    }

}
