/*
 * Shows one badge's name, description and image, and offers a share button only when the caller
 * allows sharing and the current profile owns that badge. onCreate reads the badge id and share
 * flag from the arguments; onCreateView binds views, fetches the badge and wires the buttons.
 * Sharing needs a connected social network and, when Facebook is connected, publish permission, or
 * else an alert is shown. Otherwise it shows progress through the bus, sends the share request,
 * and leaves the screen on success.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.user.Badge;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import javax.inject.Inject;

import rx.util.functions.Action0;
import rx.util.functions.Action1;

public class ProfileBadgeDetailFragment extends BaseFragment {

    @Inject
    Picasso picasso;

    @Inject
    UserManager userManager;

    @Inject
    SocialManager socialManager;

    @Inject
    MatchManager matchManager;

    @InjectView(R.id.badge_detail_image)
    ImageView image;

    @InjectView(R.id.badge_detail_title)
    TextView title;

    @InjectView(R.id.badge_detail_text)
    TextView text;

    @InjectView(R.id.badge_detail_share)
    Button share;

    @InjectView(R.id.badge_detail_close)
    TextView close;

    /**
     * Badge id from the arguments; it stays 0 when no arguments were given.
     */
    private int badge;

    private boolean allowShare = false;

    /**
     * Loaded only when sharing is allowed; otherwise it stays null.
     */
    Profile me;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, allowShare stays false, so the share button is hidden and no profile
        // is fetched.
        if (getArguments() != null) {
            badge = getArguments().getInt("badge");
            allowShare = getArguments().getBoolean("allowShare");
        }
        if(allowShare){
            me = userManager.getProfile();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_user_badges_detail, container, false);

        // Views must be bound here before title, text, share, image or close are used below.
        ButterKnife.inject(this, rootView);

        // Declared final so the share listener can capture it for the message text.
        final Badge binfo = matchManager.getBadge(badge);

        title.setText(binfo.getName());
        text.setText(binfo.getDescription());

        // Short-circuiting means me.userHasBadge runs only when me is non-null. For example,
        // sharing may be allowed while the profile lacks the badge, and the button is still
        // hidden.
        if (!allowShare || me == null || !me.userHasBadge(badge)) {
            share.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.VISIBLE);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At least one network must be connected; if neither is, the else branch shows
                    // a not-logged-in alert.
                    if (me.isFacebookConnected() || me.isTwitterConnected()) {
                        // Assumes the host is MainActivity. If Facebook is connected without
                        // publish permission, this branch wins even when Twitter is also
                        // connected, so nothing is shared until permission is granted.
                        if (me != null && me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission()) {

                            final AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                    R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC,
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
                                    }
                            );
                            alertDialog.setPositiveText(R.string.OK);
                            alertDialog.show(getFragmentManager(), "fragment_alert");

                        } else {
                            // Every outcome below posts HideProgressDialogEvent to close this
                            // progress dialog.
                            bus.post(new ShowProgressDialogEvent(R.string.LOADING,
                                    R.string.SHARING_LABEL));

                            // Puts the badge name into the SHARE_UNLOCK_BADGE format string.
                            final String message = String.format(getResources()
                                    .getString(R.string.SHARE_UNLOCK_BADGE), binfo.getName());

                            // The doOn hooks run as side effects. subscribe takes the response
                            // handler and errorAction, which is inherited since it is not declared
                            // here; bus is also inherited.
                            socialManager.share("", false, message, "all").
                                    doOnError(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            bus.post(new HideProgressDialogEvent());
                                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR,
                                                    Toast.LENGTH_LONG).show();
                                        } // doOnError
                                    }). // doOnError
                                    doOnCompleted(new Action0() {
                                        @Override
                                        public void call() {

                                            // After a success, the hide event is posted both here
                                            // and in the response handler.
                                            bus.post(new HideProgressDialogEvent());
                                        }
                                    }). // doOnCompleted
                                    subscribe(new Action1<JsonResponse>() {
                                        @Override
                                        public void call(JsonResponse jsonResponse) {

                                            // Hides progress, then leaves the screen, then shows
                                            // the success toast, in that order.
                                            bus.post(new HideProgressDialogEvent());

                                            //successful
                                            getActivity().onBackPressed();

                                            Toast.makeText(getActivity(), R.string.SHARE_SUCESS_ALERT,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }, errorAction);
                        }
                    } else {
                        // Only a dismiss action is passed; the second listener is null.
                        final AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                R.string.SHARE, R.string.SOCIAL_NETWORKS_NOT_LOGGED,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                },
                                null
                        );
                        alertDialog.show(getFragmentManager(), "fragment_alert");
                    }
                }
            });
        }

        // Asks for the "large" variant; when the URL is null, no load starts and the image view is
        // left as it is.
        String imageUrl = binfo.getImage().getImage(getActivity(), "large");
        if (imageUrl != null) {
            picasso.load(imageUrl).placeholder(R.drawable.badges_generic_large).into(image);
        }

        // Close leaves the screen the same way a back press does.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only defers to the superclass; all setup happens in onCreateView.
        super.onViewCreated(view, savedInstanceState);
    }
}
