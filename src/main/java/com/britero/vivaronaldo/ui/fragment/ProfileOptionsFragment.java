/*
 * Shows the user's notification switches and social account rows, backed by the UserManager,
 * GenericManager and TwitterManager that Dagger injects. onCreateView inflates and binds the
 * views; onViewCreated then loads the profile into me, sets switches and connect/disconnect
 * visibility from it, and attaches listeners. Each switch writes "all" or "none" into me and sends
 * the whole profile through updateUserProfile. Facebook connect uses SimpleFacebook login plus a
 * background task; Twitter connect chains two AsyncTasks around the web view dialog in
 * twitterDialog. Progress dialogs are shown and hidden through events on the Otto bus, and two
 * subscribers redraw the screen from later results.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanrarix.robotoviews.widget.RobotoSwitch;
import com.lanrarix.robotoviews.widget.RobotoTextView;
import com.squareup.otto.Subscribe;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.social.TwitterManager;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.TwitterLoginEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import javax.inject.Inject;

import timber.log.Timber;

import twitter4j.Twitter;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class ProfileOptionsFragment extends BaseFragment {

    /**
     * Filled by ProfileOptionsFragment$$InjectAdapter before this class's own fields' superclass
     * members, so these are set whenever the adapter's injectMembers has run on this instance.
     */
    @Inject UserManager userManager;
    @Inject GenericManager genericManager;
    @Inject TwitterManager twitterManager;

    /**
     * Each view field is assigned by ButterKnife.inject in onCreateView and must be set before
     * onViewCreated touches it.
     */
    @InjectView(R.id.options_jr_posts) RobotoSwitch jROptions;
    @InjectView(R.id.options_prematch) RobotoSwitch prematchOptions;
    @InjectView(R.id.options_livematch) RobotoSwitch liveMatchOptions;
    @InjectView(R.id.options_friends) RobotoSwitch friendsOptions;
    @InjectView(R.id.options_chat) RobotoSwitch chatOptions;
    @InjectView(R.id.personal_details) LinearLayout personalDetails;
    @InjectView(R.id.logout) LinearLayout logout;
    @InjectView(R.id.connect_facebook) RobotoTextView connectFacebook;
    @InjectView(R.id.disconnect_facebook) ImageView disconnectFacebook;
    @InjectView(R.id.connect_twitter) RobotoTextView connectTwitter;
    @InjectView(R.id.disconnect_twitter) ImageView disconnectTwitter;

    /**
     * The profile the screen reflects. The switch listeners change it in place and send it back,
     * and onProfileUpdate replaces it with a fresh copy from userManager.
     */
    private Profile me;

    /**
     * Set by TwitterAuthenticateTask when the authorization page opens and dismissed by
     * completeVerify, so completeVerify depends on that task having run first.
     */
    private Dialog twitterDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_user_profile_options, container, false);

        // Binding must happen here, before onViewCreated, because every listener and setChecked
        // call there reads these fields.
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The profile is read each time the view is made, so a return from the details screen
        // sends what was saved there. When it is null, the switch setup and the connect/disconnect
        // visibility are skipped, and the layout defaults stay as they are.
        me = userManager.getProfile();

        initDefaultActionBar(rootView, R.string.OPTIONS_LABEL);
        initMenuBar(rootView, "more");

        if (me != null) {
            // A stored value of "none" shows the switch off and any other value, such as "all",
            // shows it on. setChecked runs before the listener is attached, so this initial state
            // sends no update back to the server.
            jROptions.setChecked(!me.getNotification().getFeed().equals("none"));
            jROptions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Toggling writes only "all" or "none", so a profile that held some other
                    // value becomes "all" after the switch is turned off and on again.
                    me.getNotification().setFeed((isChecked) ? "all" : "none");
                    // The whole profile object is sent, not just the changed setting, so one call
                    // carries the current state of all five switches.
                    userManager.updateUserProfile(me);
                }
            });

            prematchOptions.setChecked(!me.getNotification().getPreMatch().equals("none"));
            prematchOptions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    me.getNotification().setPreMatch((isChecked) ? "all" : "none");
                    userManager.updateUserProfile(me);
                }
            });

            liveMatchOptions.setChecked(!me.getNotification().getMatch().equals("none"));
            liveMatchOptions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    me.getNotification().setMatch((isChecked) ? "all" : "none");
                    userManager.updateUserProfile(me);
                }
            });

            friendsOptions.setChecked(!me.getNotification().getFriends().equals("none"));
            friendsOptions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    me.getNotification().setFriends((isChecked) ? "all" : "none");
                    userManager.updateUserProfile(me);
                }
            });

            chatOptions.setChecked(!me.getNotification().getChat().equals("none"));
            chatOptions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    me.getNotification().setChat((isChecked) ? "all" : "none");
                    userManager.updateUserProfile(me);
                }
            });

            // Exactly one of the connect and disconnect views is visible for each network; the
            // same choice is repeated in onProfileUpdate and, for Twitter, in onTwitterLogin.
            if (me.isFacebookConnected()) {
                connectFacebook.setVisibility(View.GONE);
                disconnectFacebook.setVisibility(View.VISIBLE);
            }
            else {
                connectFacebook.setVisibility(View.VISIBLE);
                disconnectFacebook.setVisibility(View.GONE);
            }

            if (me.isTwitterConnected()) {
                connectTwitter.setVisibility(View.GONE);
                disconnectTwitter.setVisibility(View.VISIBLE);
            }
            else {
                connectTwitter.setVisibility(View.VISIBLE);
                disconnectTwitter.setVisibility(View.GONE);
            }
        }

        // The disconnect and connect listeners are attached even when me is null, so the taps
        // still work with the layout's default visibility.
        disconnectFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.FACEBOOK_DISCONNECT));

                // The progress dialog posted above is not hidden in this method; onProfileUpdate,
                // which posts HideProgressDialogEvent, is the handler in this class that clears
                // it.
                userManager.disconnect("facebook");

                SimpleFacebook simpleFacebook = SimpleFacebook.getInstance(getActivity());

                // The local Facebook session is closed only if one exists, so a disconnect with no
                // open session still runs the server call above.
                if (simpleFacebook.getSession() != null) {
                    simpleFacebook.getSession().closeAndClearTokenInformation();
                }
            }
        });

        disconnectTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.TWITTER_DISCONNECT));

                userManager.disconnect("twitter");

                // Drops TwitterManager's state after the server side is told to disconnect.
                twitterManager.reset();
            }
        });

        connectFacebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is posted before login starts and again in onLogin, since login can
                // hand control to the Facebook SDK's own screens first.
                bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.FACEBOOK_CONNECT));

                // init facebook
                final SimpleFacebook simpleFacebook = SimpleFacebook.getInstance(getActivity());

                // login listener
                OnLoginListener onLoginListener = new OnLoginListener() {
                    @Override
                    public void onLogin() {
                        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.FACEBOOK_CONNECT));

                        simpleFacebook.getProfile(new OnProfileListener() {
                            @Override
                            public void onComplete(com.sromku.simple.fb.entities.Profile response) {
                                // Runs the server call off the main thread, passing the Facebook
                                // user id as params[0] and the session token as params[1].
                                new FacebookSetAccessTokenTask().execute(response.getId(), simpleFacebook.getSession().getAccessToken());
                            }

                            // A failed fetch hides the progress dialog and says so, as a failed login does.
                            @Override
                            public void onException(Throwable throwable) {
                                bus.post(new HideProgressDialogEvent());
                                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFail(String reason) {
                                bus.post(new HideProgressDialogEvent());
                                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onNotAcceptingPermissions(Permission.Type type) {
                        // Only a refused READ permission hides the progress dialog and shows an
                        // alert; refusals of any other type do nothing here.
                        if (type == Permission.Type.READ) {
                            bus.post(new HideProgressDialogEvent());

                            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                    R.string.GENERAL_ERROR_TITLE, R.string.ERROR_PERMISSIONS_OCCURED,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    }, null);
                            alertDialog.show(getFragmentManager(), "fragment_alert");
                        }
                    }

                    // Nothing is done while the SDK works, as the progress dialog is already up.
                    @Override
                    public void onThinking() {
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        bus.post(new HideProgressDialogEvent());
                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFail(String reason) {
                        // The failure reason from the SDK is appended after a space to the short
                        // error text, and the combined text is shown in the alert.
                        String message = getResources().getString(R.string.GENERIC_ERROR_SHORT) + " " + reason;

                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                R.string.GENERAL_ERROR_TITLE, message,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }, null);
                        alertDialog.show( getFragmentManager(), "fragment_alert");
                    }
                };

                // login to facebook
                simpleFacebook.login(onLoginListener);
            }
        });

        connectTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.TWITTER_CONNECT));
                // Resetting first makes the authenticate task start from a fresh request token
                // instead of one left from an earlier attempt.
                twitterManager.reset();

                new TwitterAuthenticateTask().execute();
            }
        });

        personalDetails.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProfileDetailsFragment fragment = new ProfileDetailsFragment();
                goToFragment(fragment);
            }
        });

        // Logout asks for confirmation first; only the positive button clears data, and the
        // negative one just dismisses the dialog.
        logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                        R.string.LOGGOUT_CONFIRM_TITLE, R.string.LOGGOUT_CONFIRM_MESSAGE,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User data is cleared and the Facebook session closed before the
                                // restart, so the relaunched app starts with nothing from this
                                // user.
                                genericManager.clearUserData();

                                SimpleFacebook simpleFacebook = SimpleFacebook.getInstance(getActivity());

                                if (simpleFacebook.getSession() != null) {
                                    simpleFacebook.getSession().closeAndClearTokenInformation();
                                }

                                // Restart...
                                Intent mStartActivity = getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                                // CLEAR_TASK with NEW_TASK starts the launch activity in a fresh
                                // task and removes every activity of the old one, so Back cannot
                                // return to this screen.
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                startActivity(mStartActivity);
                            }
                        }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                alertDialog.show(getActivity().getSupportFragmentManager(), "fragment_alert");
            }
        });
    }

    /**
     * Otto calls this only while the fragment is registered on bus. It hides any progress dialog
     * left up by a connect, disconnect or update.
     */
    @Subscribe
    public void onProfileUpdate(ProfileUpdateEvent event) {
        bus.post(new HideProgressDialogEvent());

        me = userManager.getProfile();

        // setChecked fires the switch listeners only when the state actually changes, so a value
        // equal to the one shown sends no update.
        jROptions.setChecked(!me.getNotification().getFeed().equals("none"));
        prematchOptions.setChecked(!me.getNotification().getPreMatch().equals("none"));
        liveMatchOptions.setChecked(!me.getNotification().getMatch().equals("none"));
        friendsOptions.setChecked(!me.getNotification().getFriends().equals("none"));
        chatOptions.setChecked(!me.getNotification().getChat().equals("none"));

        if (me.isFacebookConnected()) {
            connectFacebook.setVisibility(View.GONE);
            disconnectFacebook.setVisibility(View.VISIBLE);
        }
        else {
            connectFacebook.setVisibility(View.VISIBLE);
            disconnectFacebook.setVisibility(View.GONE);
        }

        if (me.isTwitterConnected()) {
            connectTwitter.setVisibility(View.GONE);
            disconnectTwitter.setVisibility(View.VISIBLE);
        }
        else {
            connectTwitter.setVisibility(View.VISIBLE);
            disconnectTwitter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /* Private classes and methods
    ----------------------------------------------------------------------------------------------*/

    private void completeVerify(Uri uri) {
        // A null uri does nothing and leaves the Twitter dialog open.
        if (uri != null) {
            // The verifier is read from the callback URL's oauth_verifier query parameter and
            // becomes params[0] of the access token task.
            String oauthVerifier = uri.getQueryParameter("oauth_verifier");

            new TwitterGetAccessTokenTask().execute(oauthVerifier);

            twitterDialog.dismiss();
        }
    }

    // Authenticate with Twitter
    class TwitterAuthenticateTask extends AsyncTask<String, String, RequestToken> {
        @Override
        protected RequestToken doInBackground(String... params) {
            // Runs off the main thread because obtaining a request token makes a network round
            // trip; a null result is handled in onPostExecute.
            return twitterManager.getRequestToken();
        }

        @Override
        protected void onPostExecute(RequestToken requestToken) {
            // The dialog posted by the connect tap is hidden on both paths, since the web page or
            // the error toast takes over from here.
            bus.post(new HideProgressDialogEvent());

            if (requestToken != null) {
                twitterDialog = new Dialog(getActivity(), R.style.VivaRonaldoTwitterDialogTheme);
                twitterDialog.setContentView(R.layout.layout_twitter_connect);

                WebView twitterWebView = (WebView) twitterDialog.findViewById(R.id.twitterWebView);

                twitterWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Only URLs starting with the app's oauth callback prefix are intercepted;
                        // returning true keeps the web view from loading that address, while any
                        // other URL returns false and loads normally.
                        if (url.startsWith("oauth://com.britero.vivaronaldo.twitter")) {
                            Uri uri = Uri.parse(url);
                            completeVerify(uri);
                            return true;
                        }
                        return false;
                    }
                });

                // JavaScript is enabled for the sign-in page, while cached pages and saved form
                // data are cleared before it loads.
                twitterWebView.getSettings().setAppCacheEnabled(false);
                twitterWebView.getSettings().setJavaScriptEnabled(true);
                twitterWebView.clearCache(true);
                twitterWebView.clearFormData();

                // Activity to show load progress
                getActivity().getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

                twitterWebView.setWebChromeClient(new WebChromeClient() {
                    public void onProgressChanged(WebView view, int progress) {
                        // The web view reports progress from 0 to 100 and the activity's progress
                        // bar runs from 0 to 10000, so 45 becomes 4500.
                        getActivity().setProgress(progress * 100);
                    }
                });

                twitterDialog.show();

                // The dialog is shown first, then the authorization page from the request token is
                // loaded into it.
                twitterWebView.loadUrl(requestToken.getAuthenticationURL());
            }
            else {
                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
            }
        }
    }

    //  Retrieve Twitter access_token
    class TwitterGetAccessTokenTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // set prgress bar
            bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.TWITTER_CONNECT));
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            // On success the progress dialog stays up; onProfileUpdate, which posts
            // HideProgressDialogEvent, is the handler in this class that clears it.
            if (!success) {
                bus.post(new HideProgressDialogEvent());

                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Twitter twitter = twitterManager.getTwitter();

            // The OAuth exchange pairs this request token with the verifier from the callback, so
            // it asks TwitterManager for the token again here.
            RequestToken requestToken = twitterManager.getRequestToken();

            try {
                AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, params[0]);

                if (accessToken != null) {
                    // The numeric user id is turned into a string by concatenation, so an id of
                    // 12345 is sent as "12345" together with the token and its secret.
                    userManager.connect("twitter", "" + accessToken.getUserId(), accessToken.getToken(), accessToken.getTokenSecret());

                    return true;
                }
            }
            catch (Exception e) {
                // Any failure in the exchange or the server call is only logged, and the task then
                // reports false so onPostExecute shows the error toast.
                Timber.d("Cannot get AccessToken: " + e.getMessage());
            }

            return false;
        }
    }


    //  Send Facebook access token to the server
    class FacebookSetAccessTokenTask extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // set prgress bar
            bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.FACEBOOK_CONNECT));
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            if (!success) {
                bus.post(new HideProgressDialogEvent());

                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Facebook has no token secret, so an empty string fills that slot; any exception
                // from the call becomes a false result.
                userManager.connect("facebook", params[0], params[1], "");

                return true;
            }
            catch (Exception e) {
                Timber.d("Cannot get connect to facebook: " + e.getMessage());
            }

            return false;
        }
    }

    /**
     * Redraws only the Twitter pair: a true result shows the disconnect view, and anything else
     * shows the connect view.
     */
    @Subscribe
    public void onTwitterLogin(TwitterLoginEvent event) {
        if (event.getResult()) {
            connectTwitter.setVisibility(View.GONE);
            disconnectTwitter.setVisibility(View.VISIBLE);
        }
        else {
            connectTwitter.setVisibility(View.VISIBLE);
            disconnectTwitter.setVisibility(View.GONE);
        }
    }
}
