/*
 * Gives a NextMatchItemListAdapter its Picasso field through Dagger's linking model. attach looks
 * up the Picasso binding, getDependencies reports it as a members-injection dependency, and
 * injectMembers copies the bound instance into the adapter's package-visible field. attach must
 * run before injectMembers, because the picasso binding stays null until then.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger binding which injects members of a
 * {@link com.britero.vivaronaldo.ui.adapter.NextMatchItemListAdapter} instance.
 */
public final class NextMatchItemListAdapter$$InjectAdapter extends Binding<NextMatchItemListAdapter>
        implements MembersInjector<NextMatchItemListAdapter> {
    private Binding<Picasso> picasso;

    public NextMatchItemListAdapter$$InjectAdapter() {
        // A null provide key means this binding only fills members of an adapter that already
        // exists and never constructs one; false marks it as not a singleton.
        super(null, "members/com.britero.vivaronaldo.ui.adapter.NextMatchItemListAdapter", false,
                NextMatchItemListAdapter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker
                .requestBinding("com.squareup.picasso.Picasso", NextMatchItemListAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
    }

    @Override
    public void injectMembers(NextMatchItemListAdapter object) {
        // This asks the Picasso binding for its instance again on each injection.
        object.picasso = picasso.get();
    }

}
