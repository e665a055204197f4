/*
 * Dagger module adapter for AuthModule that lists the authenticator's members-injection key,
 * declares no static injections or includes, marks the module incomplete and a library, and builds
 * it with the no-argument constructor.
 */
package com.britero.vivaronaldo.authenticator;

import dagger.internal.ModuleAdapter;

/**
 * A module adapter.
 */
public final class AuthModule$$ModuleAdapter extends ModuleAdapter<AuthModule> {
  private static final String[] INJECTS = { "members/com.britero.vivaronaldo.authenticator.VivaRonaldoAccountAuthenticator", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AuthModule$$ModuleAdapter() {
    super(AuthModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, /*complete*/ false, /*library*/ true);
  }

  @Override public AuthModule newModule() {
    return new AuthModule();
  }
}
