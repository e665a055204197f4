/*
 * Binds a list of WallPost items to rows of two layouts: a match layout for the "prematch",
 * "new-prematch" and "performance" types, and a general layout for all other types. getView
 * chooses the layout through getItemViewType and sets the relative date. It then hands the row to
 * updateMatchItem, to updateSocialItem for "social" posts, or to updateItem. Before the last two
 * it runs resetLayout, because recycled rows keep state from their previous post. The caller
 * supplies click listeners through setters, and each row shares them. Clickable views carry a
 * "type_id" tag so a listener can tell which post was tapped. The like and retweet areas flip
 * their shown state before they forward the click.
 */
package com.britero.vivaronaldo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.VivaRonaldoApplication;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;
import com.britero.vivaronaldo.core.api.model.social.WallPost;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.util.DateHelper;
import com.britero.vivaronaldo.util.NumberFormat;
import com.britero.vivaronaldo.util.VideoHelper;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Every Context given to this adapter must be an Activity. The click handlers also cast it to
 * FragmentActivity and to MainActivity.
 */
public class FeedAdapter extends ArrayAdapter<WallPost> {
    /**
     * These ids must stay in the range 0 to TYPE_MAX_COUNT - 1, as ListView recycling requires for
     * getItemViewType.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ITEM_GAME = 1;
    private static final int TYPE_MAX_COUNT = 2;

    private LayoutInflater inflater;
    /**
     * Set through setMe. When it is null, the like and retweet handlers skip the Facebook and
     * Twitter connection checks and toggle directly.
     */
    private Profile me;

    /**
     * Most of these listeners are attached only when non-null. A null listener therefore leaves a
     * recycled view with the listener it was given for an earlier post.
     */
    private View.OnClickListener likeListener;
    private View.OnClickListener commentListener;
    private View.OnClickListener facebookShareListener;
    private View.OnClickListener retweetListener;
    private View.OnClickListener shareListener;
    private View.OnClickListener viewListener;
    private View.OnClickListener openListener;
    /**
     * Unlike most listeners, this one is set on the icon even when null, so a null value clears
     * the click.
     */
    private View.OnClickListener profileListener;
    /**
     * Set on the user icon without a null check, so a null value clears the click there.
     */
    private View.OnClickListener userProfileListener;
    /**
     * Filled by the application's inject call in the constructors. Every remote image load goes
     * through it.
     */
    @Inject Picasso picasso;

