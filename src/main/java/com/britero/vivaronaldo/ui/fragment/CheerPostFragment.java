/*
 * Lets the user write a message and share an image, passed in the fragment arguments, to Facebook,
 * then records the share as an event entry. onCreate reads the image Uri, the cached user profile
 * and the cached cheer event. onCreateView binds the views and shows the avatar and event name. It
 * also wires the cancel, share, Facebook and Twitter controls. Sharing requires non-empty text and
 * a selected Facebook toggle: it shows a progress dialog over the bus, logs in if needed,
 * publishes the photo and then posts the Facebook response to EventManager. Selecting Twitter caps
 * the message at 122 characters and shows how many remain.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEvent;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import java.io.File;

import javax.inject.Inject;

import rx.util.functions.Action0;
import rx.util.functions.Action1;

import timber.log.Timber;

public class CheerPostFragment extends BaseFragment {

    /**
     * Profile read once in onCreate; it may be null, and the initial toggle states check for that.
     */
    Profile me;
    /**
     * Image to publish, taken from the "image" argument; it stays null when no arguments were
     * given.
     */
    Uri file = null;
    /**
     * Only the event's name is used, to fill the eventName label.
     */
    private CheerEvent currentCheerEvent;

    @InjectView(R.id.btn_cancel)
    TextView btn_cancel;

    @InjectView(R.id.btn_share)
    TextView btn_share;

    @InjectView(R.id.btn_facebook)
    ImageButton btn_facebook;

    @InjectView(R.id.btn_twitter)
    ImageButton btn_twitter;

    @InjectView(R.id.txt_char_count)
    TextView txt_char_count;

    @InjectView(R.id.txt_message)
    EditText txt_message;

    /**
     * Filled through CheerPostFragment$$InjectAdapter; onCreate reads userManager and
     * eventManager, so injection has to have happened before it runs.
     */
    @Inject
    Picasso picasso;

    @Inject
    UserManager userManager;

    @Inject
    SocialManager socialManager;

    @Inject
    EventManager eventManager;

    @InjectView(R.id.user_profile_image)
    ImageView userProfilePicture;

    @InjectView(R.id.event_name)
    TextView eventName;

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);

        Bundle args = getArguments();

        if(args != null) {
            file = args.getParcelable("image");
        }

        // Read once; changes to the profile while this screen is open are not reflected.
        me = userManager.getProfile();

        this.currentCheerEvent = eventManager.getCachedCurrentCheerEvent();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.layout_cheer_post, container, false);
        // Views must be bound before any of the code below touches them.
        ButterKnife.inject(this, rootView);
        // A clickable root consumes taps that no child handles, so they do not fall through to
        // views underneath.
        rootView.setClickable(true);

        final SimpleFacebook facebookInstance = SimpleFacebook.getInstance(getActivity());

        // Without a profile or picture URL, the image view keeps whatever the layout gives it.
        if (this.me == null || TextUtils.isEmpty(this.me.getPicture())) {
            // Not logged in ?
        } else {
            this.picasso.load(this.me.getPicture()).into(userProfilePicture);
        }

        if (this.currentCheerEvent != null && this.currentCheerEvent.getName() != null) {
            // The event name is inserted into the SHARING_TO_EVENT format string; with no event or
            // name, the label is blanked.
            eventName.setText(String.format(getString(R.string.SHARING_TO_EVENT), this.currentCheerEvent.getName()));
        } else {
            eventName.setText("");
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the listener first means a second quick tap cannot call onBackPressed
                // twice.
                btn_cancel.setOnClickListener(null);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txt_message.getWindowToken(), 0);

                getActivity().onBackPressed();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is tested, so a message of only spaces does nothing at all: there
                // is no dialog and no share.
                if(!TextUtils.isEmpty(txt_message.getText().toString().trim())) {
                    // Facebook is the only publishing path, so sharing without it only shows an
                    // explanatory dialog.
                    if (!btn_facebook.isSelected()) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.FACEBOOK_REQUIRED,
                                R.string.FACEBOOK_SELECTED_DESCRIPTION,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }, null);
                        alertDialog.show(getFragmentManager(), "fragment_alert");
                    } else {
                        // From here on, every outcome below, whether success, EventManager error,
                        // publish exception, publish failure or refused login, posts
                        // HideProgressDialogEvent.
                        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));

                        final OnPublishListener onPublishListener = new OnPublishListener() {
                            @Override
                            public void onComplete(String response) {
                                // The Facebook publish response is passed on as the entry's
                                // content, with type "cheer" and kind "photo". The message text is
                                // sent only when Twitter is selected; otherwise it is "", so a
                                // Facebook-only share sends an empty message.
                                eventManager
                                        .postEventEntry("cheer", response, "photo", (btn_twitter.isSelected() ? txt_message.getText().toString(): ""))
                                        .doOnCompleted(new Action0() {
                                            @Override
                                            public void call() {
                                                bus.post(new HideProgressDialogEvent());
                                            }
                                        })
                                        .subscribe(
                                                new Action1<JsonResponse>() {
                                                    @Override
                                                    public void call(final JsonResponse jsonResponse) {
                                                        bus.post(new HideProgressDialogEvent());

                                                        // On success, the keyboard is closed, the screen is
                                                        // left with onBackPressed and then a success toast
                                                        // is shown.
                                                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                        imm.hideSoftInputFromWindow(txt_message.getWindowToken(), 0);

                                                        getActivity().onBackPressed();

                                                        Toast.makeText(getActivity(),  R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                                                    }
                                                },
                                                new Action1<Throwable>() {
                                                    @Override
                                                    public void call(final Throwable throwable) {
                                                        bus.post(new HideProgressDialogEvent());

                                                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                        // After the local toast, the throwable is also
                                                        // handed to errorAction for shared handling.
                                                        errorAction.call(throwable);
                                                    }
                                                }
                                        );
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                bus.post(new HideProgressDialogEvent());
                                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                Timber.e(throwable, "Posting to facebook");
                            }

                            @Override
                            public void onFail(String reason) {
                                bus.post(new HideProgressDialogEvent());
                                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                Timber.e("Posting to facebook: " + reason);
                            }
                        };

                        // When no Facebook session exists, publishing waits for onLogin. Login
                        // errors and refused permissions are sent through onPublishListener, so
                        // they hide the progress dialog and show the same error toast.
                        if (!facebookInstance.isLogin()) {
                            facebookInstance.login(new OnLoginListener() {
                                @Override
                                public void onLogin() {
                                    // The photo is read from the file at the Uri's path, and the
                                    // message text becomes its name.
                                    facebookInstance.publish(new Photo.Builder()
                                            .setImage(new File(file.getPath()))
                                            .setName(txt_message.getText().toString())
                                            .build(), false, onPublishListener);
                                }

                                @Override
                                public void onNotAcceptingPermissions(Permission.Type type) {
                                    onPublishListener.onFail("Permissions not accepted: " + type);
                                }

                                // Nothing happens while login is in progress; the progress dialog
                                // is already showing.
                                @Override
                                public void onThinking() {

                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    onPublishListener.onException(throwable);
                                }

                                @Override
                                public void onFail(String reason) {
                                    onPublishListener.onFail(reason);
                                }
                            });
                        } else {
                            facebookInstance.publish(new Photo.Builder()
                                    .setImage(new File(file.getPath()))
                                    .setName(txt_message.getText().toString())
                                    .build(), false, onPublishListener);
                        }
                    }
                }
            }
        });

        // If already connected select, otherwise leave unselected
        btn_facebook.setSelected(me != null && me.isFacebookConnected() && ((MainActivity)getActivity()).hasFacebookPublishPermission());
        // The toggle has three cases. If the user has no Facebook connection, a dialog is shown
        // and the selection is unchanged. If connected without publish permission, a dialog offers
        // to request it and the toggle becomes selected whatever the user chooses. If connected
        // with permission, each tap flips the selection.
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!me.isFacebookConnected()){
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE,
                            R.string.SOCIAL_FACEBOOK_NOT_LOGGED,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },null);
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                } else if (me.isFacebookConnected() && !((MainActivity)getActivity()).hasFacebookPublishPermission()){
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE,
                            R.string.CONNECT_FACEBOOK_PUBLISH_DESC,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((MainActivity)getActivity()).facebookPublishPermission();
                                }
                            },new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setPositiveText(R.string.OK);
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                    btn_facebook.setSelected(true);
                } else {
                    btn_facebook.setSelected(!btn_facebook.isSelected());
                }
            }
        });

        // Twitter starts selected only when the profile has a Twitter connection.
        btn_twitter.setSelected(me != null && me.isTwitterConnected());
        btn_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a Twitter connection, only a dialog is shown and the selection stays
                // unchanged.
                if (!me.isTwitterConnected()) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_TWITTER_NOT_LOGGED,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                } else {

                    btn_twitter.setSelected(!btn_twitter.isSelected());

                    if (btn_twitter.isSelected()) {
                        txt_char_count.setVisibility(View.VISIBLE);
                        // A length filter applies only to new edits, so text already longer than
                        // 122 is cut by hand. For example, a 130-character message becomes its
                        // first 122 characters, with the cursor placed at the end.
                        txt_message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(122)});

                        if (txt_message.getText().toString().length() > 122) {
                            txt_message.setText(txt_message.getText().toString().substring(0, 122));
                            txt_message.setSelection(122);
                        }
                    } else {
                        txt_char_count.setVisibility(View.INVISIBLE);
                        // Deselecting Twitter raises the limit to 500 and hides the counter, but
                        // keeps the current text.
                        txt_message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                    }
                }
            }

        });


        // Applies the 122 limit when Twitter starts selected; no truncation is done here.
        if (btn_twitter.isSelected()){
            txt_char_count.setVisibility(View.VISIBLE);
            txt_message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(122)});
        }

        // The counter starts at 122 whatever the limit is; the text watcher updates it on each
        // edit.
        txt_char_count.setText("122");
        txt_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int char_count = txt_message.length();
                // Remaining is 122 minus the current length, so 100 characters show 22. With
                // Twitter off and the 500 limit, it goes negative, so 130 characters show -8 while
                // the counter is hidden.
                txt_char_count.setText("" + (122 - char_count));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The keyboard request for the message field runs 500 ms after the view is created rather
        // than at once; SHOW_IMPLICIT marks it as not explicitly asked for by the user.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(txt_message, InputMethodManager.SHOW_IMPLICIT);
            }
        },500);
    }
}
