/*
 * Shows cheer event entries as image tiles, optionally ranked, with an optional footer view in the
 * last position. When a footer is set, getCount adds one and getView returns the footer for that
 * last slot. All other rows are filled from getItem, reusing convertView unless it is the footer.
 * Each row is tagged with its entry's id and forwards clicks to the listener set through
 * setViewListener.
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

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntry;
import com.britero.vivaronaldo.core.api.model.cheer.CheerPost;

import java.util.List;

import javax.inject.Inject;

public class CheerEventPostsAdapter extends ArrayAdapter<CheerEventEntry> {

    @Inject Picasso picasso;

    private LayoutInflater inflater;
    private View.OnClickListener viewListener;
    private View footerView;
    private int resource;
    private boolean top = false;

    public CheerEventPostsAdapter(Context context, int resource, List<CheerEventEntry> items) {
        super(context, resource, items);
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication)((Activity) getContext()).getApplication()).inject(this);
        // Kept because getView inflates item rows from this same layout.
        this.resource = resource;
    }

    public void setViewListener(View.OnClickListener listener){
        viewListener = listener;
    }

    public void addFooterView(View v) {
        footerView = v;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // E.g. with 5 entries and a footer, getCount is 6 and position 5 returns the footer, so
        // getItem is never asked for an index past the list.
        if (footerView != null && position == getCount() - 1) {
            return footerView;
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(this.resource, null);
            } else if (convertView.equals(footerView)) {
                convertView = inflater.inflate(this.resource, null);
            }


            final CheerEventEntry post = getItem(position);

            TextView pos = (TextView) convertView.findViewById(R.id.event_item_pos);
            // In top mode rows show a 1-based rank, e.g. position 0 shows "1", and the shadow
            // overlay below is shown too.
            if (top) {
                pos.setVisibility(View.VISIBLE);
                pos.setText(String.valueOf(position + 1));
            } else {
                pos.setVisibility(View.GONE);
            }

            CheerPost cheerPost = post.getPost();

            final ImageView image = (ImageView) convertView.findViewById(R.id.event_item_image);
            if (!TextUtils.isEmpty(cheerPost.getPicture())) {
                // The picture is tried first; the media URL is loaded directly only when there is
                // no picture and the media type is "photo".
                picasso.load(cheerPost.getPicture()).into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        // Fall back to the media url when the picture cannot be loaded
                        if (!TextUtils.isEmpty(post.getPost().getMediaUrl()) && post.getPost().getMediaType().equals("photo")) {
                            picasso.load(post.getPost().getMediaUrl()).into(image);
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(cheerPost.getMediaUrl()) && cheerPost.getMediaType().equals("photo")) {
                picasso.load(cheerPost.getMediaUrl()).into(image);
            } else {
                // Cancelling stops an earlier load started for a reused view from filling this
                // row, and the image is then cleared.
                picasso.cancelRequest(image);
                image.setImageDrawable(null);
            }

            ImageView imageshadow = (ImageView) convertView.findViewById(R.id.event_item_image_shadow);
            imageshadow.setVisibility(top ? View.VISIBLE : View.GONE);

            ImageView cr = (ImageView) convertView.findViewById(R.id.event_item_cr);
            cr.setVisibility(post.isStar() ? View.VISIBLE : View.GONE);

            ImageView video = (ImageView) convertView.findViewById(R.id.event_item_video);
            // getMediaType is called without a null check, so each post shown needs a media type.
            video.setVisibility(cheerPost.getMediaType().equals("video") ? View.VISIBLE : View.GONE);

            // The listener receives the row view and can read the entry id from this tag.
            convertView.setTag(post.getId());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the rows are built
                    // still gets the clicks.
                    if (viewListener != null)
                        viewListener.onClick(v);
                }
            });

            return convertView;
        }
    }

    // The footer, when set, takes an extra last row
    @Override
    public int getCount() {
        return footerView == null ? super.getCount() : super.getCount() + 1;
    }

}
