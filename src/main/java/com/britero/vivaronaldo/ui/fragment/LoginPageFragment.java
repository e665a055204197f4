/*
 * Shows the login landing page. It plays an entrance animation, lets the user slide an e-mail
 * login panel in and out, opens the login and registration forms, and runs a Facebook login that
 * ends in manager.authenticate. All wiring happens in onCreateView after ButterKnife fills the
 * view fields. Progress dialogs are shown and hidden by posting events on the bus field inherited
 * from the superclass, and a LoginErrorEvent from the bus is turned into an alert by onLoginError.
 * Registration and Facebook login both open only after the user accepts the terms of use in an
 * AlertDialogFragment.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnNewPermissionsListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.authenticator.OAuth2Manager;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.LoginErrorEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * bus and goToFragment come from PresentationPageFragment. The inject and view adapters fill that
 * class's fields before this class's own.
 */
public class LoginPageFragment extends PresentationPageFragment {

    /**
     * This field is filled by the members injector, not by a constructor, so it stays null on a
     * fragment that has been created but not yet injected.
     */
    @Inject
    OAuth2Manager manager;
    
    /**
     * The e-mail entries slide this panel in. It is hidden again only when its exit animation
     * ends.
     */
    @InjectView(R.id.area_login)
    ViewGroup areaLogin;

    @InjectView(R.id.facebookLoginButton)
    TextView facebookLoginButton;

    @InjectView(R.id.emailLoginText)
    TextView emailLoginText;

    @InjectView(R.id.emailLoginButton)
    TextView emailLoginButton;

    @InjectView(R.id.loginButton)
    TextView loginButton;

    @InjectView(R.id.registerButton)
    TextView registerButton;

    @InjectView(R.id.closeLoginButton)
    ImageButton closeLoginButton;

    /**
     * This view fades out once the slide-up of layout_imagens has finished.
     */
    @InjectView(R.id.imageView2)
    View cores;

    /**
     * This view is made visible and faded in each time the view is created.
     */
    @InjectView(R.id.imageView3)
    View pb;

    @InjectView(R.id.main_area)
    View mainArea;

    @InjectView(R.id.logo)
    View logo;

    @InjectView(R.id.layout_imagens)
    View layout_imagens;

    @InjectView(R.id.imageView7)
    View rodape;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view for the framework to attach.
        // Attaching it here as well would add it to the container twice.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.layout_login, container, false);

        // This call must come before any field use below, since every @InjectView field is null
        // until it runs.
        ButterKnife.inject(this, rootView);

