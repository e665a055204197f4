/*
 * Registration form that checks the entered name, email and password, then asks OAuth2Manager to
 * register. Pressing submit first checks that all four fields are filled, then applies format
 * rules. When every rule passes, it posts a progress event on the bus and calls register.
 * Otherwise it shows one alert that lists each failed rule. Registration failures come back as a
 * RegisterErrorEvent on the bus and are shown in an alert.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.authenticator.OAuth2Manager;
import com.britero.vivaronaldo.ui.events.RegisterErrorEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import javax.inject.Inject;

public class RegisterFormFragment extends BaseFragment {

    @InjectView(R.id.registerFirstName) EditText registerFirstName;
    @InjectView(R.id.registerLastName) EditText registerLastName;
    @InjectView(R.id.registerEmail) EditText registerEmail;
    @InjectView(R.id.registerPassword) TextView registerPassword;
    @InjectView(R.id.registerSubmit) TextView registerSubmit;


    @Inject OAuth2Manager manager;

    /**
     * Plain factory with no arguments; it sets nothing on the fragment before returning it.
     */
    public static RegisterFormFragment newInstance() {
        RegisterFormFragment frag = new RegisterFormFragment();

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_register_form, container, false);
        ButterKnife.inject(this, rootView);

        // Captured for the submit listener's alert dialogs.
        final FragmentManager fm = getFragmentManager();

        registerSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty check runs first, so one blank field gives a general error instead of
                // the itemised list below.
                if (TextUtils.isEmpty(registerFirstName.getText())
                        || TextUtils.isEmpty(registerLastName.getText())
                        || TextUtils.isEmpty(registerEmail.getText())
                        || TextUtils.isEmpty(registerPassword.getText())) {

                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.REGISTER_ERROR,
                            R.string.REGISTER_ERROR_MESSAGE,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            },
                            null);
                    alertDialog.show(fm, "fragment_alert");


                } else {

                    // Password length is counted without trimming and must be at least 6. The
                    // first name must be at least 2 characters after trimming, and the last name
                    // at least 1. For example, a first name of " A " trims to "A", fails, and adds
                    // the first-name line to the message.
                    boolean emailValid = Patterns.EMAIL_ADDRESS.matcher(registerEmail.getText()).matches();
                    boolean passwordValid = registerPassword.getText().length() > 5;
                    boolean firstNameValid = registerFirstName.getText().toString().trim().length() > 1;
                    boolean lastNameValid = registerLastName.getText().toString().trim().length() > 0;

                    if (emailValid && passwordValid && firstNameValid && lastNameValid) {
                        // The progress event is posted before register is called, so the dialog is
                        // up while the request runs.
                        bus.post(new ShowProgressDialogEvent(R.string.REGISTER_TITLE_LABEL, R.string.REGISTERING));
                        manager.register(registerEmail.getText().toString(),
                                registerPassword.getText().toString(),
                                registerFirstName.getText().toString(),
                                registerLastName.getText().toString());

                    } else {

                        // Starts from a header string and adds one line per failed rule, in the
                        // order first name, last name, email, password.
                        String message = getResources().getString(R.string.REGISTER_ERROR_ALERT);

                        if (!firstNameValid) {
                            message += "\n" + getResources().getString(R.string.REGISTER_ERROR_ALERT_S1);
                        }

                        if (!lastNameValid) {
                            message += "\n" + getResources().getString(R.string.REGISTER_ERROR_ALERT_S2);
                        }

                        if (!emailValid) {
                            message += "\n" + getResources().getString(R.string.REGISTER_ERROR_ALERT_S3);
                        }

                        if (!passwordValid) {
                            message += "\n" + getResources().getString(R.string.REGISTER_ERROR_ALERT_S4);
                        }

                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                R.string.REGISTER_ERROR,
                                message,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                },
                                null);
                        alertDialog.show(fm, "fragment_alert");

                    }
                }
            }
        });

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Bus subscriber for registration failures. An error code of "generic" with a non-empty
     * message shows that message text. Any other case shows the REGISTER_GENERIC_ERROR string.
     */
    @Subscribe
    public void onRegisterError(RegisterErrorEvent event) {
        // Fallback message resource used by the else branch.
        int resource = R.string.REGISTER_GENERIC_ERROR;

        if (event.getError().equals("generic") && !TextUtils.isEmpty(event.getMessage())) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                    R.string.REGISTER_ERROR,
                    event.getMessage(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    null);
            alertDialog.show(getFragmentManager(), "fragment_alert");
        } else {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                    R.string.REGISTER_ERROR,
                    resource,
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
}
