/*
 * Lists Facebook profiles in a sticky-header list, grouped by whether each friend has the app
 * installed. Each row shows a name, a picture and one action: add friend for installed profiles,
 * or invite and remove invite for the rest. invitedIds holds the invite state, and the row click
 * handlers update it before calling the caller's listener, so rebuilt rows show the same action.
 * getHeaderId gives the group for a position and getHeaderView inflates that group's header. The
 * sticky list starts a new header wherever neighbouring ids differ, so each group has to be
 * contiguous in the list to get a single header.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sromku.simple.fb.entities.Profile;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SearchFacebookAdapter extends ArrayAdapter<Profile> implements StickyListHeadersAdapter {

    /**
     * This is the only row type, so TYPE_MAX_COUNT works out to 1.
     */
    public static final int TYPE_ITEM = 0;
    private static final int TYPE_MAX_COUNT = TYPE_ITEM + 1;
    /**
     * The header ids getHeaderId returns: 0 for installed friends, 1 for all others.
     */
    private static final int TYPE_ITEM_HEADER_INSTALLED = 0;
    private static final int TYPE_ITEM_HEADER_OTHER = 1;

    @Inject
    Picasso picasso;
    private LayoutInflater inflater;

    private View.OnClickListener addFriendListener;
    private View.OnClickListener addInviteListener;
    private View.OnClickListener removeInviteListener;

    /**
     * Holds the ids invited through this adapter. As a set, it ignores a second invite of the same
     * id.
     */
    private final Set<String> invitedIds = new HashSet<String>();

    public SearchFacebookAdapter(Context context, int layoutResourceId, List<Profile> profiles) {
        super(context, layoutResourceId, profiles);
        this.inflater = ((Activity) getContext()).getLayoutInflater();
        VivaRonaldoApplication application = (VivaRonaldoApplication) ((Activity)getContext()).getApplication();
        application.inject(this);
    }

    /**
     * Any listener may be left null, and a click then only updates the row and invite state.
     */
    public void setAddFriendListener(View.OnClickListener addFriendListener) {
        this.addFriendListener = addFriendListener;
    }

    public void setAddInviteListener(View.OnClickListener addInviteListener) {
        this.addInviteListener = addInviteListener;
    }

    public void setRemoveInviteListener(View.OnClickListener removeInviteListener) {
        this.removeInviteListener = removeInviteListener;
    }

    /**
     * This does not rebuild visible rows, so they keep their current action until getView runs
     * again, for example after notifyDataSetChanged.
     */
    public void clearInvites() {
        invitedIds.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Profile friend = this.getItem(position);
        // A new row is inflated on every call and convertView is ignored. Each row's handlers
        // therefore capture only this position's friend and views.
        final View view = inflater.inflate(R.layout.layout_user_search_friends_facebook_item, null);

        final TextView name = (TextView) view.findViewById(R.id.user_friend_name);
        name.setText(friend.getName());

        final ImageView image = (ImageView)view.findViewById(R.id.user_friend_image);
        // With no picture, the image keeps whatever the layout defines.
        if(friend.getPicture() != null) {
            picasso.load(friend.getPicture()).into(image);
        }

        // getInstalled is a Boolean, so null counts as not installed.
        boolean installed = friend.getInstalled() != null && friend.getInstalled();

        final TextView addFriend = (TextView) view.findViewById(R.id.action_add_friend);
        addFriend.setVisibility(installed ? View.VISIBLE : View.GONE);

        final TextView addInvite = (TextView) view.findViewById(R.id.action_add_invite);
        // Exactly one action ends up visible: installed shows add friend, not installed and not
        // invited shows invite, and not installed but invited shows remove invite.
        boolean invited = !installed && invitedIds.contains(friend.getId());
        addInvite.setVisibility(installed || invited ? View.GONE : View.VISIBLE);

        final TextView removeInvite = (TextView) view.findViewById(R.id.action_remove_invite);
        removeInvite.setVisibility(invited ? View.VISIBLE : View.GONE);

        // The id is stored as the tag so the outside listeners can read it from the clicked view.
        addFriend.setTag(friend.getId());
        addInvite.setTag(friend.getId());
        removeInvite.setTag(friend.getId());

        addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addFriendListener != null) {
                    addFriendListener.onClick(v);
                }
            }
        });

        addInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps to the remove action before notifying. The invited state is kept in the
                // adapter so the next getView for this position shows the same action.
                invitedIds.add(friend.getId());
                addInvite.setVisibility(View.GONE);
                removeInvite.setVisibility(View.VISIBLE);
                if (addInviteListener != null) {
                    addInviteListener.onClick(v);
                }
            }
        });

        removeInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the invite handler: it drops the id, swaps back to the invite
                // action, then notifies.
                invitedIds.remove(friend.getId());
                removeInvite.setVisibility(View.GONE);
                addInvite.setVisibility(View.VISIBLE);
                if (removeInviteListener != null) {
                    removeInviteListener.onClick(v);
                }
            }
        });

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        final Profile item = this.getItem(position);

        // Header ids are only 0 or 1 here, so narrowing from long is lossless.
        int headerType = (int)this.getHeaderId(position);

        View view;
        switch (headerType) {
            case TYPE_ITEM_HEADER_OTHER:
                view = inflater.inflate(R.layout.layout_user_search_friends_facebook_header_other, null);
                break;
            case TYPE_ITEM_HEADER_INSTALLED:
            // Any other id falls back to the installed header.
            default:
                view = inflater.inflate(R.layout.layout_user_search_friends_facebook_header_installed, null);
                break;
        }

        return view;
    }

    @Override
    public long getHeaderId(int position) {
        Profile friend = this.getItem(position);
        // This uses the same null-as-false rule as getView, so the header group always matches the
        // row's actions.
        return friend.getInstalled() != null && friend.getInstalled() ? TYPE_ITEM_HEADER_INSTALLED : TYPE_ITEM_HEADER_OTHER;
    }
}
