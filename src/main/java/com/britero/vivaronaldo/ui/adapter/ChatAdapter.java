/*
 * Binds Friend objects to chat list rows grouped under sticky headers, and filters them by name
 * prefix. The constructor injects Picasso through the application and keeps the given list as both
 * the full set and the displayed set. getCount, getView, getHeaderId and getFriendItem all read
 * the displayed set, which the filter replaces in publishResults before notifying the list. The
 * star id and selection mode are plain flags read on each row and header build, so they change
 * output only on the next redraw.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.user.Friend;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ChatAdapter extends ArrayAdapter<Friend> implements StickyListHeadersAdapter, Filterable {

    public static final int TYPE_ITEM = 0;
    private static final int TYPE_ITEM_HEADER_RECENT = 0;
    private static final int TYPE_ITEM_HEADER_OTHER = 1;
    private static final int TYPE_ITEM_HEADER_FRIENDS = 2;

    private static final int TYPE_MAX_COUNT = 1;

    @Inject Picasso picasso;

    private LayoutInflater inflater;

    /**
     * mOriginalValues is the unfiltered source the filter searches; mDisplayedValues is what rows
     * are drawn from, and it starts as the same list instance.
     */
    private List<Friend> mOriginalValues;
    private List<Friend> mDisplayedValues;

    private String star = null;
    private boolean selectionMode = false;

    public ChatAdapter(Context context, int resource, List<Friend> objects) {
        super(context, resource, objects);
        // The context must be an Activity, both here and for the injection below, or the cast
        // throws ClassCastException.
        inflater = ((Activity) getContext()).getLayoutInflater();

        ((VivaRonaldoApplication)((Activity) getContext()).getApplication()).inject(this);

        mOriginalValues = objects;
        mDisplayedValues = objects;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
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
    public int getCount() {
        // Counts the displayed list rather than ArrayAdapter's own storage, so the row count
        // follows the current filter.
        return mDisplayedValues.size();
    }

    public Friend getFriendItem(int position) {
        // Reads the displayed list, so a position taken from a filtered list maps to the friend
        // shown in that row.
        return mDisplayedValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so the same friend gets a different id once the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Friend friend = mDisplayedValues.get(position);

        // A new row is inflated on every call, and each view below is set in both branches, so
        // nothing from an earlier row carries over.
        convertView = inflater.inflate(R.layout.layout_chat_list_item, null);

        TextView name = (TextView)convertView.findViewById(R.id.chat_user_name);
        // A friend whose id equals the star string is drawn in orange; with star null or a
        // different id the name is white.
        name.setTextColor(getContext().getResources().getColor(
                (star != null && friend.getId().equals(star)) ? R.color.orange : R.color.white
        ));
        name.setText(friend.getName());

        ImageView image = (ImageView)convertView.findViewById(R.id.chat_user_image);
        // The placeholder is set first so an empty picture still shows an image; Picasso replaces
        // it when a picture URL exists.
        image.setImageResource(R.drawable.generic_tumb7);
        if (!TextUtils.isEmpty(friend.getPicture())) {
            picasso.load(friend.getPicture()).into(image);
        }

        TextView unread = (TextView)convertView.findViewById(R.id.chat_user_unread);

        ImageView cr = (ImageView)convertView.findViewById(R.id.chat_user_cr);
        ImageView cr_friend = (ImageView)convertView.findViewById(R.id.chat_user_cr_friend);

        ImageView online = (ImageView)convertView.findViewById(R.id.chat_user_online);

        // Selection mode hides all four badges, and GONE also drops the space they take.
        if (selectionMode) {
            unread.setVisibility(View.GONE);
            cr.setVisibility(View.GONE);
            online.setVisibility(View.GONE);
            cr_friend.setVisibility(View.GONE);
        } else {
            // A count above zero is shown as text, e.g. 3 unread gives "3"; otherwise INVISIBLE
            // keeps the row layout in place.
            if (friend.getRecentChat() != null && friend.getRecentChat().getUnread() > 0) {
                unread.setVisibility(View.VISIBLE);
                unread.setText(friend.getRecentChat().getUnread() + "");
            } else {
                unread.setVisibility(View.INVISIBLE);
            }

            // The cr badge shows only for the starred friend, using the same match as the name
            // color.
            cr.setVisibility(
                    (star != null && friend.getId().equals(star))
                            ? View.VISIBLE : View.GONE
            );
            online.setVisibility(friend.isOnline() ? View.VISIBLE : View.INVISIBLE);
            cr_friend.setVisibility(friend.isCRFriend() ? View.VISIBLE : View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        // The header layout is picked from the same id the list uses to group rows.
        int lastTypeHeader = (int) getHeaderId(position);

        if (selectionMode) {
            switch (lastTypeHeader) {
                case TYPE_ITEM:
                    convertView = inflater.inflate(R.layout.layout_chat_list_item_header_friends, null);
                    break;
                default:
                    convertView = inflater.inflate(R.layout.layout_chat_list_item_header_friends, null);
                    break;
            }
        } else {
            // Id 1 gets the other header; id 0, the recent group, falls to the default recent
            // layout.
            switch (lastTypeHeader) {
                case TYPE_ITEM_HEADER_OTHER:
                    convertView = inflater.inflate(R.layout.layout_chat_list_item_header_other, null);
                    break;
                default:
                    convertView = inflater.inflate(R.layout.layout_chat_list_item_header_recent, null);
                    break;
            }
        }

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // In selection mode every row shares id 2, so the list shows one header over all rows.
        if (selectionMode) {
            return TYPE_ITEM_HEADER_FRIENDS;
        } else {
            // Friends with a recent chat go under the recent header, all others under the other header
            Friend friend = mDisplayedValues.get(position);
            return friend.getRecentChat() != null ? TYPE_ITEM_HEADER_RECENT : TYPE_ITEM_HEADER_OTHER;
        }
    }

    @Override
    public Filter getFilter() {
        // Android runs performFiltering on a worker thread and publishResults on the UI thread, so
        // mDisplayedValues is swapped only on the UI thread.
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mDisplayedValues=(List<Friend>)results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Friend> FilteredArrList = new ArrayList<>();

                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(mDisplayedValues);
                }

                // An empty or null query restores the full list itself, not a copy.
                if(constraint == null || constraint.length() == 0){
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;

                } else{
                    // Matching ignores case because both the query and each name word are
                    // lower-cased.
                    constraint = constraint.toString().toLowerCase();
                    for(int i = 0; i < mOriginalValues.size(); i++){
                        // Only the first two words of the trimmed name are checked; e.g. for "Ana
                        // Maria Silva", query "ma" matches on "maria", but "si" matches nothing
                        // since "silva" is the third word.
                        String[] name = mOriginalValues.get(i).getName().trim().split("\\s+");
                        String first_name = name[0].toLowerCase();

                        if(first_name.startsWith(constraint.toString()) ||
                                (name.length > 1 && name[1].toLowerCase().startsWith(constraint.toString()))) {
                            // Matches go in as the original instances, keeping their chat and online state.
                            FilteredArrList.add(mOriginalValues.get(i));
                        }
                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };

        return filter;
    }

}
