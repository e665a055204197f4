/*
 * Answers the account manager for this app's account type. Only addAccount does work: it returns a
 * bundle holding an intent for PresentationActivity with the caller's response object attached.
 * The account manager then shows that screen instead of receiving a finished result. Every other
 * request throws UnsupportedOperationException.
 */
package com.britero.vivaronaldo.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.britero.vivaronaldo.ui.PresentationActivity;

/**
 * Adding an account opens the presentation screen, where the user signs in, and hands it the
 * response of the request. Tokens are kept by OAuth2Manager, not by the account manager, so the
 * other requests are not supported.
 */
public class VivaRonaldoAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Used only to build the intent in addAccount.
     */
    private final Context context;

    public VivaRonaldoAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
            String authTokenType, String[] requiredFeatures, Bundle options) {
        Intent intent = new Intent(context, PresentationActivity.class);
        // The response travels under the account manager's own key, so the screen can answer the
        // original request when sign-in ends.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        // A bundle with KEY_INTENT and no account tells the caller that an activity must run
        // before the account exists.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // These requests fail at once rather than return a bundle.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
            Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
            String[] features) {
        throw new UnsupportedOperationException();
    }
}
