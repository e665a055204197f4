/*
 * Screen that offers several ways to find friends: open the star's profile, pick Facebook friends
 * or phone contacts, invite someone by email, or search users by name. onCreateView inflates the
 * layout and binds the views. onViewCreated loads the star's picture through Picasso and attaches
 * a click listener to each row. The email and name rows each build a custom dialog and validate
 * its input before acting. A valid email is sent through UserManager.inviteFriend, and the result
 * is shown in an alert while the event bus shows and hides a progress dialog. A valid name opens
 * SearchUsersFragment with that name.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.InviteResponse;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.ui.fragment.dialog.VivaRonaldoDialogBuilder;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.util.functions.Action0;
import rx.util.functions.Action1;

public class FriendsSearchFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.inject in onCreateView and read by the listeners set up in
     * onViewCreated.
     */
    @InjectView(R.id.search_friends_cr) RelativeLayout searchCr;
    @InjectView(R.id.search_friends_cr_picture) ImageView searchCrPic;
    @InjectView(R.id.search_friends_facebook) RelativeLayout searchFacebook;
    @InjectView(R.id.search_friends_contacts) RelativeLayout searchContacts;
    @InjectView(R.id.search_friends_email) RelativeLayout searchFriends;
    @InjectView(R.id.search_friends_name) RelativeLayout searchName;

    /**
     * Package-visible so the generated Dagger adapter can assign these fields directly.
     */
    @Inject UserManager userManager;
    @Inject GenericManager genericManager;
    @Inject Picasso picasso;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_user_search_friends, container, false);
        // Must run before onViewCreated, because every @InjectView field is null until this call
        // fills it.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the action bar title from the SEARCH_FRIENDS string and builds the menu bar with
        // the "more" key.
        initDefaultActionBar(view, R.string.SEARCH_FRIENDS);
        initMenuBar(view, "more");

        // Populate Star Picture
        this.picasso.load("https://graph.facebook.com/Cristiano/picture?type=large")
                .placeholder(R.drawable.justronaldo_feedavatar)
                .into(searchCrPic);

        // Initialize listeners
        searchCr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle profileData = new Bundle();
                // The star's user id comes from the configuration value stored under the "star"
                // token and is passed to ProfileFragment under the "userId" key.
                profileData.putString("userId", genericManager.getConfigurationForToken("star"));
                ProfileFragment profileFragment = new ProfileFragment();
                profileFragment.setArguments(profileData);
                goToFragment(profileFragment);
            }
        });
        searchFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendsSearchFacebookPicker contactsPicker = new FriendsSearchFacebookPicker();
                goToFragment(contactsPicker);
            }
        });
        searchContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendsSearchContactsPicker contactsPicker = new FriendsSearchContactsPicker();
                goToFragment(contactsPicker);
            }
        });
        searchFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inflate the custom view etc.
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                // Inflated with a null parent because the dialog becomes its container once
                // setCustomView is called.
                final View emailView = layoutInflater.inflate(R.layout.layout_email_picker, null);
                final EditText inviteEmail = (EditText)emailView.findViewById(R.id.searchEmail);

                VivaRonaldoDialogBuilder alertDialogBuilder = new VivaRonaldoDialogBuilder(getActivity());

                alertDialogBuilder.setDividerColor(getResources().getColor(R.color.orange));
                alertDialogBuilder.setTitleColor(getResources().getColor(R.color.orange));

                alertDialogBuilder.setTitle(R.string.INVITE_EMAIL_HEADER);
                alertDialogBuilder.setMessage(R.string.INVITE_EMAL_MESSAGE);
                alertDialogBuilder.setCustomView(emailView);

                alertDialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The whole text must match the email pattern. For example, "abc" fails
                        // and leads to the error toast below, so no request is sent.
                        boolean emailValid = Patterns.EMAIL_ADDRESS.matcher(inviteEmail.getText()).matches();
                        if (emailValid) {
                            dialog.dismiss();

                            // inviteFriend takes a list, so the single address is wrapped in a
                            // one-element list and sent with the "email" channel.
                            ArrayList<String> users = new ArrayList<>();
                            users.add(inviteEmail.getText().toString());

                            // The progress dialog is hidden again by the error callback or the
                            // completion callback, not by the success callback.
                            bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SENDING));
                            // fromFragment ties the request to this fragment so its callbacks
                            // arrive on the main thread while the fragment is attached. The three
                            // actions handle the result, the error and completion.
                            AndroidObservable.fromFragment(FriendsSearchFragment.this, userManager.inviteFriend("email", users)).subscribe(new Action1<InviteResponse>() {
                                @Override
                                public void call(InviteResponse inviteResponse) {
                                    // A null response shows only a generic error toast and no
                                    // alert.
                                    if (inviteResponse != null) {

                                        // Counts both email deliveries and other successful sends.
                                        // For example, emailsent 2 and sent 1 give totalSent 3.
                                        int totalSent = inviteResponse.getEmailsent() + inviteResponse.getSent();
                                        String message;

                                        // Picks the message by counts. With totalSent 3 and fail
                                        // 1, the mixed message shows both numbers. With totalSent
                                        // 0 and fail 2, the failure message shows 2. When fail is
                                        // 0, the plain success message is used, even if totalSent
                                        // is 0.
                                        if (totalSent > 0 && inviteResponse.getFail() > 0) {
                                            message = String.format(getResources().getString(R.string.INVITE_SUCCESS_MESSAGE), totalSent, inviteResponse.getFail());
                                        } else if (inviteResponse.getFail() > 0) {
                                            message = String.format(getResources().getString(R.string.INVITE_FAILURE_MESSAGE), inviteResponse.getFail());
                                        } else {
                                            message = String.format(getResources().getString(R.string.INVITE_SUCCESS_MESSAGE_2), totalSent);
                                        }

                                        // The alert's only button handler closes the alert. The
                                        // last argument is passed as null.
                                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.INVITES, message, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }, null);
                                        alertDialog.show(getFragmentManager(), "fragment_alert");

                                    } else
                                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // The shared errorAction from the base class handles the
                                    // throwable first. After that, the progress dialog is hidden
                                    // and a generic toast is shown.
                                    errorAction.call(throwable);
                                    bus.post(new HideProgressDialogEvent());
                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                }
                            }, new Action0() {
                                @Override
                                public void call() {
                                    // Runs when the request completes, which hides the progress
                                    // dialog after a response has been handled.
                                    bus.post(new HideProgressDialogEvent());
                                }
                            });

                        } else {
                            // Invalid input only shows a toast. No request is made and the
                            // progress dialog is never shown.
                            Toast.makeText(getActivity(), R.string.REGISTER_ERROR_ALERT_S3, Toast.LENGTH_LONG).show();
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // Asks for the soft keyboard on the email field once the dialog is visible. The
                // EditText must be on screen before showSoftInput can take effect.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inviteEmail, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

                // show it
                alertDialog.show();
            }
        });
        searchName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inflate the custom view etc.
                LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                final View emailView = layoutInflater.inflate(R.layout.layout_search_name_picker, null);
                // This local EditText shadows the searchName RelativeLayout field for the rest of
                // this listener.
                final EditText searchName = (EditText)emailView.findViewById(R.id.searchName);

                VivaRonaldoDialogBuilder alertDialogBuilder = new VivaRonaldoDialogBuilder(getActivity());

                alertDialogBuilder.setDividerColor(getResources().getColor(R.color.orange));
                alertDialogBuilder.setTitleColor(getResources().getColor(R.color.orange));

                alertDialogBuilder.setTitle(R.string.INVITE_NAME_HEADER);
                alertDialogBuilder.setMessage(R.string.INVITE_NAME_MESSAGE);
                alertDialogBuilder.setCustomView(emailView);

                alertDialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = searchName.getText().toString();
                        // Names shorter than three characters are rejected. For example, "Al" has
                        // length 2 and only shows a toast, while "Ali" passes and opens the
                        // search.
                        if(name.length() < 3) {
                            Toast.makeText(getActivity(), R.string.NAME_ERROR_MESSAGE_1, Toast.LENGTH_LONG).show();
                        } else {
                            dialog.dismiss();

                            Bundle bundle = new Bundle();
                            // SearchUsersFragment receives the typed name under the "user" key.
                            bundle.putString("user", name);

                            SearchUsersFragment searchUsersFragment = new SearchUsersFragment();
                            searchUsersFragment.setArguments(bundle);

                            goToFragment(searchUsersFragment);
                        }
                    }
                });

                alertDialogBuilder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchName, InputMethodManager.SHOW_IMPLICIT);
                    }
                });

                // show it
                alertDialog.show();
            }
        });

    }

    /**
     * Only delegates to the superclass. Subscriptions are not cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
