/*
 * Renders chat messages as rows from either the friend or the local user, with a separate layout
 * for each sender. setFriend and setMe supply the avatars: getView reads the friend's picture for
 * friend rows and the profile's picture for all others, so both must be set before the list draws.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.chat.ChatMessage;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.util.DateHelper;

import java.util.List;

import javax.inject.Inject;

public class ChatMessagesAdapter extends ArrayAdapter<ChatMessage> {

    public static final int TYPE_ITEM_FRIEND = 0;
    public static final int TYPE_ITEM_ME = 1;

    /**
     * Two view types, friend and me, so the list keeps a separate recycling pool for each.
     */
    private static final int TYPE_MAX_COUNT = TYPE_ITEM_ME + 1;

    @Inject Picasso picasso;

    private LayoutInflater inflater;
    private Friend friend;
    private Profile me;

    public ChatMessagesAdapter(Context context, int resource, List<ChatMessage> objects) {
        super(context, resource, objects);
        inflater = ((Activity)getContext()).getLayoutInflater();

        ((VivaRonaldoApplication)((Activity) getContext()).getApplication()).inject(this);
    }

    public void setFriend(Friend friend) {
        this.friend = friend;
    }

    public void setMe(Profile me) {
        this.me = me;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = getItem(position);
        // A message whose user id equals the friend's id is a friend row; every other message, and
        // every message while no friend is set, is a me row.
        return friend != null ? (chatMessage.getUserId().equals(friend.getId()) ? TYPE_ITEM_FRIEND : TYPE_ITEM_ME) : TYPE_ITEM_ME;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ChatMessage chatMessage = getItem(position);
        String picture = "";

        if(type == TYPE_ITEM_FRIEND) {
            convertView = inflater.inflate(R.layout.layout_chat_conversation_item_friend, null);
            picture = friend.getPicture();
        } else {
            convertView = inflater.inflate(R.layout.layout_chat_conversation_item_me, null);
            picture = me.getPicture();
        }

        TextView date = (TextView)convertView.findViewById(R.id.chat_user_text_date);
        // The date is cleared first so a message without a date shows an empty field.
        date.setText("");

        if (!TextUtils.isEmpty(chatMessage.getDate())) {
            date.setText(DateHelper.format(chatMessage.getDate()));
        }

        TextView text = (TextView)convertView.findViewById(R.id.chat_user_text);
        text.setText(chatMessage.getMessage());

        // A null picture leaves the layout's image untouched, while an empty one loads the
        // placeholder drawable through Picasso.
        if (picture != null) {
            ImageView imageView = (ImageView)convertView.findViewById(R.id.chat_user_image);
            if (!picture.equals(""))
                picasso.load(picture).into(imageView);
            else
                picasso.load(R.drawable.generic_tumb7).into(imageView);
        }

        return convertView;
    }

}
