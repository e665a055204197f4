package com.britero.vivaronaldo.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britero.vivaronaldo.AppTest;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.model.user.Friend;

import org.robolectric.shadows.ShadowDialog;

/** Steps through the logged-in app's screens: the More tab, taps, the screen shown, its dialogs. */
public abstract class ScreenTest extends AppTest {

    protected Activity main;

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

    /** Taps the row of the list that shows the user with the given name; returns the screen shown. */
    protected Fragment tapRow(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Friend && ((Friend) item).getName().equals(name)) {
                list.performItemClick(null, i, 0);
                settle(300);
                return shown();
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    protected static ListView friendList(Fragment friends) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) friends.getView().findViewById(R.id.area_friends)).getRefreshableView();
    }
}