        // fadeOut is final because the anonymous listener below reads it.
        final Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        Animation fadeInDelay = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_delay);
        Animation slideUpIn = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_to_top);
        AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_to_top2);
        Animation slideUpIn3 = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_to_top3);

        // The fade of cores starts from onAnimationEnd, so it runs only after layout_imagens has
        // finished sliding up, not at the same time.
        slideUpIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(final Animation animation) {

                cores.startAnimation(fadeOut);
            }

            public void onAnimationRepeat(final Animation animation) {
            }

            public void onAnimationStart(final Animation animation) {
            }
        });

        // A fade-in shows only on a visible view, so the visibility is set before the animation
        // starts.
        pb.setVisibility(View.VISIBLE);
        pb.startAnimation(fadeIn);
        layout_imagens.startAnimation(slideUpIn);

        // One Animation instance, slideUpIn3, drives both rodape and logo, so the two move
        // together.
        rodape.startAnimation(slideUpIn3);

        logo.startAnimation(slideUpIn3);

        mainArea.startAnimation(fadeInDelay);

        // The names are swapped relative to their use: animSlideExit2 (right_to_left) opens the
        // e-mail panel and animSlideExit (left_to_right) closes it.
        final Animation animSlideExit2 = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_left);
        final Animation animSlideExit = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);
        View.OnClickListener onEmailEnter = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting the animation and then making the panel visible in the same handler
                // shows it already sliding, with no frame at its final place.
                areaLogin.startAnimation(animSlideExit2);
                areaLogin.setVisibility(View.VISIBLE);
            }

        };

        // The text and the button share one listener, so both open the same panel.
        emailLoginText.setOnClickListener(onEmailEnter);
        emailLoginButton.setOnClickListener(onEmailEnter);

        // The panel is hidden in onAnimationEnd, so it stays visible while it slides out. Hiding
        // it in the click handler would cut the animation short. INVISIBLE keeps the panel's space
        // in the layout.
        animSlideExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                areaLogin.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The close button only starts the exit animation, and the listener above changes the
        // visibility.
        closeLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areaLogin.startAnimation(animSlideExit);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goToFragment comes from the superclass.
                goToFragment(LoginFormFragment.newInstance());
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registration is gated behind the terms. The first listener accepts them and
                // opens RegisterFormFragment, and the second only dismisses the dialog.
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.TERMS_OF_USE_ALERT, R.string.TERMS_OF_USE_TEXT,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                goToFragment(RegisterFormFragment.newInstance());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // The positive button label is set to the agree text. Every alert in this class is
                // shown under the tag "fragment_alert".
                alertDialog.setPositiveText(R.string.TERMS_OF_USE_AGREE);
                alertDialog.show(getFragmentManager(), "fragment_alert");

            }
        });

        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Facebook login starts only from the accept button of this terms dialog.
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.TERMS_OF_USE_ALERT, R.string.TERMS_OF_USE_TEXT,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The instance is final so the nested login, permission and
                                // profile listeners can all call it.
                                final SimpleFacebook simpleFacebook = SimpleFacebook.getInstance(getActivity());
                                simpleFacebook.login(new OnLoginListener() {

                                    @Override
                                    public void onFail(String reason) {
                                        // The reason is appended after a space to the short error
                                        // text, e.g. GENERIC_ERROR_SHORT + " " + reason.
                                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                                R.string.GENERAL_ERROR_TITLE,
                                                getResources().getString(R.string.GENERIC_ERROR_SHORT) + " " + reason,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                },
                                                null);
                                        alertDialog.show(getFragmentManager(), "fragment_alert");
                                    }

                                    @Override
                                    public void onException(Throwable throwable) {
                                        bus.post(new HideProgressDialogEvent());
                                        // The toast is made only while the fragment is attached,
                                        // since getActivity returns null after detach.
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                        }
                                        Timber.e(throwable, "Login facebook error ...");
                                    }

                                    @Override
                                    public void onNotAcceptingPermissions(Permission.Type type) {
                                        // Only a declined read permission shows an alert. Any
                                        // other permission type is ignored.
                                        if (type == Permission.Type.READ) {
                                            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                                    R.string.GENERAL_ERROR_TITLE,
                                                    R.string.ERROR_PERMISSIONS_OCCURED,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    },
                                                    null);
                                            alertDialog.show(getFragmentManager(), "fragment_alert");
                                        }
                                    }

                                    @Override
                                    public void onLogin() {
                                        // If every requested permission is granted, the profile is
                                        // fetched at once. Otherwise the e-mail permission is
                                        // requested first, and the same fetch runs from its
                                        // onSuccess.
                                        if (simpleFacebook.isAllPermissionsGranted()) {
                                            // The progress dialog goes up before the fetch. Only
                                            // the failure paths post HideProgressDialogEvent, so
                                            // onComplete leaves it shown while
                                            // manager.authenticate runs.
                                            bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.LOGIN_LOADING));
                                            simpleFacebook.getProfile(new OnProfileListener() {
                                                @Override
                                                public void onComplete(final Profile profile) {
                                                    // The account name is "facebook/" plus the profile
                                                    // id, e.g. id 12345 gives "facebook/12345". The
                                                    // session's access token is the credential.
                                                    manager.authenticate("facebook/" + profile.getId(), simpleFacebook.getSession().getAccessToken());
                                                }

                                                // A failed fetch hides the progress dialog and says so, as a failed login does.
                                                @Override
                                                public void onException(Throwable throwable) {
                                                    bus.post(new HideProgressDialogEvent());
                                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                    Timber.e(throwable, "Login facebook error ...");
                                                }

                                                @Override
                                                public void onFail(String reason) {
                                                    bus.post(new HideProgressDialogEvent());
                                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                        else {
                                            // Ask for the e-mail permission before authenticating
                                            final Permission[] permissions = new Permission[] {
                                                    Permission.EMAIL
                                            };
                                            // Each callback here mirrors the matching case of the
                                            // outer login listener.
                                            OnNewPermissionsListener onNewPermissionsListener = new OnNewPermissionsListener() {
                                                @Override
                                                public void onException(Throwable throwable) {
                                                    bus.post(new HideProgressDialogEvent());
                                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                    Timber.e(throwable, "Login facebook error ...");
                                                }

                                                @Override
                                                public void onFail(String reason) {
                                                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                                            R.string.GENERIC_ERROR_TITLE,
                                                            R.string.ERROR_PERMISSIONS_OCCURED,
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            },
                                                            null);
                                                    alertDialog.show(getFragmentManager(), "fragment_alert");
                                                }

                                                @Override
                                                public void onNotAcceptingPermissions(Permission.Type type) {
                                                    if (type == Permission.Type.READ) {
                                                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                                                R.string.GENERAL_ERROR_TITLE,
                                                                R.string.ERROR_PERMISSIONS_OCCURED,
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.dismiss();
                                                                    }
                                                                },
                                                                null);
                                                        alertDialog.show(getFragmentManager(), "fragment_alert");
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(String accessToken, List<Permission> declinedPermissions) {
                                                    bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.LOGIN_LOADING));
                                                    simpleFacebook.getProfile(new OnProfileListener() {
                                                        @Override
                                                        public void onComplete(final Profile profile) {
                                                            // The token comes from the session, not from the
                                                            // accessToken argument.
                                                            manager.authenticate("facebook/" + profile.getId(), simpleFacebook.getSession().getAccessToken());
                                                        }

                                                        @Override
                                                        public void onException(Throwable throwable) {
                                                            bus.post(new HideProgressDialogEvent());
                                                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                            Timber.e(throwable, "Login facebook error ...");
                                                        }

                                                        @Override
                                                        public void onFail(String reason) {
                                                            bus.post(new HideProgressDialogEvent());
                                                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                }

                                                // Nothing is shown while the SDK is working. The
                                                // progress dialog appears only in onSuccess.
                                                @Override
                                                public void onThinking() {
                                                }
                                            };
                                            simpleFacebook.requestNewPermissions(permissions, false, onNewPermissionsListener);
                                        }

                                    }

                                    @Override
                                    public void onThinking() {
                                    }
                                });
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                // The same agree label is used as in the registration dialog.
                alertDialog.setPositiveText(R.string.TERMS_OF_USE_AGREE);
                alertDialog.show(getFragmentManager(), "fragment_alert");
            }
        });
        return rootView;
    }

    /**
     * Otto calls this method for each posted LoginErrorEvent while the fragment is registered on
     * the bus.
     */
    @Subscribe
    public void onLoginError(LoginErrorEvent event) {
        // The OAuth 2 code "invalid_grant" selects LOGIN_ERROR, and any other code keeps
        // REGISTER_GENERIC_ERROR. getError() must not return null, because equals is called on it.
        int error = R.string.REGISTER_GENERIC_ERROR;
        if (event.getError().equals("invalid_grant")) {
        	error = R.string.LOGIN_ERROR;
        }
        
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.GENERAL_ERROR_TITLE, error,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                null);
        alertDialog.show(getFragmentManager(), "fragment_alert");
    }

}
