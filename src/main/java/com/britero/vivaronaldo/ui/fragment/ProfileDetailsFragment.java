/*
 * Shows the signed-in user's profile in editable fields and writes each edit back through
 * UserManager. The profile is read in onCreate and used to fill the fields in onCreateView.
 * onViewCreated then attaches a listener to each field: the two name fields save a combined "first
 * last" name, the country field opens a wheel picker dialog, and the city field saves the
 * hometown. Each save changes the shared profile object and calls updateUserProfile. When a
 * ProfileUpdateEvent arrives on the bus, the profile is read again and the fields are refilled.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import at.melvitra.spinnerwheel.library.AbstractWheel;
import at.melvitra.spinnerwheel.library.OnWheelItemClickedListener;
import at.melvitra.spinnerwheel.library.OnWheelScrollListener;
import at.melvitra.spinnerwheel.library.WheelVerticalView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.adapter.CountryWheelAdapter;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.ui.fragment.dialog.VivaRonaldoDialogBuilder;
import com.britero.vivaronaldo.util.CountryHelper;

import java.util.Arrays;

import javax.inject.Inject;

public class ProfileDetailsFragment extends BaseFragment {

    @InjectView(R.id.detailsFirstName)
    EditText firstName;
    @InjectView(R.id.detailsLastName)
    EditText lastName;
    @InjectView(R.id.detailsCountry)
    EditText country;
    @InjectView(R.id.detailsCityName)
    EditText city;
    @Inject
    UserManager userManager;

    /**
     * Profile shared by all listeners; it may be null, so each save path first tries to load it
     * again.
     */
    private Profile me;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the fields can be filled from this value.
        me = userManager.getProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_user_profile_details, container, false);
        ButterKnife.inject(this, rootView);

        // When no profile is loaded the fields stay empty until a ProfileUpdateEvent refills them.
        if (me != null) {

            String name = me.getName();
            // The name is split at the first space: "Ana Maria Lopez" gives pos 3, first name
            // "Ana" and last name "Maria Lopez". With no space pos is -1, and with a leading space
            // pos is 0; in both cases the whole string goes into the first name.
            int pos = name.indexOf(" ");
            if (pos > 0) {
                firstName.setText(name.substring(0, pos));
                lastName.setText(name.substring(pos+1));
            } else {
                firstName.setText(name);
            }

            // Empty values are skipped, so the layout's default text stays in place.
            if (!TextUtils.isEmpty(me.getCountry())) {
                country.setText(me.getCountry());
            }

            if (!TextUtils.isEmpty(me.getHometown())) {
                city.setText(me.getHometown());
            }

        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initDefaultActionBar(view, R.string.OPTIONS_PERSONAL_DET);
        initMenuBar(view, "more");

        // Captured once so the listeners below can show alert dialogs.
        final FragmentManager fm = getFragmentManager();

        firstName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Both Done and Next trigger validation, so moving to the next field also saves.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    String fName = firstName.getText().toString();
                    // A blank first name shows an alert and returns false, so the keyboard action
                    // goes on as normal.
                    if (fName.trim().equals("")) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                R.string.INVALID_LABEL,
                                R.string.INVALID_NAME_MESSAGE,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                },
                                null);
                        alertDialog.show(fm, "fragment_alert");
                    } else {
                        String lName = lastName.getText().toString();
                        // Loads the profile again in case onCreate found none.
                        if (me == null) {
                            me = userManager.getProfile();
                        }
                        // The name is saved only when the last name is also non-blank. With a
                        // blank last name nothing is saved, but the action is still reported as
                        // handled.
                        if (!lName.trim().equals("") && me != null) {
                            me.setName(fName + " " + lName);
                            userManager.updateUserProfile(me);
                        }
                        handled = true;
                    }
                }

                return handled;
            }
        });

        lastName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Mirrors the first-name listener with the roles swapped: the last name is checked
                // here and the first name is only required to be non-blank before saving.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    String lName = lastName.getText().toString();
                    if (lName.trim().equals("")) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                R.string.INVALID_LABEL,
                                R.string.INVALID_NAME_MESSAGE,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                },
                                null);
                        alertDialog.show(fm, "fragment_alert");
                    } else {
                        String fName = firstName.getText().toString();
                        if (me == null) {
                            me = userManager.getProfile();
                        }
                        if (!fName.trim().equals("") && me != null) {
                            me.setName(fName + " " + lName);
                            userManager.updateUserProfile(me);
                        }
                        handled = true;
                    }
                }

                return handled;
            }
        });

        country.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new picker view and adapter are built on every click, so no wheel state
                // carries over between dialogs.
                View countryView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_country_picker, null);

                final WheelVerticalView countryPicker = (WheelVerticalView) countryView.findViewById(R.id.country_picker);
                countryPicker.setViewAdapter(new CountryWheelAdapter(getActivity(), CountryHelper.getCountries(), CountryHelper.getCountriesFlags()));

                countryPicker.addOnItemClickedListener(new OnWheelItemClickedListener() {
                    @Override
                    public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                        wheel.setCurrentItem(itemIndex, true);
                        // The field text changes as soon as an item is tapped, but it is only
                        // saved when Done is pressed.
                        country.setText(CountryHelper.getCountries()[itemIndex]);
                    }
                });
                countryPicker.addOnScrollingListener(new OnWheelScrollListener() {
                    @Override
                    public void onScrollingStarted(AbstractWheel wheel) {
                    }

                    @Override
                    public void onScrollingFinished(AbstractWheel wheel) {
                        // Once scrolling stops, the field shows the country under the wheel's
                        // current item.
                        country.setText(CountryHelper.getCountries()[wheel.getCurrentItem()]);
                    }
                });

                // Preselects the country already in the field. A match at index 0 and no match
                // (-1) both skip setCurrentItem.
                int pos = Arrays.asList(CountryHelper.getCountries()).indexOf(country.getText().toString());
                if (pos > 0) {
                    countryPicker.setCurrentItem(pos);
                }

                VivaRonaldoDialogBuilder alertDialogBuilder = new VivaRonaldoDialogBuilder(getActivity());
                alertDialogBuilder.setDividerColor(getResources().getColor(R.color.orange));
                alertDialogBuilder.setTitleColor(getResources().getColor(R.color.orange));
                alertDialogBuilder.setTitle(R.string.COUNTRY_LABEL);
                alertDialogBuilder.setCustomView(countryView);
                // Done closes the dialog and saves the country text currently in the field.
                alertDialogBuilder.setPositiveButton(R.string.DONE_BTN_1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (me == null) {
                            me = userManager.getProfile();
                        }
                        if (me != null) {
                            me.setCountry(country.getText().toString());
                            userManager.updateUserProfile(me);
                        }
                    }
                });

                alertDialogBuilder.create().show();

            }
        });

        city.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // Unlike the name fields, only Done saves the city; Next does nothing here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (me == null) {
                        me = userManager.getProfile();
                    }
                    if (me != null) {
                        me.setHometown(city.getText().toString());
                        userManager.updateUserProfile(me);
                    }
                    handled = true;
                }

                return handled;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bus subscriber. It reads the profile again and repeats the field filling from onCreateView.
     * Empty country or hometown values leave whatever text the fields already hold.
     */
    @Subscribe
    public void onProfileUpdate(ProfileUpdateEvent event) {
        me = userManager.getProfile();

        String name = me.getName();
        int pos = name.indexOf(" ");
        if (pos > 0) {
            firstName.setText(name.substring(0, pos));
            lastName.setText(name.substring(pos+1));
        } else {
            firstName.setText(name);
        }


        if (!TextUtils.isEmpty(me.getCountry())) {
            country.setText(me.getCountry());
        }

        if (!TextUtils.isEmpty(me.getHometown())) {
            city.setText(me.getHometown());
        }
    }
}
