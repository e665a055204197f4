package com.britero.vivaronaldo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.util.CountryHelper;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileJobsTest extends AppTest {

    private Activity main;

    /** Logged in as the given user, the More tab, then its row with the given id; returns the screen shown. */
    protected Fragment more(String email, String password, int row) {
        main = loggedIn(email, password);
        return tap(main.findViewById(R.id.menu_more_button), row);
    }

    /** Taps the view, then the view with the given id on the screen that follows (0: none); returns the screen shown. */
    protected Fragment tap(View view, int next) {
        view.performClick();
        settle(300);
        if (next != 0) {
            shown().getView().findViewById(next).performClick();
            settle(300);
        }
        return shown();
    }

    protected Fragment shown() {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected static String title(Fragment screen) {
        return ((TextView) screen.getView().findViewById(R.id.action_bar_title)).getText().toString();
    }

    protected static boolean visible(Fragment screen, int id) {
        return screen.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
    }

    @Test
    public void ownAndOthersProfilesShowHeaderCountsBadgesAndFriendButtons() {
        Fragment own = more("ana@fans.test", "ana-pass", R.id.more_user_profile);
        waitFor(() -> texts(own.getView()).contains("3 friends"), 3000);
        assertTrue(texts(own.getView()), texts(own.getView()).startsWith("Ana Silva\nLisboa, Portugal\n4 matches played\n"));
        assertTrue(texts(own.getView()).contains("2 badges\nFree-kick reader\nGuessed a free kick right."));
        assertFalse(visible(own, R.id.btn_add_friend));

        Fragment friends = tap(own.getView().findViewById(R.id.btn_friends), 0);
        waitFor(() -> texts(friends.getView()).contains("Bruno Costa"), 3000);
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) friends.getView().findViewById(R.id.area_friends)).getRefreshableView();
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof com.britero.vivaronaldo.core.api.model.user.Friend
                    && ((com.britero.vivaronaldo.core.api.model.user.Friend) list.getItemAtPosition(i)).getName().equals("Bruno Costa")) {
                row = i;
            }
        }
        list.performItemClick(null, row, 0);
        settle(300);
        Fragment bruno = shown();
        waitFor(() -> texts(bruno.getView()).contains("Porto"), 3000);
        assertEquals("Bruno Costa", title(bruno));
        assertTrue(texts(bruno.getView()), texts(bruno.getView()).contains("Porto, Portugal\n3 matches played\n"));
        assertTrue(visible(bruno, R.id.user_profile_rm_friend));
        assertFalse(visible(bruno, R.id.btn_add_friend));
        assertFalse(visible(bruno, R.id.btn_options));
    }
}
