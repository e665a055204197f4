/*
 * Shows the user's Facebook friends in a sticky-header list and lets the user invite them, either
 * through the app backend or through a Facebook invite dialog. onViewCreated starts with an empty
 * adapter, then asks UserManager for a list of ids. It logs in to Facebook if needed, fetches
 * friend profiles, and passes both lists to showFriends, which drops profiles whose id is in that
 * list and sorts the rest. Each row's click listeners either send a single backend invite or add
 * and remove ids in selectedFriends. The done button later sends those ids as one Facebook invite.
 * Progress dialogs are shown and hidden through events posted on the bus.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.InviteResponse;
import com.britero.vivaronaldo.ui.adapter.SearchFacebookAdapter;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.android.observables.AndroidObservable;
import rx.util.functions.Action0;
import rx.util.functions.Action1;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FriendsSearchFacebookPicker extends BaseFragment
{
  @Inject UserManager userManager;
  @InjectView(R.id.friends) StickyListHeadersListView friends;
  @InjectView(R.id.action_done_button) TextView invite;

  private SearchFacebookAdapter friendsAdapter;
  /**
   * Holds the last filtered and sorted list handed to the adapter by showFriends.
   */
  List<Profile> contactsList;
  /**
   * Ids picked for the Facebook invite. The done button shows its size, and the list is cleared
   * after a completed invite.
   */
  List<String> selectedFriends = new ArrayList<String>();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.layout_user_search_friends_facebook_picker, container, false);
    // Fills friends and invite from rootView; both are null until this runs.
    ButterKnife.inject(this, rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // The adapter starts empty and is filled only when showFriends receives profiles.
    friendsAdapter = new SearchFacebookAdapter(getActivity(), R.layout.layout_user_search_friends_facebook_item, new ArrayList<Profile>());
    friends.setAdapter(friendsAdapter);

    final SimpleFacebook facebookInstance = SimpleFacebook.getInstance(getActivity());

    final PictureAttributes attributes = Attributes.createPictureAttributes();
    attributes.setType(PictureAttributes.PictureType.SMALL);
    // installed is requested because the comparator in showFriends sorts on it.
    final Profile.Properties properties = new Profile.Properties.Builder().add("id").add("name").add("picture", attributes).add("installed").build();

    // The dialog stays up until showFriends, or the error action, hides it.
    bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.LOADING));

    // The ids emitted here are captured by the Facebook callbacks and passed to showFriends with
    // each profile response.
    userManager.getFacebookFriends().subscribe(new Action1<List<String>>()
    {
      @Override public void call(final List<String> ids)
      {
        try
          {
            // When already logged in, friends are fetched directly. Otherwise the same fetch runs
            // only from onLogin, so no profiles load unless login succeeds.
            if(facebookInstance.isLogin())
              {
                facebookInstance.getFriends(properties, new OnFriendsListener()
                {
                  @Override public void onComplete(List<Profile> response)
                  {
                    showFriends(response, ids);
                  }
                });
              }
            else
              {
                facebookInstance.login(new OnLoginListener()
                {
                  @Override public void onLogin()
                  {
                    facebookInstance.getFriends(properties, new OnFriendsListener()
                    {
                      @Override public void onComplete(List<Profile> response)
                      {
                        showFriends(response, ids);
                      }
                    });
                  }

                  @Override public void onNotAcceptingPermissions(Permission.Type type){}
                  @Override public void onThinking(){}
                  @Override public void onException(Throwable throwable){}
                  @Override public void onFail(String reason){}
                });
              }
          }
        catch(Exception e){}
      }
    }, errorAction);

    friendsAdapter.setAddFriendListener(new View.OnClickListener() 
    {
      // Invite a Facebook friend through the app's backend
      @Override public void onClick(View view)
      {
        // The adapter puts the row's profile id in the clicked view's tag as a String.
        final String id = (String)view.getTag();

        // add friend call
        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SENDING));
        ArrayList<String> users = new ArrayList<String>();
        users.add(id);

        // fromFragment ties delivery of the invite result to this fragment, so the result
        // callbacks run with the fragment as their context.
        AndroidObservable.fromFragment(FriendsSearchFacebookPicker.this, userManager.inviteFriend("facebook", users)).subscribe(new Action1<InviteResponse>()
        {
          @Override
          public void call(InviteResponse response)
          {
            if(response != null)
              {
                String message;
                // Example: emailsent 1, sent 2 and fail 1 give total 3 and the success message
                // with 3 and 1. total 0 with fail 2 gives the failure message. Any case with fail
                // 0 uses the second success message, even when total is 0.
                final int total = response.getEmailsent() + response.getSent();
                if(total > 0 && response.getFail() > 0)
                  message = String.format(getResources().getString(R.string.INVITE_SUCCESS_MESSAGE), total, response.getFail());
                else if(response.getFail() > 0)
                  message = String.format(getResources().getString(R.string.INVITE_FAILURE_MESSAGE), response.getFail());
                else
                  message = String.format(getResources().getString(R.string.INVITE_SUCCESS_MESSAGE_2), total);

                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                    R.string.INVITES,
                    message,
                    new DialogInterface.OnClickListener()
                    {
                      @Override
                      public void onClick(DialogInterface dialog, int which)
                      {
                        dialog.dismiss();
                      }
                    },
                  null);
                alertDialog.show(getFragmentManager(), "fragment_alert"); 
              }
            else
              Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
          }
        },
        new Action1<Throwable>()
        {
          @Override
          public void call(Throwable t)
          {
            errorAction.call(t);
            // On error the progress dialog is hidden here, because the completion action does not
            // run after an error.
            bus.post(new HideProgressDialogEvent());
            Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
          }
        },
        new Action0()
        {
          @Override
          public void call()
          {
            // On normal completion the sending dialog is hidden after the result dialog is shown.
            bus.post(new HideProgressDialogEvent());
          }
        }); 
      }
    });

    friendsAdapter.setAddInviteListener(new View.OnClickListener() 
    {
      // Select a friend for the Facebook invite
      @Override public void onClick(View view)
      {
        String id = (String)view.getTag();
        selectedFriends.add(id);
        if(selectedFriends.size() > 0)
          {
            // The label is formatted with the current count. For example, after two selections it
            // receives 2.
            invite.setText(String.format(getResources().getString(R.string.FACEBOOK_INVITE_BUTTON_LABEL), selectedFriends.size()));
            invite.setVisibility(View.VISIBLE);
          }
      }
    });

    friendsAdapter.setRemoveInviteListener(new View.OnClickListener()
    {
      @Override public void onClick(View view)
      {
        String id = (String)view.getTag();
        // List.remove(Object) removes the first matching id. When the count reaches zero, the
        // button is hidden again.
        selectedFriends.remove(id);
        invite.setText(String.format(getResources().getString(R.string.FACEBOOK_INVITE_BUTTON_LABEL), selectedFriends.size()));
        if(selectedFriends.size() <= 0)
          invite.setVisibility(View.INVISIBLE);
      }
    });

    invite.setOnClickListener(new View.OnClickListener()
    {
      @Override public void onClick(View view)
      {
        // Does nothing when no friend is selected.
        if(selectedFriends.size() > 0)
          {
            SimpleFacebook mSimpleFacebook = SimpleFacebook.getInstance(getActivity());
            // Selected ids are joined with commas, so ["12", "34"] becomes "12,34", and sent in a
            // single invite request.
            mSimpleFacebook.invite(TextUtils.join(",",selectedFriends), getResources().getString(R.string.FB_INVITE_MESSAGE),
              new OnInviteListener()
              {
                @Override
                public void onComplete(List<String> invitedFriends, String requestId)
                {
                  selectedFriends.clear();
                  friendsAdapter.clearInvites();
                  // Setting the adapter again redraws the rows after clearInvites has reset their
                  // selection state.
                  friends.setAdapter(friendsAdapter);
                  invite.setVisibility(View.INVISIBLE);
                  Toast.makeText(getActivity(), R.string.SHARE_SUCESS_ALERT, Toast.LENGTH_LONG).show();
                }
                @Override
                public void onCancel(){}
                @Override
                public void onException(Throwable throwable)
                {
                  Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                }
                @Override
                public void onFail(String reason){ }
              }, null);
          }
      }
    });
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  private void showFriends(List<Profile> profiles, List<String> ids)
  {
    // The Facebook callback can arrive after the fragment has left its activity. In that case the
    // method returns before touching the bus, the adapter or resources.
    if(!isAdded())
      return;

    bus.post(new HideProgressDialogEvent());

    List<Profile> list = new ArrayList<Profile>();
    // Keeps only profiles whose id is not in ids, so friends listed by getFacebookFriends are not
    // shown.
    for(Profile p : profiles)
      if(!ids.contains(p.getId()))
        list.add(p);

    Collections.sort(list, new Comparator<Profile>(){
      @Override
      public int compare(Profile p1, Profile p2)
      {
          // A null installed value counts as false. An installed profile sorts before one that is
          // not installed; for example, true against null returns -1. Profiles with the same
          // installed state are ordered by name.
          if((p1.getInstalled() != null && p1.getInstalled()) && ((p2.getInstalled() == null || p2.getInstalled() == false)))
            return -1;
          else if((p1.getInstalled() == null || p1.getInstalled() == false) && ((p2.getInstalled() != null && p2.getInstalled())))
            return 1;
          else
            return p1.getName().compareTo(p2.getName());
      }
    });

    contactsList = list;

    // The adapter's contents are replaced, not appended to, on each call.
    friendsAdapter.clear();
    friendsAdapter.addAll(contactsList);
  }
}
