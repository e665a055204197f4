/*
 * Lets the user tick phone contacts by e-mail address and sends the ticked ones as e-mail invites.
 * onResume loads the contacts once the contacts permission is held, and it requests that
 * permission at most once per fragment instance. loadContacts fills emails and the list rows in
 * the same order, so a checked row position indexes the matching address. Each row click refreshes
 * the invite button. inviteChecked posts the chosen addresses through UserManager, with a progress
 * dialog while the request runs and a summary dialog on reply.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.InviteResponse;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.util.functions.Action0;
import rx.util.functions.Action1;

/**
 * Lists the phone's contacts that have an e-mail address, one row per address. The checked ones
 * are invited by e-mail through the backend, as the e-mail invite of FriendsSearchFragment does.
 */
public class FriendsSearchContactsPicker extends BaseFragment {

    @Inject UserManager userManager;

    private ListView contacts;
    private TextView invite;
    /** The address of each row, in the list's order. */
    private final List<String> emails = new ArrayList<String>();
    /**
     * Set the first time the permission is requested, so a refusal does not prompt again on every
     * resume. The flag is not saved, so a new fragment instance can ask again.
     */
    private boolean permissionAsked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_user_search_friends_contacts_picker, container, false);
        contacts = (ListView) rootView.findViewById(R.id.contacts);
        invite = (TextView) rootView.findViewById(R.id.action_done_button);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultActionBar(view, R.string.INVITE_EMAIL_HEADER);

        contacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateInviteButton();
            }
        });

        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteChecked();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The contacts are read once the permission is granted; asking pauses this screen, and it
        // loads them when it resumes.
        if (contacts.getAdapter() == null) {
            // A null adapter means this view's list was never filled, so a resume after loading
            // does not query the contacts again. A recreated view starts with a null adapter and
            // loads again.
            if (getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else if (!permissionAsked) {
                permissionAsked = true;
                getActivity().requestPermissions(new String[] { Manifest.permission.READ_CONTACTS }, 0);
            }
        }
    }

    /**
     * Queries the e-mail data rows sorted by display name, so a contact with two addresses gives
     * two rows. Rows with an empty address are skipped in both lists, which keeps them aligned by
     * position.
     */
    private void loadContacts() {
        List<String> rows = new ArrayList<String>();
        // Cleared first so that a second load does not append to the old addresses and shift them
        // against the new rows.
        emails.clear();
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[] { ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.ADDRESS },
                null, null, ContactsContract.Contacts.DISPLAY_NAME);
        // A null cursor leaves both lists empty. An empty adapter is still set, so the list stops
        // counting as unloaded.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The column indexes follow the projection order: 0 is the display name and 1
                    // is the address.
                    String name = cursor.getString(0);
                    String email = cursor.getString(1);
                    if (!TextUtils.isEmpty(email)) {
                        emails.add(email);
                        // A name and address give "name <address>". A missing name, or a name
                        // equal to the address, shows the address alone.
                        rows.add(TextUtils.isEmpty(name) || name.equals(email) ? email : name + " <" + email + ">");
                    }
                }
            } finally {
                cursor.close();
            }
        }
        contacts.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, rows));
        // A new adapter starts with nothing checked, so this hides the button.
        updateInviteButton();
    }

    private void updateInviteButton() {
        // The count fills the label's format argument: three checked rows give the label with 3.
        // At zero the button becomes invisible rather than gone, so it keeps its place in the
        // layout.
        int count = contacts.getCheckedItemCount();
        invite.setText(String.format(getResources().getString(R.string.FACEBOOK_INVITE_BUTTON_LABEL), count));
        invite.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Collects the address of each checked position. With nothing checked it returns before any
     * progress dialog is shown.
     */
    private void inviteChecked() {
        List<String> users = new ArrayList<String>();
        // The returned array can also hold false entries for unchecked rows, so each position is
        // tested with get rather than by iterating the array's keys.
        SparseBooleanArray checked = contacts.getCheckedItemPositions();
        for (int i = 0; i < emails.size(); i++) {
            if (checked.get(i)) {
                users.add(emails.get(i));
            }
        }
        if (users.isEmpty()) {
            return;
        }

        // This dialog is hidden by the completion or error callback below, never by the success
        // callback.
        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SENDING));
        // The request is bound to this fragment through AndroidObservable.fromFragment, so its
        // callbacks run on the main thread. "email" selects the e-mail invite channel.
        AndroidObservable.fromFragment(FriendsSearchContactsPicker.this, userManager.inviteFriend("email", users)).subscribe(new Action1<InviteResponse>() {
            @Override
            public void call(InviteResponse response) {
                // A null reply shows the generic error and leaves the checks as they were. The
                // completion callback still hides the progress dialog.
                if (response == null) {
                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                    return;
                }
                // Clearing the choices and then invalidating the views redraws every checkbox
                // unchecked. The button refresh then hides the button, because the count is now
                // zero.
                contacts.clearChoices();
                contacts.invalidateViews();
                updateInviteButton();

                String message;
                // Example: emailsent 2, sent 1 and fail 1 give total 3 and the mixed message with
                // 3 and 1. With fail 0 the plain success message shows 3. Total 0 with fail 2
                // gives the failure message with 2. Total 0 with fail 0 still gives the success
                // message with 0.
                int total = response.getEmailsent() + response.getSent();
                if (total > 0 && response.getFail() > 0)
                    message = String.format(getResources().getString(R.string.INVITE_SUCCESS_MESSAGE), total, response.getFail());
                else if (response.getFail() > 0)
                    message = String.format(getResources().getString(R.string.INVITE_FAILURE_MESSAGE), response.getFail());
                else
                    message = String.format(getResources().getString(R.string.INVITE_SUCCESS_MESSAGE_2), total);

                // The dialog's click listener only dismisses it; nothing else is done on the
                // reply.
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.INVITES, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
                alertDialog.show(getFragmentManager(), "fragment_alert");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // inviteFriend already hands the error to errorAction. Rx calls no completion
                // after an error, so the progress dialog is hidden here.
                bus.post(new HideProgressDialogEvent());
                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
            }
        }, new Action0() {
            @Override
            public void call() {
                // Runs after the success callback, including the null-reply case.
                bus.post(new HideProgressDialogEvent());
            }
        });
    }
}
