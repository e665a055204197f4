/*
 * Shows a menu screen with the user's name, a count of pending friend invites, three links that
 * open web pages, and rows that lead to the store, friend search, invites and profile screens.
 * onCreate reads the profile once from the injected UserManager. onCreateView inflates the layout
 * and binds the views, and onViewCreated sets up the bars, starts the invite load and attaches
 * every click listener. Apart from the profile, the invite subscription is the only state kept
 * across callbacks. onDestroyView ends it so that a late result does not write into views of a
 * destroyed layout.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import java.util.Hashtable;

import javax.inject.Inject;

import rx.Subscription;
import rx.util.functions.Action1;

public class MoreFragment extends BaseFragment {
    @InjectView(R.id.more_user_profile)	RelativeLayout more_user_profile;
    @InjectView(R.id.more_store) 		RelativeLayout more_store;	
    @InjectView(R.id.more_cr_cards)		RelativeLayout more_cr_cards;
    @InjectView(R.id.more_user_invites) 	RelativeLayout more_user_invites;
    @InjectView(R.id.more_user_search) 	RelativeLayout more_user_search;
    
    @InjectView(R.id.more_twitter) 		RelativeLayout more_twitter;
    @InjectView(R.id.more_facebook) 	RelativeLayout more_facebook;
    @InjectView(R.id.more_instagram) 	RelativeLayout more_instagram;

    @InjectView(R.id.more_user_invite_num)	TextView more_user_invite_num;
    @InjectView(R.id.more_user_name)    	TextView more_user_name;

    @InjectView(R.id.feedback_layout)	FrameLayout feedbackLayout;
    //UserManager to retrieve and interact with a user
    @Inject	UserManager userManager;

    //Profile containing all the users data
    Profile me;

    @Inject	Picasso picasso;

    //Pending invite load, released when the view is destroyed
    private Subscription inviteSubscription;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The profile is read once per fragment instance, before any view exists, and may be null,
		// so every use below checks it. It is not read again when the view is recreated.
		me = userManager.getProfile();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_more, container, false);
		
        //Initialise injections
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset let this run when no load was started, and they keep a
        // second destroy of the view from unsubscribing the same subscription again.
        if (inviteSubscription != null) {
            inviteSubscription.unsubscribe();
            inviteSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
    	super.onViewCreated(v, savedInstanceState);
        // The title resource and the menu key "more" go to BaseFragment helpers together with the
        // root view passed in here.
        super.initDefaultActionBar(v, R.string.MORE_LABEL);
        super.initMenuBar(v, "more");

    	/*
    	 * Setup UI and Listeners
    	 */
    	inviteSubscription = this.userManager.loadFriendInvites().subscribe(new Action1<Hashtable<String, Friend>>() {
			@Override
			public void call(Hashtable<String, Friend> invites) {
				// The label is the table's entry count, a space, then the localized text. For
				// example, three entries give "3 " followed by the FRIEND_INVITES string, and an
				// empty table gives "0 ".
				more_user_invite_num.setText(invites.size()+ " " + getResources().getString(R.string.FRIEND_INVITES));
				// This repeats the immediate name assignment made below, and both skip it when the
				// profile is null.
				if(me != null)
					more_user_name.setText(me.getName());
			}
		}, errorAction);

        // The name is shown at once from the cached profile, without waiting for the invite load.
        // When the profile is null, the layout's own text stays in place.
        if(me != null)
        	more_user_name.setText(me.getName());

        // Each of the three link rows starts an ACTION_VIEW intent for a fixed https address,
        // which Android hands to an app able to show web pages. If no such app exists,
        // startActivity throws ActivityNotFoundException.
        more_instagram.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/sampleclubofficial"));
                startActivity(browserIntent);
			}
        });
        more_twitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/SampleClub"));
                startActivity(browserIntent);
			}
        });
        more_facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SampleClub"));
                startActivity(browserIntent);
			}
        });
        
    	// The cards row opens a dialog instead of navigating. The first listener passed to
    	// newInstance only closes it; the second closes it and then opens the store through the
    	// three-argument goToFragment overload.
    	more_cr_cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.CR_CARDS, R.string.CR_CARDS_DESCRIPTION,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        goToFragment(new StoreFragment(), false, null);
                    }
                });
                // One dialog button is relabelled with the STORE string before showing, and the
                // dialog is added to the fragment manager under the tag fragment_alert.
                alertDialog.setNegativeText(R.string.STORE);
                alertDialog.show(getFragmentManager(), "fragment_alert");
            }
        });
    	
	   	// The remaining four rows each open a new instance of their target screen through the
	   	// one-argument goToFragment on every click.
	   	more_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFragment(new StoreFragment());
            }
        });
	   	more_user_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFragment(new FriendsSearchFragment());
            }
        });
	   	more_user_invites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFragment(new InvitesFragment()); 
            }
        });
	   	more_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFragment(new ProfileFragment()); 
            }
        });
    }
}
