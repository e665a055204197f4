/*
 * Runs the account flows end to end in the launched app against the backend from AppTest. They
 * cover the tour and the offline dialog, email and Facebook login, the registration rules, token
 * refresh and logout on a 401, and logout from the profile. They also cover adding an account
 * through the system authenticator, the daily reward and the bottom tabs. Helpers read the latest
 * dialog, tap its buttons and fill the login or register form. After each tap, settle lets queued
 * work run, while waitFor polls for results that arrive from the backend later. Session data is
 * checked in the "vivaronaldo" preferences.
 */
package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.authenticator.AccountAuthenticatorService;
import com.britero.vivaronaldo.ui.fragment.CheerRonaldoFragment;
import com.britero.vivaronaldo.ui.fragment.FeedFragment;
import com.britero.vivaronaldo.ui.fragment.MoreFragment;
import com.britero.vivaronaldo.ui.fragment.PlayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountJobsTest extends AppTest {

    /**
     * The preferences where the app stores user_id, user_name, username and the tokens, read back
     * by the assertions.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("vivaronaldo", Context.MODE_PRIVATE);
    }

    /** The texts of the dialog shown last. */
    private static String dialogText() {
        // Returns "" when no dialog was shown or the latest one is dismissed, so contains checks
        // fail instead of throwing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /**
     * Taps the button given as a DialogInterface constant on the latest dialog, which must be an
     * AlertDialog. It then settles so the click's work runs.
     */
    private static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle(200);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startShowsTheTourAndLoginAndOfflineTheSettingsDialog() {
        Activity start = launch();
        ViewPager pager = (ViewPager) start.findViewById(R.id.presentationPager);
        assertTrue(texts(pager).contains(str(R.string.TOUR1_HEADER)));
        // Page 4 of the tour holds the login buttons, including the Facebook one.
        pager.setCurrentItem(4);
        settle(200);
        assertTrue(texts(pager).contains(((TextView) start.findViewById(R.id.facebookLoginButton)).getText()));

        // Makes a disconnected Wi-Fi network the active one, so the next launch shows the
        // no-network dialog.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity offline = launch();
        assertTrue(dialogText().contains(str(R.string.NOT_NETWORK_MESSAGE)));
        // The positive button leads to the system's wireless settings.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());
    }

    @Test
    public void logInWithEmailRefusesBadInputAndOpensTheFeedStoringTheSession() {
        // An empty email fails the local check before any request is made.
        Activity start = submitLogin("", "x");
        assertTrue(waitFor(() -> dialogText().contains(str(R.string.FILL_FIELDS)), 2000));
        // An email without "@" is refused with the same text as the email rule on the register
        // form.
        retype(start, "ana.fans.test", "ana-pass");
        assertTrue(waitFor(() -> dialogText().contains(str(R.string.REGISTER_ERROR_ALERT_S3)), 2000));
        retype(start, "ana@fans.test", "wrong");
        // Only the server refuses a wrong password, so the wait is longer.
        assertTrue(waitFor(() -> dialogText().contains(str(R.string.LOGIN_ERROR)), 5000));
        close(start);

        // A fresh start that logs in and ends on the main screen showing the feed.
        Activity main = loggedIn("ana@fans.test", "ana-pass");
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FeedFragment);
        // The feed's text comes from the backend, so the test waits for it.
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.content_frame)).contains("Training hard"), 5000));
        assertEquals("2", prefs().getString("user_id", null));
        // Both tokens are stored and are longer than ten characters, not empty.
        assertTrue(prefs().getString("access_token", "").length() > 10 && prefs().getString("refresh_token", "").length() > 10);
    }

    /**
     * Fills the login form of an activity already showing it and submits without settling; callers
     * wait for the resulting dialog.
     */
    private static void retype(Activity start, String email, String password) {
        ((TextView) start.findViewById(R.id.loginEmail)).setText(email);
        ((TextView) start.findViewById(R.id.loginPassword)).setText(password);
        start.findViewById(R.id.loginSubmit).performClick();
    }

    /**
     * Opens the register form by going to tour page 4, choosing email login and then register, and
     * confirming the dialog that opens there.
     */
    private Activity registerForm() {
        Activity start = launch();
        ((ViewPager) start.findViewById(R.id.presentationPager)).setCurrentItem(4);
        settle(200);
        start.findViewById(R.id.emailLoginButton).performClick();
        start.findViewById(R.id.registerButton).performClick();
        settle(200);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        return start;
    }

    /**
     * Fills the four register fields and submits. The short settle covers the local checks;
     * callers wait for server answers.
     */
    private static void submitRegister(Activity start, String first, String last, String email, String password) {
        ((TextView) start.findViewById(R.id.registerFirstName)).setText(first);
        ((TextView) start.findViewById(R.id.registerLastName)).setText(last);
        ((TextView) start.findViewById(R.id.registerEmail)).setText(email);
        ((TextView) start.findViewById(R.id.registerPassword)).setText(password);
        start.findViewById(R.id.registerSubmit).performClick();
        settle(100);
    }

    @Test
    public void registerRefusesEachRuleAndTakenEmailThenLogsTheNewUserIn() {
        Activity start = registerForm();
        // All fields empty gives one general message.
        submitRegister(start, "", "", "", "");
        assertTrue(dialogText().contains(str(R.string.REGISTER_ERROR_MESSAGE)));
        // Blank names, an email without "@" and a five-character password break four rules at
        // once, and the dialog lists all four messages.
        submitRegister(start, " E ", " ", "eva.test", "12345");
        String message = dialogText();
        for (int id : new int[] {R.string.REGISTER_ERROR_ALERT_S1, R.string.REGISTER_ERROR_ALERT_S2, R.string.REGISTER_ERROR_ALERT_S3, R.string.REGISTER_ERROR_ALERT_S4}) {
            assertTrue(message.contains(str(id)));
        }
        submitRegister(start, "Eva", "Rocha", "ana@fans.test", "eva-pass");
        // The server refuses the taken email, and its message is shown as it was sent.
        assertTrue(waitFor(() -> dialogText().contains("The e-mail is already used."), 5000));

        submitRegister(start, "Eva", "Rocha", "eva@fans.test", "eva-pass");
        // Success starts the next activity, and follow moves to it, which must be MainActivity.
        assertTrue(waitFor(() -> shadowOf(start).peekNextStartedActivity() != null, 5000));
        assertTrue(follow(start) instanceof MainActivity);
        assertEquals("Eva Rocha", prefs().getString("user_name", null));
        // The backend gives the new user id "6".
        assertEquals("6", prefs().getString("user_id", null));
    }

    @Test
    public void logInWithFacebookMakesTheBackendUser() {
        Activity start = launch();
        ((ViewPager) start.findViewById(R.id.presentationPager)).setCurrentItem(4);
        settle(200);
        start.findViewById(R.id.facebookLoginButton).performClick();
        settle(200);
        assertTrue(dialogText().contains(str(R.string.TERMS_OF_USE_TEXT)));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> shadowOf(start).peekNextStartedActivity() != null, 5000));
        assertTrue(follow(start) instanceof MainActivity);
        assertEquals("facebook/100000000000001", prefs().getString("username", null));
        assertEquals("Local User", prefs().getString("user_name", null));
    }

    @Test
    public void staysLoggedInRefreshesOn401AndLogsOutWhenTheRefreshIsRefused() {
        // Closing after login leaves the tokens stored, so the next launch goes straight to the
        // main screen.
        close(loggedIn("ana@fans.test", "ana-pass"));
        String access = prefs().getString("access_token", null), refresh = prefs().getString("refresh_token", null);
        // Makes the stored access token fail with a 401, so the first call after relaunch must
        // refresh it.
        backend.expireTokens();
        Activity again = launch();
        Activity main = follow(again);
        assertTrue(main instanceof MainActivity);
        // Waits until the refresh token changes, then settles to give the new access token time to
        // be written.
        assertTrue(waitFor(() -> !refresh.equals(prefs().getString("refresh_token", refresh)), 5000));
        settle(500);
        assertTrue(!access.equals(prefs().getString("access_token", null)));
        // A successful refresh starts no other activity, so the user stays on the main screen.
        assertNull(shadowOf(main).peekNextStartedActivity());
        close(main);

        // Stores a refresh token the backend does not accept, so the 401 ends in logout.
        prefs().edit().putString("refresh_token", "revoked").commit();
        backend.expireTokens();
        Activity last = follow(launch());
        assertTrue(waitFor(() -> shadowOf(last).peekNextStartedActivity() != null, 5000));
        // The refused refresh sends the user back to the start and clears the stored access token.
        assertEquals(PresentationActivity.class.getName(), shadowOf(last).getNextStartedActivity().getComponent().getClassName());
        assertNull(prefs().getString("access_token", null));
    }

    @Test
    public void logOutFromProfileOptionsClearsDataAndGoesBackToTheStart() {
        FragmentActivity main = (FragmentActivity) loggedIn("ana@fans.test", "ana-pass");
        main.findViewById(R.id.menu_more_button).performClick();
        settle(300);
        main.findViewById(R.id.more_user_profile).performClick();
        settle(300);
        main.findViewById(R.id.btn_options).performClick();
        settle(300);
        main.findViewById(R.id.logout).performClick();
        settle(200);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertNull(prefs().getString("access_token", null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PresentationActivity.class.getName(), next.getComponent().getClassName());
        close(main);
        Activity start = launch();
        // After logout a new launch stays on the start screen instead of forwarding to the main
        // screen.
        assertNull(shadowOf(start).peekNextStartedActivity());
    }

    /** Settings → Add account: the authenticator's answer to addAccount, its calls recorded. */
    private static Intent addAccount(List<String> calls, Bundle[] result) throws Exception {
        // Binds the service as the system would and calls addAccount. The response stub records
        // the callbacks in order as "result", "continued" or "error <code>", and result[0] keeps
        // the latest bundle. The method returns the intent from the first result.
        AccountAuthenticatorService service = Robolectric.buildService(AccountAuthenticatorService.class).create().get();
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { result[0] = value; calls.add("result"); }
            @Override public void onRequestContinued() { calls.add("continued"); }
            @Override public void onError(int code, String message) { calls.add("error " + code); }
        }, "com.britero.vivaronaldo", null, null, new Bundle());
        return result[0].getParcelable(AccountManager.KEY_INTENT);
    }

    @Test
    public void addingAnAccountLogsInAndAddsTheAccount() throws Exception {
        // Granted so the authenticator may add the account.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        List<String> calls = new ArrayList<>();
        Bundle[] result = new Bundle[1];
        Intent intent = addAccount(calls, result);
        assertEquals(PresentationActivity.class.getName(), intent.getComponent().getClassName());
        Activity left = Robolectric.buildActivity(PresentationActivity.class, intent).setup().get();
        // Leaving without logging in reports the cancel, after the first result and a "continued".
        left.onBackPressed();
        close(left);
        assertEquals("[result, continued, error " + AccountManager.ERROR_CODE_CANCELED + "]", calls.toString());

        calls.clear();
        Activity start = Robolectric.buildActivity(PresentationActivity.class, addAccount(calls, result)).setup().get();
        settle(300);
        submitLogin(start, "ana@fans.test", "ana-pass");
        // Login goes to the backend before the account is added, so the third callback can take a
        // while.
        assertTrue(waitFor(() -> calls.size() == 3, 10000));
        assertEquals("[result, continued, result]", calls.toString());
        // The final result names the account by email, with the app's account type, and exactly
        // one such account now exists.
        assertEquals("ana@fans.test", result[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals("com.britero.vivaronaldo", result[0].getString(AccountManager.KEY_ACCOUNT_TYPE));
        android.accounts.Account[] accounts = AccountManager.get(start).getAccountsByType("com.britero.vivaronaldo");
        assertEquals(1, accounts.length);
        assertEquals("ana@fans.test", accounts[0].name);
    }

    /**
     * Counts every dialog shown so far that holds a reward button, so a second reward popup would
     * raise the count.
     */
    private static int rewardPopups() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d.findViewById(R.id.reward_button) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theDailyRewardShowsOnceADay() {
        Activity main = loggedIn("ana@fans.test", "ana-pass");
        // The reward popup appears after the first login.
        assertTrue(waitFor(() -> rewardPopups() == 1, 5000));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("5 x CR", ((TextView) popup.findViewById(R.id.reward_day_crs_1)).getText().toString());
        assertEquals("25 x CR", ((TextView) popup.findViewById(R.id.reward_day_crs_5)).getText().toString());
        popup.findViewById(R.id.reward_button).performClick();
        close(main);
        // Collecting the reward and then relaunching must show no new reward popup, so the count
        // stays at 1.
        follow(launch());
        settle(1000);
        assertEquals(1, rewardPopups());
    }

    @Test
    public void theBottomTabsSwitchAndTheChatButtonOpensTheChatMenu() {
        LoggedActivity main = (LoggedActivity) loggedIn("ana@fans.test", "ana-pass");
        // Tab buttons and the screens they open, in click order; the last one returns to the feed.
        int[] buttons = {R.id.menu_play_button, R.id.menu_cheer_button, R.id.menu_more_button, R.id.menu_feed_button};
        Class<?>[] screens = {PlayFragment.class, CheerRonaldoFragment.class, MoreFragment.class, FeedFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each button is looked up in the view of the screen currently shown, not in the
            // activity.
            main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(buttons[i]).performClick();
            settle(300);
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass());
        }
        // The chat button in the feed's action bar opens the sliding menu's secondary side.
        main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.action_bar_chat).performClick();
        settle(200);
        assertTrue(main.getSlidingMenu().isSecondaryMenuShowing());
    }
}
