/*
 * Login screen that collects an email and password, checks them locally, and starts authentication
 * through an injected OAuth2Manager. ButterKnife fills the three view fields in onCreateView and
 * the Dagger adapter fills manager, and the submit listener needs both. This fragment only starts
 * authentication; nothing in it reacts to the result. onViewCreated then asks for the soft
 * keyboard on the email field.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.authenticator.OAuth2Manager;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import javax.inject.Inject;

public class LoginFormFragment extends BaseFragment {

    /**
     * Package-private so that LoginFormFragment$$ViewInjector can assign the views.
     */
    @InjectView(R.id.loginEmail) EditText loginEmail;
    @InjectView(R.id.loginPassword) TextView loginPassword;
    @InjectView(R.id.loginSubmit) TextView loginSubmit;

    /**
     * Set by LoginFormFragment$$InjectAdapter.injectMembers and null until that runs.
     */
    @Inject OAuth2Manager manager;


    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static LoginFormFragment newInstance(){
        LoginFormFragment frag = new LoginFormFragment();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured once here and reused by the click listener to show the alert dialogs.
        final FragmentManager fm = getFragmentManager();
        View rootView = inflater.inflate(R.layout.layout_login_form, container, false);
        ButterKnife.inject(this, rootView);

        loginSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty fields are checked before the email format, so a form with either field
                // blank always gets the FILL_FIELDS alert.
                if (!TextUtils.isEmpty(loginEmail.getText()) && !TextUtils.isEmpty(loginPassword.getText())) {
                    if (Patterns.EMAIL_ADDRESS.matcher(loginEmail.getText()).matches()) {
                        // The progress event is posted before authenticate, so the dialog is
                        // requested before authentication starts.
                        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.LOGIN_LOADING));
                        manager.authenticate(loginEmail.getText().toString(), loginPassword.getText().toString());

                    } else {

                        // Text that is not a valid email address gets this alert, whose button
                        // only dismisses it.
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                R.string.CANT_LOGIN, R.string.REGISTER_ERROR_ALERT_S3,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }, null);
                        alertDialog.show(fm, "fragment_alert");

                    }
                } else {

                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                            R.string.CANT_LOGIN, R.string.FILL_FIELDS,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                    alertDialog.show(fm, "fragment_alert");

                }
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService( getActivity().INPUT_METHOD_SERVICE );

        // SHOW_IMPLICIT asks for the keyboard only as an implicit request, which the system may
        // decline.
        inputMethodManager.showSoftInput( loginEmail, InputMethodManager.SHOW_IMPLICIT );

    }
}
