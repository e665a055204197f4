package com.britero.vivaronaldo.authenticator;

import dagger.Module;

/**
 * Dagger module for authentication.
 */
@Module(
        injects = {
                VivaRonaldoAccountAuthenticator.class
        },
        complete = false,
        library = true
)
public class AuthModule {
}
