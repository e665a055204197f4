/*
 * Lets Dagger build TwitterManager by calling its no-argument constructor, under keys formed from
 * the class name.
 */
package com.britero.vivaronaldo.social;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for {@link TwitterManager TwitterManager}
 */
public final class TwitterManager$$InjectAdapter extends Binding<TwitterManager> implements Provider<TwitterManager> {

    public TwitterManager$$InjectAdapter() {
        // The true argument marks the binding as singleton, matching @Singleton on TwitterManager,
        // so the graph keeps one instance.
        super("com.britero.vivaronaldo.social.TwitterManager", "members/com.britero.vivaronaldo.social.TwitterManager", true, TwitterManager.class);
    }

    @Override
    public TwitterManager get() {
        TwitterManager result = new TwitterManager();
        return result;
    }

}
