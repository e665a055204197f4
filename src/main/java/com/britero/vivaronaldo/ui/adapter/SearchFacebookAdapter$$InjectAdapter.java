/*
 * Fills the picasso field of a SearchFacebookAdapter through Dagger's linker. The Picasso binding
 * is requested in attach and declared in getDependencies as needed for members injection. It is
 * read in injectMembers, so attach has to come first.
 */
package com.britero.vivaronaldo.ui.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger binding which injects members of a
 * {@link SearchFacebookAdapter} instance.
 */
public final class SearchFacebookAdapter$$InjectAdapter extends Binding<SearchFacebookAdapter>
        implements MembersInjector<SearchFacebookAdapter> {
    private Binding<Picasso> picasso;

    public SearchFacebookAdapter$$InjectAdapter() {
        // With no provide key, this binding can only inject into an existing adapter and cannot
        // create one. false means it is not a singleton.
        super(null, "members/com.britero.vivaronaldo.ui.adapter.SearchFacebookAdapter", false,
                SearchFacebookAdapter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker
                .requestBinding("com.squareup.picasso.Picasso", SearchFacebookAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
    }

    @Override
    public void injectMembers(SearchFacebookAdapter object) {
        // This writes straight into the package-visible field.
        object.picasso = picasso.get();
    }

}