    /**
     * The context must be an Activity whose application is VivaRonaldoApplication, or the casts
     * throw ClassCastException. Injection runs here so picasso is set before getView is ever
     * called.
     */
    public FeedAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication) (((Activity) getContext()).getApplication())).inject(this);
    }

    /**
     * Does the same setup as the other constructor, with feedItems as the starting data.
     */
    public FeedAdapter(Context context, int layoutResourceId, List<WallPost> feedItems) {
        super(context, layoutResourceId, feedItems);
        inflater = ((Activity) getContext()).getLayoutInflater();
        ((VivaRonaldoApplication) (((Activity) getContext()).getApplication())).inject(this);
    }

    public void setLikeListener(View.OnClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setCommentListener(View.OnClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setFacebookShareListener(View.OnClickListener facebookShareListener) {
        this.facebookShareListener = facebookShareListener;
    }

    public void setRetweetListener(View.OnClickListener retweetListener) {
        this.retweetListener = retweetListener;
    }

    public void setShareListener(View.OnClickListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setViewListener(View.OnClickListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setOpenListener(View.OnClickListener openListener) {
        this.openListener = openListener;
    }

    public void setProfileListener(View.OnClickListener profileListener) {
        this.profileListener = profileListener;
    }

    public void setUserProfileListener(View.OnClickListener userProfileListener) {
        this.userProfileListener = userProfileListener;
    }

    /**
     * The click handlers read this field when clicked, not when bound, so a new profile also
     * applies to rows already on screen.
     */
    public void setMe(Profile me) {
        this.me = me;
    }


    @Override
    public int getItemViewType(int position) {
        WallPost wallPost = getItem(position);
        // Example: "performance" gives TYPE_ITEM_GAME (1) and "social" gives TYPE_ITEM (0). This
        // test must agree with the one in getView, or a match post would be bound into the general
        // layout. A null type would throw NullPointerException.
        return (!wallPost.getType().equals("prematch") && !wallPost.getType().equals("new-prematch") && !wallPost.getType().equals("performance")) ? TYPE_ITEM : TYPE_ITEM_GAME;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types give ListView two recycle pools, so a convertView always belongs to the
        // same layout as its row.
        return TYPE_MAX_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Because of the two pools, a non-null convertView was inflated for this same type and can
        // be reused as it is.
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_ITEM:
                    // Inflating with a null root means the layout's own root layout parameters are
                    // not applied.
                    convertView = inflater.inflate(R.layout.layout_feed_item, null);
                    break;
                case TYPE_ITEM_GAME:
                    convertView = inflater.inflate(R.layout.layout_feed_item_match, null);
                    break;
            }
        }

        /** Get objects from item **/
        WallPost wallPost = getItem(position);

        /** Content common for other types **/
        TextView textFeedItemDate = (TextView) convertView.findViewById(R.id.feed_item_date);
        // Every row type shows the age of the post, worked out by DateHelper.
        textFeedItemDate.setText(DateHelper.timeAgo(wallPost.getDate()));

        // Match rows are not reset. updateMatchItem and the wall helpers it calls set the like,
        // comment, share and text state in both directions themselves.
        if (wallPost.getType().equals("prematch") || wallPost.getType().equals("new-prematch") || wallPost.getType().equals("performance")) {
            updateMatchItem(convertView, wallPost);
        } else  if (wallPost.getType().equals("social")){
            // The reset has to come first, so that a recycled row drops the images, counts,
            // selection and exclusive frame of the post it showed before.
            resetLayout(convertView);
            updateSocialItem(convertView, wallPost);
        } else  {
            resetLayout(convertView);
            updateItem(convertView, wallPost);
        }

        return convertView;
    }

    /** Reset layout **/
    private void resetLayout(final View convertView) {
        /** Text **/
        TextView textFeedItemText = (TextView) convertView.findViewById(R.id.feed_item_text);
        textFeedItemText.setVisibility(View.GONE);

        /** Image **/
        ImageView imageFeedItemImage = (ImageView) convertView.findViewById(R.id.feed_item_image);
        imageFeedItemImage.setVisibility(View.GONE);

        /** Exclusive **/
        LinearLayout layoutFeedItemDefault = (LinearLayout) convertView.findViewById(R.id.feed_item_default_layout);
        // Puts back the full rounded background that exclusive social posts swap for a bottom-only
        // one.
        layoutFeedItemDefault.setBackgroundResource(R.drawable.layout_feed_item_round_corners);
        LinearLayout layoutFeedItemExclusive = (LinearLayout) convertView.findViewById(R.id.feed_item_exclusive_layout);
        layoutFeedItemExclusive.setVisibility(View.GONE);
        LinearLayout layoutFeedItem = (LinearLayout) convertView.findViewById(R.id.feed_item_layout);
        // Undoes the padding that exclusive social posts add on all four sides.
        layoutFeedItem.setPadding(0, 0, 0, 0);

        /** Likes **/
        LinearLayout layoutFeedItemLikeArea = (LinearLayout) convertView.findViewById(R.id.feed_item_like_area);
        layoutFeedItemLikeArea.setVisibility(View.GONE);
        // The toggle handlers read isSelected, so a stale selection would flip the wrong way.
        layoutFeedItemLikeArea.setSelected(false);
        ImageView imageFeedItemLike = (ImageView) convertView.findViewById(R.id.feed_item_like);
        imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_grey);
        TextView textFeedItemLikeCount = (TextView) convertView.findViewById(R.id.feed_item_like_count);
        textFeedItemLikeCount.setText("0");

        /** Share **/
        LinearLayout layoutFeedItemShareArea = (LinearLayout) convertView.findViewById(R.id.feed_item_share_area);
        layoutFeedItemShareArea.setVisibility(View.GONE);
        TextView textFeedItemShareCount = (TextView) convertView.findViewById(R.id.feed_item_share_count);
        textFeedItemShareCount.setText("0");

        /** Tweet **/
        LinearLayout layoutFeedItemTweetArea = (LinearLayout) convertView.findViewById(R.id.feed_item_tweet_area);
        layoutFeedItemTweetArea.setVisibility(View.GONE);
        // The retweet handler also starts from isSelected, so the selection must start false here.
        layoutFeedItemTweetArea.setSelected(false);
        ImageView imageFeedItemTweet = (ImageView) convertView.findViewById(R.id.feed_item_tweet);
        imageFeedItemTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_grey);
        TextView textFeedItemTweetCount = (TextView) convertView.findViewById(R.id.feed_item_tweet_count);
        textFeedItemTweetCount.setText("0");

        /** Comments **/
        LinearLayout layoutFeedItemTextArea = (LinearLayout) convertView.findViewById(R.id.feed_item_comments_area);
        layoutFeedItemTextArea.setVisibility(View.GONE);
        TextView textFeedItemTextCount = (TextView) convertView.findViewById(R.id.feed_item_comments_count);
        textFeedItemTextCount.setText("0");
        // Twitter social posts make this count invisible, so it is made visible again for the next
        // post.
        textFeedItemTextCount.setVisibility(View.VISIBLE);

        /** Wall share **/
        ImageView imageFeedItemWallShare = (ImageView) convertView.findViewById(R.id.feed_item_wall_share);
        imageFeedItemWallShare.setVisibility(View.GONE);

        /** Video **/
        ImageView imageFeedItemVideo = (ImageView) convertView.findViewById(R.id.feed_item_video);
        imageFeedItemVideo.setVisibility(View.GONE);
    }

    /** Update item **/
    private void updateItem(final View convertView, final WallPost wallPost) {

        /** Image **/
        ImageView imageFeedItemIcon = (ImageView) convertView.findViewById(R.id.feed_item_icon);
        ImageView imageFeedItemUserIcon = (ImageView) convertView.findViewById(R.id.feed_item_user_icon);
        // Read before the branch, but used only when the content has no "picture".
        String iconUrl = wallPost.getIcon().getImage(getContext(), "default");
        if (wallPost.getAction() != null && !TextUtils.isEmpty(wallPost.getAction())) {
            TextView textFeedItemText = (TextView) convertView.findViewById(R.id.feed_item_text);
            textFeedItemText.setVisibility(View.VISIBLE);
            textFeedItemText.setText(wallPost.getAction());
            // The tag joins type and id, e.g. type "cheer-like" and id 42 give "cheer-like_42", so
            // the shared openListener can find the post.
            textFeedItemText.setTag(wallPost.getType() + "_" + wallPost.getId());
            if (openListener != null) {
                textFeedItemText.setOnClickListener(openListener);
            }
        }

        // The content must be a JSON object, or getAsJsonObject throws IllegalStateException.
        JsonObject post = wallPost.getContent().getAsJsonObject();
        JsonElement userPicture = post.get("picture");
        // When the content has a "picture", the icon view gets a fixed circle image and the
        // picture loads into the separate user icon view. A tap on the icon then reports the
        // content's "id".
        if (userPicture != null) {
           imageFeedItemIcon.setImageResource(R.drawable.newsfeed_circulo);
            // Adds a black 1dp border and a 100dp corner radius to the user picture. oval is
            // false, so the rounding comes from the radius.
            Transformation transformation = new RoundedTransformationBuilder()
                    .borderColor(Color.rgb(0, 0, 0))
                    .borderWidthDp(1)
                    .cornerRadiusDp(100f)
                    .oval(false)
                    .build();
            picasso.load(userPicture.getAsString()).transform(transformation).into(imageFeedItemUserIcon);
            // This tag is the content's "id" value, not the "type_id" form. A missing "id" makes
            // get return null, and getAsString then throws NullPointerException.
            imageFeedItemIcon.setTag(post.get("id").getAsString());
            imageFeedItemIcon.setOnClickListener(userProfileListener);
        } else {
            // Cancelling and clearing keeps a recycled row from showing, or later receiving,
            // another post's user picture.
            picasso.cancelRequest(imageFeedItemUserIcon);
            imageFeedItemUserIcon.setImageDrawable(null);
            imageFeedItemIcon.setTag(null);
            // Clearing the tag and the listener stops the icon from opening a profile for a post
            // that has no picture.
            imageFeedItemIcon.setOnClickListener(null);
            if (iconUrl != null) {
                // The placeholder avatar shows while the icon loads, and stays when no icon URL is
                // given.
                picasso.load(iconUrl).placeholder(R.drawable.justronaldo_feedavatar).into(imageFeedItemIcon);
            } else {
                imageFeedItemIcon.setImageResource(R.drawable.justronaldo_feedavatar);
            }
        }

        /** Wall likes **/
        updateWallLikes(convertView, wallPost);

        /** Wall comments **/
        updateWallComments(convertView, wallPost);

        /** Wall share **/
        updateWallShare(convertView, wallPost);

        /** Content **/
        /** Image and Video **/
        ImageView imageFeedItemImage = (ImageView) convertView.findViewById(R.id.feed_item_image);
        // The tag and listener are set even when the image stays hidden, which resetLayout leaves
        // as the default.
        imageFeedItemImage.setTag(wallPost.getType() + "_" + wallPost.getId());
        if (viewListener != null) {
            imageFeedItemImage.setOnClickListener(viewListener);
        }
        /** Check if post has video or image **/
        if (post.has("type") && (post.get("type").getAsString().equals("video") || post.get("type").getAsString().equals("photo"))) {
            if (post.has("url")) {
                if (post.get("type").getAsString().equals("photo")) {
                    /** Post contains image **/
                    imageFeedItemImage.setVisibility(View.VISIBLE);
                    picasso.load(post.get("url").getAsString()).into(imageFeedItemImage);
                } else {
                    /** Post contains video **/
                    String videoId = VideoHelper.getYoutubeVideoId(post.get("url").getAsString());
                    if (videoId != null) {
                        imageFeedItemImage.setVisibility(View.VISIBLE);
                        /** Default video **/
                        String imgurl = "http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
                        picasso.load(imgurl).into(imageFeedItemImage);
                        ImageView imageFeedItemVideo = (ImageView) convertView.findViewById(R.id.feed_item_video);
                        // The video marker gets the same tag and listener, so tapping it acts like
                        // tapping the preview.
                        imageFeedItemVideo.setVisibility(View.VISIBLE);
                        imageFeedItemVideo.setTag(wallPost.getType() + "_" + wallPost.getId());
                        if (viewListener != null) {
                            imageFeedItemVideo.setOnClickListener(viewListener);
                        }
                    }
                }
            }
        } else if (wallPost.getType().equals("cheer-comment") || wallPost.getType().equals("cheer-like")) {
            JsonObject cheer = post.get("post").getAsJsonObject();
            if (cheer.has("mediaType")) {
                String mediaType = cheer.get("mediaType").getAsString();
                if (mediaType.equals("photo")) {
                    /** CHEER */
                    picasso.load(cheer.get("mediaUrl").getAsString()).into(imageFeedItemImage);
                }else {
                    picasso.load(cheer.get("picture").getAsString()).into(imageFeedItemImage);
                }
                /** Set image view visible */
                imageFeedItemImage.setVisibility(View.VISIBLE);
            }
            /** Update like **/
            if (cheer.has("user_likes")) {
                // This only turns the like on. A false value keeps the state updateWallLikes set
                // from the same nested post.
                if (cheer.get("user_likes").getAsBoolean()) {
                    LinearLayout layoutFeedItemLikeArea = (LinearLayout) convertView.findViewById(R.id.feed_item_like_area);
                    ImageView imageFeedItemLike = (ImageView) convertView.findViewById(R.id.feed_item_like);
                    imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                    layoutFeedItemLikeArea.setSelected(true);
                }
            }
        }else if ((wallPost.getType().equals("user-gift") || wallPost.getType().equals("friend")) && post.has("picture")) {
            String giftImageUrl = post.get("picture").getAsString();
            if (!TextUtils.isEmpty(giftImageUrl)) {
                imageFeedItemImage.setVisibility(View.VISIBLE);
                picasso.load(giftImageUrl).into(imageFeedItemImage);
            }
        }

    }

    /** Update social item **/
    private void updateSocialItem(final View convertView, final WallPost wallPost) {

        /** Image **/
        ImageView imageFeedItemIcon = (ImageView) convertView.findViewById(R.id.feed_item_icon);
        String iconUrl = wallPost.getIcon().getImage(getContext(), "default");
        if (iconUrl != null) {
            picasso.load(iconUrl).placeholder(R.drawable.justronaldo_feedavatar).into(imageFeedItemIcon);
        } else {
            imageFeedItemIcon.setImageResource(R.drawable.justronaldo_feedavatar);
        }
        // Here the icon carries the "type_id" tag, and profileListener is set without a null
        // check.
        imageFeedItemIcon.setTag(wallPost.getType() + "_" + wallPost.getId());
        imageFeedItemIcon.setOnClickListener(profileListener);

        /** Default layout **/
        JsonObject social = wallPost.getContent().getAsJsonObject();
        // A missing socialMediaType leaves type empty. An empty type matches only the comments
        // branch, which then needs "numberOfComments".
        String type = "";
        if (social.get("socialMediaType") != null) {
            type = social.get("socialMediaType").getAsString();
        }
        if (type != null && type.equals("exclusive")) {
            LinearLayout layoutFeedItemDefault = (LinearLayout) convertView.findViewById(R.id.feed_item_default_layout);
            LinearLayout layoutFeedItemExclusive = (LinearLayout) convertView.findViewById(R.id.feed_item_exclusive_layout);
            LinearLayout layoutFeedItem = (LinearLayout) convertView.findViewById(R.id.feed_item_layout);
            layoutFeedItemDefault.setBackgroundResource(R.drawable.layout_feed_item_bottom_round_corners);
            layoutFeedItemExclusive.setVisibility(View.VISIBLE);
            // The padding comes from a dimension resource in pixels and is applied to all four
            // sides inside the exclusive frame.
            int exclusivePadding = getContext().getResources().getDimensionPixelSize(R.dimen.feed_exclusive_padding);
            layoutFeedItem.setPadding(exclusivePadding, exclusivePadding, exclusivePadding, exclusivePadding);

            /** Wall share **/
            updateWallShare(convertView, wallPost);
        }

        /** Likes **/
        if (type != null && (type.equals("exclusive") || type.equals("facebook") || type.equals("facebook-twitter"))) {
            final LinearLayout layoutFeedItemLikeArea = (LinearLayout) convertView.findViewById(R.id.feed_item_like_area);
            layoutFeedItemLikeArea.setVisibility(View.VISIBLE);
            layoutFeedItemLikeArea.setTag(wallPost.getType() + "_" + wallPost.getId());
            final ImageView imageFeedItemLike = (ImageView) convertView.findViewById(R.id.feed_item_like);
            TextView textFeedItemLikeCount = (TextView) convertView.findViewById(R.id.feed_item_like_count);
            // These types must carry "numberOfLikes", or get returns null and getAsInt throws.
            textFeedItemLikeCount.setText(NumberFormat.bigNumber(social.get("numberOfLikes").getAsInt()));
            if (social.has("user_likes")) {
                if (social.get("user_likes").getAsBoolean()) {
                    imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                    layoutFeedItemLikeArea.setSelected(true);
                }
            }
            if (likeListener != null) {
                // The click handler updates the count text optimistically, before likeListener
                // reports the change. Exclusive posts are liked in the app, with no Facebook check.
                final TextView finalTextFeedItemLikeCount = textFeedItemLikeCount;
                final boolean exclusive = type.equals("exclusive");
                // Example: 10 likes with user_likes true give baseLikes 9. The row then shows 10
                // while selected and 9 once unliked.
                final int baseLikes = social.get("numberOfLikes").getAsInt() - ((social.has("user_likes") && social.get("user_likes").getAsBoolean()) ? 1 : 0);
                layoutFeedItemLikeArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Clicks are turned off while the handler runs, and every path turns them
                        // back on, including both dialog paths.
                        layoutFeedItemLikeArea.setClickable(false);
                        // A non-exclusive like needs a profile connected to Facebook. Without one
                        // a dialog explains, and the like state stays as it was.
                        if (!exclusive && me != null && !me.isFacebookConnected()) {
                            /** Show error messeage **/
                            final AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_FACEBOOK_NOT_LOGGED, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                            // The support fragment manager requires the context to be a
                            // FragmentActivity.
                            alertDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "fragment_alert");
                            layoutFeedItemLikeArea.setClickable(true);

                        } else if (!exclusive && me != null && me.isFacebookConnected() && !((MainActivity) getContext()).hasFacebookPublishPermission()) {
                            final AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ((MainActivity) getContext()).facebookPublishPermission();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.setPositiveText(R.string.OK);
                            alertDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "fragment_alert");
                            layoutFeedItemLikeArea.setClickable(true);
                        } else {
                            // The new state is shown before the request, as the stored count
                            // without the user's like, plus one when selected.
                            layoutFeedItemLikeArea.setSelected(!layoutFeedItemLikeArea.isSelected());
                            if (layoutFeedItemLikeArea.isSelected()) {
                                imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                                finalTextFeedItemLikeCount.setText(NumberFormat.bigNumber(baseLikes + 1));
                            } else {
                                imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_grey);
                                finalTextFeedItemLikeCount.setText(NumberFormat.bigNumber(baseLikes));
                            }
                            // likeListener receives the like area, whose tag holds "type_id",
                            // after the new state is already on screen.
                            likeListener.onClick(v);
                            layoutFeedItemLikeArea.setClickable(true);
                        }
                    }
                });
            }
        }

        /** Comments **/
        if (type != null) {
            LinearLayout layoutFeedItemTextArea = (LinearLayout) convertView.findViewById(R.id.feed_item_comments_area);
            layoutFeedItemTextArea.setVisibility(View.VISIBLE);
            layoutFeedItemTextArea.setTag(wallPost.getType() + "_" + wallPost.getId());
            TextView textFeedItemTextCount = (TextView) convertView.findViewById(R.id.feed_item_comments_count);
            // Twitter posts hide the count. Every other type must carry "numberOfComments".
            if (!type.equals("twitter")) {
                textFeedItemTextCount.setText(NumberFormat.bigNumber(social.get("numberOfComments").getAsInt()));
            } else {
                textFeedItemTextCount.setVisibility(View.INVISIBLE);
            }
            if (commentListener != null) {
                layoutFeedItemTextArea.setOnClickListener(commentListener);
            }
        }

        /** Share **/
        if (type != null && (type.equals("facebook") || type.equals("facebook-twitter"))) {
            LinearLayout layoutFeedItemShareArea = (LinearLayout) convertView.findViewById(R.id.feed_item_share_area);
            layoutFeedItemShareArea.setVisibility(View.VISIBLE);
            layoutFeedItemShareArea.setTag(wallPost.getType() + "_" + wallPost.getId());
            TextView textFeedItemShareCount = (TextView) convertView.findViewById(R.id.feed_item_share_count);
            // Facebook types must carry "numberOfShares", or getAsInt on the missing value throws.
            textFeedItemShareCount.setText(NumberFormat.bigNumber(social.get("numberOfShares").getAsInt()));
            if (facebookShareListener != null) {
                layoutFeedItemShareArea.setOnClickListener(facebookShareListener);
            }
        }

        /** Tweets **/
        if (type != null && (type.equals("twitter") || type.equals("facebook-twitter"))) {
            final LinearLayout layoutFeedItemTweetArea = (LinearLayout) convertView.findViewById(R.id.feed_item_tweet_area);
            layoutFeedItemTweetArea.setVisibility(View.VISIBLE);
            layoutFeedItemTweetArea.setTag(wallPost.getType() + "_" + wallPost.getId());
            final ImageView imageFeedItemTweet = (ImageView) convertView.findViewById(R.id.feed_item_tweet);
            final TextView textFeedItemTweetCount = (TextView) convertView.findViewById(R.id.feed_item_tweet_count);

            // The count and state come from top-level fields or, failing those, from a nested
            // "twitter" object. With neither, the count is 0 and the area stays unselected from
            // resetLayout.
            int tweets = 0;
            if(social.has("numberOfReTweets")) {
                tweets = social.get("numberOfReTweets").getAsInt();
                // A non-empty currentUserRetweet marks the post as retweeted. The field must exist
                // whenever numberOfReTweets does.
                if(!TextUtils.isEmpty(social.get("currentUserRetweet").getAsString())) {
                    imageFeedItemTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_orange);
                    layoutFeedItemTweetArea.setSelected(true);
                }
            }else if (social.has("twitter")){
                JsonObject twitter = social.get("twitter").getAsJsonObject();
                tweets = twitter.get("numberOfReTweets").getAsInt();
                if(!TextUtils.isEmpty(twitter.get("currentUserRetweet").getAsString())) {
                    imageFeedItemTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_orange);
                    layoutFeedItemTweetArea.setSelected(true);
                }
            }
            textFeedItemTweetCount.setText(NumberFormat.bigNumber(tweets));

            if (retweetListener != null) {
                // Unlike the like handler, this one neither turns clicks off nor changes the count
                // text. It flips only the selection and the icon, then calls retweetListener.
                layoutFeedItemTweetArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Only a known profile without a Twitter connection stops the retweet. A
                        // null profile goes straight to the toggle.
                        if (me != null && !me.isTwitterConnected()) {
                            /** Show error messeage **/
                            final AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_TWITTER_NOT_LOGGED, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, null);
                            alertDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "fragment_alert");
                        } else {
                            // The selection starts from the bound retweet state and this click
                            // flips it.
                            layoutFeedItemTweetArea.setSelected(!layoutFeedItemTweetArea.isSelected());
                            if (layoutFeedItemTweetArea.isSelected()) {
                                imageFeedItemTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_orange);
                            } else {
                                imageFeedItemTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_grey);
                            }
                            retweetListener.onClick(v);
                        }
                    }
                });
            }
        }

        // A missing mediaType leaves contentType empty, and no media branch matches.
        String contentType = "";
        if (social.get("mediaType") != null) {
            contentType = social.get("mediaType").getAsString();
        }

        /** Image **/
        ImageView imageFeedItemImage = (ImageView) convertView.findViewById(R.id.feed_item_image);
        imageFeedItemImage.setTag(wallPost.getType() + "_" + wallPost.getId());
        if (viewListener != null) {
            imageFeedItemImage.setOnClickListener(viewListener);
        }
        /** Check if post has video or image **/
        if (contentType.equals("link")) {
            // Link posts show "picture" only when it is present and non-empty.
            if (social.has("picture") && !TextUtils.isEmpty(social.get("picture").getAsString())) {
                imageFeedItemImage.setVisibility(View.VISIBLE);
                picasso.load(social.get("picture").getAsString()).into(imageFeedItemImage);
            }
        } else if (contentType.equals("photo")) {
            /** Post contains image **/
            imageFeedItemImage.setVisibility(View.VISIBLE);
            // Photo posts must carry "mediaUrl".
            picasso.load(social.get("mediaUrl").getAsString()).into(imageFeedItemImage);
        } else if (contentType.equals("video")) {
            // Facebook videos use "picture" as their preview. Other video URLs must yield a
            // YouTube id before a still loads. The video marker is shown for every video, even
            // when no preview loaded.
            if (VideoHelper.isFacebookVideo(social.get("mediaUrl").getAsString())) {
                picasso.load(social.get("picture").getAsString()).into(imageFeedItemImage);
                imageFeedItemImage.setVisibility(View.VISIBLE);
            } else {
                /** Post contains video **/
                String videoId = VideoHelper.getYoutubeVideoId(social.get("mediaUrl").getAsString());
                if (videoId != null) {
                    /** Default video **/
                    String imgurl = "http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
                    picasso.load(imgurl).into(imageFeedItemImage);
                    imageFeedItemImage.setVisibility(View.VISIBLE);
                }
            }
            ImageView imageFeedItemVideo = (ImageView) convertView.findViewById(R.id.feed_item_video);
            imageFeedItemVideo.setVisibility(View.VISIBLE);
            imageFeedItemVideo.setTag(wallPost.getType() + "_" + wallPost.getId());
            if (viewListener != null) {
                imageFeedItemVideo.setOnClickListener(viewListener);
            }
        }

        /** Text **/
        String text = "";
        // An empty postBody leaves the text as resetLayout and updateWallShare set it.
        if (social.get("postBody") != null) {
            text = social.get("postBody").getAsString();
        }

        if (text != null && !TextUtils.isEmpty(text)) {
            TextView textFeedItemText = (TextView) convertView.findViewById(R.id.feed_item_text);
            textFeedItemText.setVisibility(View.VISIBLE);
            textFeedItemText.setText(text);
            textFeedItemText.setTag(wallPost.getType() + "_" + wallPost.getId());
            if (openListener != null) {
                textFeedItemText.setOnClickListener(openListener);
            }

        }
    }

    /** Update game item **/
    private void updateMatchItem(final View convertView, final WallPost wallPost) {

        /** Image **/
        ImageView imageFeedItemIcon = (ImageView) convertView.findViewById(R.id.feed_item_icon);
        String iconUrl = wallPost.getIcon().getImage(getContext(), "default");
        if (iconUrl != null) {
            picasso.load(iconUrl).placeholder(R.drawable.justronaldo_feedavatar).into(imageFeedItemIcon);
        } else {
            imageFeedItemIcon.setImageResource(R.drawable.justronaldo_feedavatar);
        }

        /** Game area **/
        LinearLayout layoutFeedItemGameArea = (LinearLayout) convertView.findViewById(R.id.feed_item_game_area);
        // The whole game area carries the "type_id" tag and opens through viewListener.
        layoutFeedItemGameArea.setTag(wallPost.getType() + "_" + wallPost.getId());
        if (viewListener != null) {
            layoutFeedItemGameArea.setOnClickListener(viewListener);
        }

        /** Wall likes **/
        updateWallLikes(convertView, wallPost);

        /** Wall comments **/
        updateWallComments(convertView, wallPost);

        /** Wall share **/
        updateWallShare(convertView, wallPost);

        /** Scores & Date **/
        JsonObject content = wallPost.getContent().getAsJsonObject();
        // Both sections are set in each branch, because a recycled match row may have shown the
        // other match type.
        if (wallPost.getType().equals("performance")) {
            /** Show only scores **/
            LinearLayout layoutFeedItemPrematch = (LinearLayout) convertView.findViewById(R.id.feed_item_prematch);
            layoutFeedItemPrematch.setVisibility(View.GONE);
            LinearLayout layoutFeedItemPerformance = (LinearLayout) convertView.findViewById(R.id.feed_item_performance);
            layoutFeedItemPerformance.setVisibility(View.VISIBLE);

            TextView textFeedItemHometeamScore = (TextView) convertView.findViewById(R.id.feed_item_home_team_score);
            // Appending "" turns the score into text, e.g. 2 becomes "2". A missing score throws.
            textFeedItemHometeamScore.setText(content.get("home_score").getAsInt() + "");
            TextView textFeedItemAwayTeamScore = (TextView) convertView.findViewById(R.id.feed_item_away_team_score);
            textFeedItemAwayTeamScore.setText(content.get("away_score").getAsInt() + "");
        } else {
            LinearLayout layoutFeedItemPrematch = (LinearLayout) convertView.findViewById(R.id.feed_item_prematch);
            layoutFeedItemPrematch.setVisibility(View.VISIBLE);
            LinearLayout layoutFeedItemPerformance = (LinearLayout) convertView.findViewById(R.id.feed_item_performance);
            layoutFeedItemPerformance.setVisibility(View.GONE);

            // The date is parsed once and then formatted three ways: weekday, day with month, and
            // time.
            Date gameDate = DateHelper.parse(content.get("date").getAsString());
            TextView textFeedItemGameWeekDay = (TextView) convertView.findViewById(R.id.feed_item_game_weekday);
            textFeedItemGameWeekDay.setText(DateHelper.parseDateWithFormat(gameDate, "EEEE"));
            TextView textFeedItemGameDate = (TextView) convertView.findViewById(R.id.feed_item_game_date);
            textFeedItemGameDate.setText(DateHelper.parseDateWithFormat(gameDate, "dd MMM"));
            TextView textFeedItemGameTime = (TextView) convertView.findViewById(R.id.feed_item_game_time);
            textFeedItemGameTime.setText(DateHelper.parseDateWithFormat(gameDate, "HH:mm"));
        }

        /** Home Team **/
        JsonObject homeTeam = content.get("home_team").getAsJsonObject();
        TextView textFeedItemHometeamName = (TextView) convertView.findViewById(R.id.feed_item_home_team_name);
        textFeedItemHometeamName.setText(homeTeam.get("name").getAsString());
        ImageView imageFeedItemHometeamImage = (ImageView) convertView.findViewById(R.id.feed_item_home_team_image);
        // The team's "image" object is wrapped in ImageMedia and read with the same "default" key
        // as the post icons.
        String image = new ImageMedia(homeTeam.get("image").getAsJsonObject()).getImage(getContext(), "default");
        // An empty team image URL clears the image view.
        if (!TextUtils.isEmpty(image)) {
            picasso.load(image).into(imageFeedItemHometeamImage);
        } else {
            // Cancelling first stops an earlier load for this view from filling it after it is
            // cleared.
            picasso.cancelRequest(imageFeedItemHometeamImage);
            imageFeedItemHometeamImage.setImageDrawable(null);
        }

        /** Away Team **/
        JsonObject awayTeam = content.get("away_team").getAsJsonObject();
        TextView textFeedItemAwayTeamName = (TextView) convertView.findViewById(R.id.feed_item_away_team_name);
        textFeedItemAwayTeamName.setText(awayTeam.get("name").getAsString());
        ImageView imageFeedItemAwayTeamImage = (ImageView) convertView.findViewById(R.id.feed_item_away_team_image);
        // The same image variable is reused, with the same rule as the home team: an empty URL
        // clears the view.
        image = new ImageMedia(awayTeam.get("image").getAsJsonObject()).getImage(getContext(), "default");
        if (!TextUtils.isEmpty(image)) {
            picasso.load(image).into(imageFeedItemAwayTeamImage);
        } else {
            picasso.cancelRequest(imageFeedItemAwayTeamImage);
            imageFeedItemAwayTeamImage.setImageDrawable(null);
        }
    }

    /* Wall Likes */
    private void updateWallLikes(final View convertView, final WallPost wallPost) {
        /** Likes **/
        final LinearLayout layoutFeedItemLikeArea = (LinearLayout) convertView.findViewById(R.id.feed_item_like_area);
        layoutFeedItemLikeArea.setVisibility(View.VISIBLE);
        layoutFeedItemLikeArea.setTag(wallPost.getType() + "_" + wallPost.getId());
        final ImageView imageFeedItemLike = (ImageView) convertView.findViewById(R.id.feed_item_like);
        boolean userLikes = wallPost.isUserLikes();
        int postLikes = wallPost.getLikes();

        // Cheer posts take user_likes and numberOfLikes from the cheered post, and both keys must
        // exist.
        if (wallPost.getType().equals("cheer-comment") || wallPost.getType().equals("cheer-like")) {
            JsonObject post = wallPost.getContent().getAsJsonObject().get("post").getAsJsonObject();
            userLikes = post.get("user_likes").getAsBoolean();
            postLikes = post.get("numberOfLikes").getAsInt();
        }

        // The selected state and icon are set for both cases, because match rows are not reset.
        if (userLikes) {
            /* like */
            imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
            layoutFeedItemLikeArea.setSelected(true);
        } else {
            imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_grey);
            layoutFeedItemLikeArea.setSelected(false);
        }
        final TextView textFeedItemLikeCount = (TextView) convertView.findViewById(R.id.feed_item_like_count);
        textFeedItemLikeCount.setText(NumberFormat.bigNumber(postLikes));

        if (likeListener != null) {
            // The count is captured at bind time without the user's like. Later clicks show this
            // value plus one when selected, e.g. 5 shows 6 or 5.
            final int finalPostLikes = postLikes - (userLikes ? 1 : 0);
            layoutFeedItemLikeArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Clicks are off only while this handler runs, since they are turned back on
                    // before it returns.
                    layoutFeedItemLikeArea.setClickable(false);
                    layoutFeedItemLikeArea.setSelected(!layoutFeedItemLikeArea.isSelected());
                    if (layoutFeedItemLikeArea.isSelected()) {
                        imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                        textFeedItemLikeCount.setText(NumberFormat.bigNumber(finalPostLikes + 1));
                    } else {
                        imageFeedItemLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_grey);
                        textFeedItemLikeCount.setText(NumberFormat.bigNumber(finalPostLikes));
                    }
                    // likeListener receives the area with its "type_id" tag after the new state is
                    // already shown.
                    likeListener.onClick(v);
                    layoutFeedItemLikeArea.setClickable(true);
                }
            });
        }
    }

    /* Wall comments */
    private void updateWallComments(final View convertView, final WallPost wallPost) {
        LinearLayout layoutFeedItemTextArea = (LinearLayout) convertView.findViewById(R.id.feed_item_comments_area);
        layoutFeedItemTextArea.setVisibility(View.VISIBLE);
        layoutFeedItemTextArea.setTag(wallPost.getType() + "_" + wallPost.getId());
        TextView textFeedItemTextCount = (TextView) convertView.findViewById(R.id.feed_item_comments_count);
        int postComments = wallPost.getComments();
        if (wallPost.getType().equals("cheer-comment") || wallPost.getType().equals("cheer-like")) {
            JsonObject post = wallPost.getContent().getAsJsonObject();
            postComments = post.get("post").getAsJsonObject().get("numberOfComments").getAsInt();
        }
        textFeedItemTextCount.setText(NumberFormat.bigNumber(postComments));

        if (commentListener != null) {
            layoutFeedItemTextArea.setOnClickListener(commentListener);
        }
    }

    /* Wall Share */
    private void updateWallShare(final View convertView, final WallPost wallPost) {
        /** Wall share **/
        ImageView imageFeedItemWallShare = (ImageView) convertView.findViewById(R.id.feed_item_wall_share);
        imageFeedItemWallShare.setVisibility(View.VISIBLE);
        imageFeedItemWallShare.setTag(wallPost.getType() + "_" + wallPost.getId());
        if (shareListener != null) {
            imageFeedItemWallShare.setOnClickListener(shareListener);
        }

        if (wallPost.getAction() != null && !TextUtils.isEmpty(wallPost.getAction())) {
            TextView textFeedItemText = (TextView) convertView.findViewById(R.id.feed_item_text);
            textFeedItemText.setVisibility(View.VISIBLE);
            textFeedItemText.setText(wallPost.getAction());
        } else {
            // For social posts this hiding happens before postBody, which can make the text
            // visible again.
            convertView.findViewById(R.id.feed_item_text).setVisibility(View.GONE);
        }
    }
}
