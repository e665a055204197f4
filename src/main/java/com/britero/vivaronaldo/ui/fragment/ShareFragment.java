/*
 * Shows a screen where the user writes a message and posts it to Facebook, Twitter or both.
 * onCreate reads the "share" and "post" arguments and the user's profile. onCreateView inflates
 * the layout, binds the views, and preselects the two network buttons from the profile's
 * connection state. The buttons' selected state acts as an on/off toggle that the share button
 * reads to build a network string. The share button then calls eventManager when the type is
 * "cheer" and socialManager otherwise. Progress dialogs are shown and hidden through bus events,
 * and a successful post closes the screen.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import javax.inject.Inject;

import rx.util.functions.Action0;
import rx.util.functions.Action1;

import timber.log.Timber;

public class ShareFragment extends BaseFragment {

    /**
     * type picks the share path, and "live" becomes a boolean for socialManager; post identifies
     * what is being shared. Both keep these defaults when the fragment has no arguments.
     */
    String type  = "live", post = "";

    @Inject
    EventManager eventManager;

    @Inject
    SocialManager socialManager;

    @Inject
    UserManager userManager;
    /**
     * The profile is read once in onCreate and may be null; onCreateView checks it before loading
     * the picture and preselecting the toggles.
     */
    Profile me;

    @Inject
    Picasso picasso;

    @InjectView(R.id.btn_cancel)
    TextView btn_cancel;

    @InjectView(R.id.btn_share)
    TextView btn_share;

    @InjectView(R.id.btn_facebook)
    ImageButton btn_facebook;

    @InjectView(R.id.btn_twitter)
    ImageButton btn_twitter;

    @InjectView(R.id.txt_message)
    EditText txt_message;

    @InjectView(R.id.txt_char_count)
    TextView txt_char_count;

    @InjectView(R.id.user_profile_image)
    ImageView userProfilePicture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if ( args != null ) {
            // getString with a default also returns the default when the key is missing from a
            // non-null bundle.
            type = args.getString("share", "live");
            post = args.getString("post", "");
        }
        // Must be loaded before onCreateView, which reads it for the picture and the initial
        // toggle states.
        me = userManager.getProfile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT requests the keyboard for the message field without forcing it open.
        inputMethodManager.showSoftInput( txt_message , InputMethodManager.SHOW_IMPLICIT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.layout_live_share, container, false);
        // Fills every @InjectView field; all the view calls below depend on this running first.
        ButterKnife.inject(this, rootView);
        // A clickable root consumes touches, so they are not passed to views lying underneath this
        // screen.
        rootView.setClickable(true);

        if (me!=null && !TextUtils.isEmpty(me.getPicture())) {
            picasso.load(me.getPicture()).into(userProfilePicture);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is removed first, so a second tap cannot call onBackPressed twice
                // while the screen is closing.
                btn_cancel.setOnClickListener(null);
                Timber.d("ON_CANCEL", "get cancel Button click");
                final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow( txt_message.getWindowToken(), 0);
                getActivity().onBackPressed();
            }
        });

        btn_share.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank message (whitespace only) or no selected network makes the tap do
                // nothing; the trim applies only to this check, and the untrimmed text is what
                // gets sent.
                if ( !TextUtils.isEmpty( txt_message.getText().toString().trim() ) && ( btn_facebook.isSelected() || btn_twitter.isSelected() ) ) {
                    // Each callback below posts a hide event, so the dialog shown here is
                    // dismissed whether the share fails, completes, or returns a response.
                    bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));
                    if (type.equals("cheer")) {
                        // Both selected gives "all"; Facebook off gives "twitter"; Twitter off
                        // gives "facebook". The guard above ensures at least one is selected, so
                        // these three cases cover every input.
                        String network = "all";
                        if ( !btn_facebook.isSelected() ) network = "twitter";
                        else if ( !btn_twitter.isSelected() ) network = "facebook";
                        eventManager.share( post, txt_message.getText().toString(), network)
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        bus.post(new HideProgressDialogEvent());
                                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                    }
                                })
                                .doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        bus.post(new HideProgressDialogEvent());
                                    }
                                })
                                .subscribe(new Action1<JsonResponse>() {
                                    @Override
                                    public void call(JsonResponse jsonResponse) {
                                        // Hides the keyboard before going back, so it does not
                                        // stay open over the previous screen.
                                        bus.post(new HideProgressDialogEvent());
                                        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(txt_message.getWindowToken(), 0);
                                        getActivity().onBackPressed();
                                        Toast.makeText(getActivity(), R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                                    }
                                }, errorAction);
                    } else {
                        String network = "all";
                        if (!btn_facebook.isSelected()) network = "twitter";
                        else if (!btn_twitter.isSelected()) network = "facebook";
                        // Only the type "live" passes true; any other non-"cheer" type passes
                        // false.
                        socialManager.share(post, type.equals("live"), txt_message.getText().toString(), network)
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        bus.post(new HideProgressDialogEvent());
                                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                    }
                                })
                                .doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        bus.post(new HideProgressDialogEvent());
                                    }
                                })
                                .subscribe(new Action1<JsonResponse>() {
                                    @Override
                                    public void call(JsonResponse jsonResponse) {
                                        bus.post(new HideProgressDialogEvent());
                                        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(txt_message.getWindowToken(), 0);
                                        getActivity().onBackPressed();
                                        Toast.makeText(getActivity(), R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                                    }
                                }, errorAction);
                    }
                }
            }
        });

        // Preselected only with a profile, a Facebook connection and publish permission. The cast
        // requires the host activity to be a MainActivity.
        btn_facebook.setSelected( me != null && me.isFacebookConnected() && ((MainActivity) getActivity()).hasFacebookPublishPermission());
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There are three cases. If Facebook is not connected, an info dialog appears. If
                // it is connected without publish permission, a dialog offers to request it.
                // Otherwise the tap simply toggles the selection.
                if (!me.isFacebookConnected()) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.SHARE,
                            R.string.SOCIAL_FACEBOOK_NOT_LOGGED,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            null);
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                } else if( me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission() ){

                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.SHARE,
                            R.string.CONNECT_FACEBOOK_PUBLISH_DESC,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((MainActivity) getActivity()).facebookPublishPermission();
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.setPositiveText(R.string.OK);
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                    // The button is marked selected as soon as the dialog is shown, whichever
                    // dialog button the user then taps.
                    btn_facebook.setSelected( true );
                } else btn_facebook.setSelected(!btn_facebook.isSelected());
            }
        });
        btn_twitter.setSelected( me != null && me.isTwitterConnected() );
        btn_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Twitter is not connected, a dialog is shown and the selection is left
                // unchanged.
                if( !me.isTwitterConnected() ){
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.SHARE,
                            R.string.SOCIAL_TWITTER_NOT_LOGGED,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            null );
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                }else {
                    btn_twitter.setSelected(!btn_twitter.isSelected());
                    if ( btn_twitter.isSelected()) {
                        // Twitter sharing limits the message length
                        txt_char_count.setVisibility( View.VISIBLE );
                        // A LengthFilter limits only new input, so existing text is cut below. For
                        // example, a 150-character message becomes its first 122 characters, with
                        // the cursor placed at position 122.
                        txt_message.setFilters( new InputFilter[] { new InputFilter.LengthFilter( 122) } );
                        if ( txt_message.getText().toString().length() > 122 ){
                            txt_message.setText( txt_message.getText().toString().substring(0,122) );
                            txt_message.setSelection( 122 );
                        }
                    }else {
                        txt_char_count.setVisibility( View.INVISIBLE );
                        // Turning Twitter off raises the limit to 500 and hides the counter; text
                        // cut earlier is not restored.
                        txt_message.setFilters( new InputFilter[] { new InputFilter.LengthFilter( 500) } );
                    }
                }
            }
        });
        // Applies the Twitter limit and shows the counter when the button starts selected,
        // matching the state the click handler would produce.
        if( btn_twitter.isSelected() ){
            txt_char_count.setVisibility( View.VISIBLE );
            txt_message.setFilters( new InputFilter[] { new InputFilter.LengthFilter( 122) } );
        }

        // The counter always counts down from 122, even while the 500 limit applies.
        txt_char_count.setText("122");
        txt_message.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining characters equal 122 minus the current length, so 30 characters shows
                // "92". With the 500 limit in force, the value can go negative (200 characters
                // shows "-78").
                final int char_count = txt_message.length();
                txt_char_count.setText(( 122 - char_count )+"");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return rootView;
    }

}
