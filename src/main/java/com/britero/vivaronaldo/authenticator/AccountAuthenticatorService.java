/*
 * Android service whose bind returns the binder of one account authenticator, which is created on
 * the first bind and kept in a static field shared by every instance.
 */
package com.britero.vivaronaldo.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountAuthenticatorService extends Service {

    private static VivaRonaldoAccountAuthenticator authenticator = null;

    @Override
    public IBinder onBind(final Intent intent) {
        return getAuthenticator().getIBinder();
    }

    private VivaRonaldoAccountAuthenticator getAuthenticator() {
        if (authenticator == null)
            authenticator = new VivaRonaldoAccountAuthenticator(this);
        return authenticator;
    }

}
