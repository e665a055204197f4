/*
 * Shows one cached wall post with its paged comments, like, share and retweet controls, and a
 * comment box. onCreate reads the cache key from the arguments and sorts the post into social
 * (Facebook, Twitter or joint), exclusive or plain wall; that choice picks the adapter, endpoints,
 * share toggles and paging direction used afterwards. onViewCreated wires the toggles and send
 * button, draws the post through updatePost and starts a refresh. onRefresh and onScroll request
 * comment pages that return through this class's own Observer methods into the shared comments
 * list, and each new request cancels the previous one.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;
import com.britero.vivaronaldo.core.api.model.social.PostComment;
import com.britero.vivaronaldo.core.api.model.social.SocialWallPostComment;
import com.britero.vivaronaldo.core.api.model.social.WallPost;
import com.britero.vivaronaldo.core.api.model.social.WallPostComment;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.MainActivity;
import com.britero.vivaronaldo.ui.adapter.FeedSocialCommentsAdapter;
import com.britero.vivaronaldo.ui.adapter.FeedWallCommentsAdapter;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.ui.fragment.dialog.VivaRonaldoDialogBuilder;
import com.britero.vivaronaldo.util.DateHelper;
import com.britero.vivaronaldo.util.NumberFormat;
import com.britero.vivaronaldo.util.VideoHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action0;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

/**
 * Acts as its own pull-to-refresh listener, page observer and scroll listener, so every comment
 * page arrives in onNext, onError and onCompleted whether a refresh or a scroll requested it.
 */
public class FeedDetailFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        Observer<List<PostComment>>, AbsListView.OnScrollListener {

    @Inject SocialManager socialManager;
    @Inject UserManager userManager;
    /**
     * Pull-to-refresh wrapper; the header and footer go on its inner ListView in onCreateView.
     */
    @InjectView(R.id.feed_comments_list)
    PullToRefreshListView feedCommentList;
    /**
     * Either the social or the wall comment adapter, chosen in onCreateView. It is always rebuilt
     * from the whole comments list with clear and addAll, never appended to directly.
     */
    ArrayAdapter<PostComment> feedCommentsAdapter;

    @InjectView(R.id.share_layout)
    FrameLayout shareLayout;

    /**
     * Share-target toggles for comments on social posts; onViewCreated shows each one only for
     * post kinds that can use it.
     */
    @InjectView(R.id.btn_facebook)
    ImageButton facebook;
    @InjectView(R.id.btn_twitter)
    ImageButton twitter;

    /**
     * Comment draft. Its length cap switches between 140 and 500 characters with the Twitter
     * toggle.
     */
    @InjectView(R.id.feed_user_comment)
    EditText message;

    @InjectView(R.id.feed_user_comment_send)
    TextView sendComment;

    /**
     * The cached post on screen; onNext replaces it with the cache's current entry for cacheId
     * after every page.
     */
    WallPost post;

    /**
     * No-comments banner from the list header. It is hidden as soon as a stored count, a retweet
     * count or a newly posted comment shows there are comments, and no code here makes it visible
     * again.
     */
    LinearLayout areaNoComments;

    /**
     * Last page request built by onRefresh or onScroll; subscription is its live subscription,
     * cancelled before the next request and in onDestroy.
     */
    private Observable observable;
    private Subscription subscription;
    /**
     * Paging cursor whose meaning depends on the post kind. Wall and exclusive posts count down
     * from the comment total in steps of limit, Twitter counts up from 0, and Facebook holds -1
     * until the first page replaces it with the comment count. Example: a wall post with 57
     * comments starts at 57, then scrolling moves it to 37, 17 and 0.
     */
    private int start = 0;
    /**
     * Page size for every comment request, and also the minimum list item count before onScroll
     * fetches more.
     */
    private int limit = 20;
    /**
     * True while a page request runs, so onScroll starts no second one; onCompleted and onError
     * clear it, onNext does not.
     */
    private boolean loading = false;
    /**
     * Set by onRefresh so that the next onNext discards the loaded comments before adding the new
     * page.
     */
    private boolean reset = false;

    /**
     * Every comment loaded so far. Comments posted from this screen go in at index 0, and pages
     * are appended after them.
     */
    List<PostComment> comments = new ArrayList<>();

    /**
     * Profile read once in onCreate; all Facebook and Twitter connection checks use this snapshot.
     */
    Profile me;

    /**
     * Classification made once in onCreate from the content's socialMediaType: isSocialComments
     * for twitter, facebook or facebook-twitter, isExclusiveComments for exclusive, isJoinPost for
     * facebook-twitter only. service is "twitter" only for pure Twitter posts, "facebook" for the
     * other two social kinds, and empty otherwise.
     */
    boolean isSocialComments = true;
    boolean isExclusiveComments = false;
    boolean isJoinPost = false;
    String service = "";

    /**
     * Footer spinner; onScroll starts its rotation and onNext stops and hides it.
     */
    ImageView loadingImage;
    private Animation rotateAnimation;
    /**
     * Key of this post in the social manager's cached wall map, taken from the "post" argument.
     */
    String cacheId = "";

    @Inject Picasso picasso;
    @Inject EventManager eventManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Requires arguments and a cache entry for this key; without an entry post is null and the
        // next lines throw NullPointerException.
        cacheId = getArguments().getString("post", "");

        LinkedHashMap<String, WallPost> feed = socialManager.getCachedWallPost();
        post = feed.get(cacheId);

        // The content must be a JSON object. A missing socialMediaType leaves socialType null,
        // which sorts the post as a plain wall post below.
        JsonObject social = post.getContent().getAsJsonObject();
        String socialType = null;
        if (social.get("socialMediaType") != null)
            socialType = social.get("socialMediaType").getAsString();

        isSocialComments = (socialType != null &&
                (
                        socialType.equals("twitter") ||
                                socialType.equals("facebook") ||
                                socialType.equals("facebook-twitter")
                )
        );
        // A joint facebook-twitter post gets service "facebook", so it shares the Facebook
        // endpoints and the downward cursor.
        if (isSocialComments) {
            service = "facebook";
            if (socialType.equals("twitter"))
                service = "twitter";
        }
        isExclusiveComments = (
                socialType != null &&
                        socialType.equals("exclusive")
        );
        isJoinPost = (
                socialType != null &&
                        socialType.equals("facebook-twitter")
        );

        // Two full turns around the view's centre every 1.2 seconds, restarting forever until
        // onNext clears it from the footer image.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        // Read once here and never refreshed while the fragment lives, so later connection checks
        // see the profile as it was at creation.
        me = userManager.getProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_feed_detail, container, false);
        // Must run first: everything below uses the bound view fields.
        ButterKnife.inject(this, rootView);

        // The adapter kind follows the classification from onCreate, so onCreate has to have run.
        if (isSocialComments) {
            feedCommentsAdapter = new FeedSocialCommentsAdapter(getActivity(), R.layout.layout_feed_comment_item, new ArrayList<PostComment>());
        } else {
            feedCommentsAdapter = new FeedWallCommentsAdapter(getActivity(), R.layout.layout_feed_comment_item, new ArrayList<PostComment>());
        }

        feedCommentList.setAdapter(feedCommentsAdapter);
        feedCommentList.setOnRefreshListener(this);
        feedCommentList.setOnScrollListener(this);

        // Header and footer are added to the inner ListView, not the wrapper. The header supplies
        // the no-comments area, and the footer the loading image that onScroll shows.
        ListView actualListView = feedCommentList.getRefreshableView();
        View header = inflater.inflate(R.layout.layout_feed_detail_header, null, false);
        areaNoComments = (LinearLayout) header.findViewById(R.id.nocomments_area);

        actualListView.addHeaderView(header);

        View footer = inflater.inflate(R.layout.layout_loading_footer, null, false);
        loadingImage = (ImageView) footer.findViewById(R.id.loading_image);

        actualListView.addFooterView(footer);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initDefaultActionBar(view, R.string.JUST_RONALDO);
        super.initMenuBar(view, "feed");

        // The Facebook toggle appears for Facebook and joint posts. It starts selected only when
        // the user is connected and the activity reports publish permission; the host must be a
        // MainActivity or the cast throws.
        if (isJoinPost || service.equals("facebook")) {
            facebook.setVisibility(View.VISIBLE);
            facebook.setSelected(me.isFacebookConnected() && ((MainActivity) getActivity()).hasFacebookPublishPermission());
            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not connected: only an explanatory dialog, with the toggle unchanged.
                    // Connected without publish permission: a dialog whose positive button
                    // requests it, and the toggle is marked selected at once. Otherwise the tap
                    // just flips the toggle.
                    if (!me.isFacebookConnected()) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_FACEBOOK_NOT_LOGGED, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null);
                        alertDialog.show(getFragmentManager(), "fragment_alert");
                    } else if (me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission()) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((MainActivity) getActivity()).facebookPublishPermission();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.setPositiveText(R.string.OK);
                        alertDialog.show(getFragmentManager(), "fragment_alert");

                        facebook.setSelected(true);
                    } else {
                        facebook.setSelected(!facebook.isSelected());
                    }

                }
            });
        }

        // The Twitter toggle appears for Twitter and joint posts and always starts unselected.
        if (isJoinPost || service.equals("twitter")) {
            twitter.setVisibility(View.VISIBLE);
            twitter.setSelected(false);
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!me.isTwitterConnected()) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_TWITTER_NOT_LOGGED, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null);
                        alertDialog.show(getFragmentManager(), "fragment_alert");
                    } else {
                        // Turning Twitter on caps the draft at 140 characters and cuts a longer
                        // one to its first 140, placing the cursor at the end; turning it off
                        // widens the cap to 500. setFilters replaces any earlier filters. Example:
                        // a 150-character draft keeps characters 0 to 139.
                        twitter.setSelected(!twitter.isSelected());
                        if (twitter.isSelected()) {
                            message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
                            if (message.getText().toString().length() > 140) {
                                message.setText(message.getText().toString().substring(0, 140));
                                message.setSelection(140);
                            }
                        } else
                            message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
                    }
                }
            });

            if (twitter.isSelected())
                message.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        }

        // Text that is empty after trimming does nothing. Otherwise the post kind picks the
        // endpoint: social posts go to Facebook and/or Twitter after connection checks, and
        // exclusive and plain wall posts go to their own comment endpoint.
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(message.getText().toString().trim())) {
                    boolean sendToFacebook = false;
                    boolean sendToTwitter = false;

                    if (isSocialComments) {
                        // A joint post needs at least one toggle on. The toggles then decide the
                        // targets, and the single-service checks below skip it because its service
                        // is "facebook" and the check requires !isJoinPost.
                        if (isJoinPost) {
                            if (!facebook.isSelected() && !twitter.isSelected())
                                return;

                            sendToFacebook = facebook.isSelected();
                            sendToTwitter = twitter.isSelected();
                        }

                        // Pure Facebook posts need a connected profile with publish permission.
                        // Either failure shows a dialog and returns before any progress dialog is
                        // posted.
                        if (service == "facebook" && !isJoinPost) {
                            if (!me.isFacebookConnected()) {
                                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_FACEBOOK_NOT_LOGGED, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }, null);
                                alertDialog.show(getFragmentManager(), "fragment_alert");
                                return;
                            } else if (me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission()) {
                                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((MainActivity) getActivity()).facebookPublishPermission();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.setPositiveText(R.string.OK);
                                alertDialog.show(getFragmentManager(), "fragment_alert");

                                return;
                            } else
                                sendToFacebook = true;
                        }
                        // Pure Twitter posts only need a connected Twitter account.
                        if (service == "twitter") {
                            if (!me.isTwitterConnected()) {
                                AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_TWITTER_NOT_LOGGED, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }, null);
                                alertDialog.show(getFragmentManager(), "fragment_alert");
                                return;
                            } else
                                sendToTwitter = true;
                        }

                        // Posted once even when both a Facebook and a Twitter request follow; each
                        // request's completion or error posts its own hide event.
                        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));

                        if (sendToFacebook) {
                            // fromFragment binds the request to this fragment, delivering on the
                            // main thread and only while it is attached. The text is read at click
                            // time.
                            AndroidObservable.fromFragment(FeedDetailFragment.this, socialManager.commentSocialPost("facebook", post.getId(), message.getText().toString()))
                                    .doOnError(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            bus.post(new HideProgressDialogEvent());
                                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                        }
                                    }).doOnCompleted(new Action0() {
                                @Override
                                public void call() {
                                    // The draft is cleared and the keyboard hidden only on
                                    // completion, so after an error the text stays for another
                                    // try. The error also reaches errorAction after the toast.
                                    bus.post(new HideProgressDialogEvent());

                                    message.setText("");
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(message.getWindowToken(), 0);
                                }
                            }).subscribe(new Action1<SocialWallPostComment>() {
                                @Override
                                public void call(SocialWallPostComment socialWallPostComment) {
                                    // A returned comment goes to the top, the adapter is rebuilt
                                    // from comments, and updatePost(true) shows the cached count
                                    // plus one, because the cached post's count is not changed
                                    // here.
                                    if (socialWallPostComment != null) {
                                        comments.add(0, socialWallPostComment);
                                        areaNoComments.setVisibility(View.GONE);
                                        feedCommentsAdapter.clear();
                                        feedCommentsAdapter.addAll(comments);
                                        feedCommentsAdapter.notifyDataSetChanged();
                                    }
                                    updatePost(true);
                                }
                            }, errorAction);
                        }

                        if (sendToTwitter) {
                            // Twitter replies use the id inside the content's twitter object, not
                            // the wall post id. Without that object no Twitter request is made.
                            JsonObject social = post.getContent().getAsJsonObject();
                            if (social.has("twitter")) {
                                JsonObject t = social.get("twitter").getAsJsonObject();
                                AndroidObservable.fromFragment(FeedDetailFragment.this, socialManager.commentSocialPost("twitter", t.get("id").getAsString(), message.getText().toString()))
                                        .doOnError(new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                bus.post(new HideProgressDialogEvent());
                                                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                            }
                                        }).doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        bus.post(new HideProgressDialogEvent());

                                        message.setText("");
                                        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(message.getWindowToken(), 0);
                                    }
                                }).subscribe(new Action1<SocialWallPostComment>() {
                                    @Override
                                    public void call(SocialWallPostComment socialWallPostComment) {
                                        if (socialWallPostComment != null) {
                                            comments.add(0, socialWallPostComment);
                                            areaNoComments.setVisibility(View.GONE);
                                            feedCommentsAdapter.clear();
                                            feedCommentsAdapter.addAll(comments);
                                            feedCommentsAdapter.notifyDataSetChanged();
                                        }
                                        updatePost(true);
                                    }
                                }, errorAction);
                            }
                        }

                    } else if (isExclusiveComments) {
                        // Exclusive and plain wall comments differ only in the endpoint called;
                        // both return a WallPostComment and update the list and header the same
                        // way as the social branch.
                        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));

                        AndroidObservable.fromFragment(FeedDetailFragment.this, socialManager.commentExclusivePost(post.getId(), message.getText().toString()))
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        bus.post(new HideProgressDialogEvent());
                                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                    }
                                }).doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                bus.post(new HideProgressDialogEvent());

                                message.setText("");
                                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(message.getWindowToken(), 0);
                            }
                        }).subscribe(new Action1<WallPostComment>() {
                            @Override
                            public void call(WallPostComment wallPostComment) {
                                if (wallPostComment != null) {
                                    comments.add(0, wallPostComment);
                                    areaNoComments.setVisibility(View.GONE);
                                    feedCommentsAdapter.clear();
                                    feedCommentsAdapter.addAll(comments);
                                    feedCommentsAdapter.notifyDataSetChanged();
                                }
                                updatePost(true);
                            }
                        }, errorAction);
                    } else {
                        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));

                        AndroidObservable.fromFragment(FeedDetailFragment.this, socialManager.commentWallPost(post.getId(), message.getText().toString()))
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        bus.post(new HideProgressDialogEvent());
                                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                    }
                                }).doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                bus.post(new HideProgressDialogEvent());

                                message.setText("");
                                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(message.getWindowToken(), 0);
                            }
                        }).subscribe(new Action1<WallPostComment>() {
                            @Override
                            public void call(WallPostComment wallPostComment) {
                                if (wallPostComment != null) {
                                    comments.add(0, wallPostComment);
                                    areaNoComments.setVisibility(View.GONE);
                                    feedCommentsAdapter.clear();
                                    feedCommentsAdapter.addAll(comments);
                                    feedCommentsAdapter.notifyDataSetChanged();
                                }
                                updatePost(true);
                            }
                        }, errorAction);
                    }
                }
            }
        });

        // Draws the post with start still 0, then setRefreshing puts the list into refreshing
        // state; the pull-to-refresh library then calls onRefresh, which loads the first page.
        updatePost();
        feedCommentList.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels only the page request; comment, like and share requests are not held in this
        // field.
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void onCompleted() {
        // Runs after onNext has merged the page. It re-enables scroll loading and stops the pull
        // indicator.
        loading = false;
        feedCommentList.onRefreshComplete();
    }

    @Override
    public void onError(Throwable e) {
        // Reports through errorAction, then clears loading so that a later scroll or pull can try
        // again.
        errorAction.call(e);
        loading = false;
        feedCommentList.onRefreshComplete();
    }

    @Override
    public void onNext(List<PostComment> wallPostsComment) {

        // Re-reads the cache on every page so that the header is drawn from the current entry, not
        // the one taken in onCreate.
        LinkedHashMap<String, WallPost> items = socialManager.getCachedWallPost();
        post = items.get(cacheId);

        // For facebook, updateSocialItem turns the -1 cursor into numberOfComments here.
        updatePost();

        // After a pull-to-refresh, the first page replaces everything loaded before, including
        // comments posted from this screen.
        if (reset) {
            reset = false;
            comments.clear();
            feedCommentsAdapter.clear();
        }

        comments.addAll(wallPostsComment);
        feedCommentList.onRefreshComplete();

        // Stops the spinner that onScroll started. When a refresh produced the page, it was not
        // running and this only hides it.
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);

        // Apart from a refresh, an empty page leaves the adapter as it is. The cursor moves only in onScroll.
        if (wallPostsComment != null && !wallPostsComment.isEmpty()) {
            feedCommentsAdapter.clear();
            feedCommentsAdapter.addAll(comments);
            feedCommentsAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loading = true;
        // reset makes the next onNext replace the list; loading blocks scroll loads until this
        // page ends.
        reset = true;

        // Cancels any running scroll load so that its page cannot arrive after the refreshed one.
        if (subscription != null)
            subscription.unsubscribe();

        // The cursor starts from the post's comment count and each branch adjusts it. Twitter
        // restarts at 0. Facebook asks for comments since "now" and sets -1 as a marker. Exclusive
        // posts prefer numberOfComments from the content. For wall and exclusive posts, 0 becomes
        // 100. Example: a wall post with 0 comments requests offset 100 with limit 20.
        start = post.getComments();
        if (isSocialComments) {
            String since = "0";
            if (service.equals("facebook")) {
                since = "now";
                start = -1;
            } else
                start = 0;
            // Social requests send "0" in the third slot and the since value in the fourth;
            // onScroll later puts the cursor text in that fourth slot.
            observable = socialManager.getSocialWallPostComments(service, post.getId(), "0", since, limit);

        } else if (isExclusiveComments) {
            JsonObject social = post.getContent().getAsJsonObject();
            if (social.has("numberOfComments"))
                start = social.get("numberOfComments").getAsInt();

            if (start == 0)
                start = 100;

            observable = socialManager.getExclusiveWallPostComments(post.getId(), start, limit);
        } else {
            if (start == 0)
                start = 100;

            observable = socialManager.getWallPostComments(post.getId(), start, limit);
        }
        // The fragment observes its own request, so results arrive in onNext, onError and
        // onCompleted.
        subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean loadMore = false;
        // A new page loads only when none is running, the list has at least limit items, the
        // cursor can still move (Twitter always, others while start > 0), and the last visible row
        // is within 5 of the end. Example: 25 items, first visible 15 and 6 visible gives 21 >=
        // 20, so a page is requested.
        if (!loading && totalItemCount >= limit && (service.equals("twitter") || start > 0) &&
                (firstVisibleItem + visibleItemCount) >= (totalItemCount - 5))
            loadMore = true;

        if (loadMore) {
            loading = true;

            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(rotateAnimation);

            if (subscription != null)
                subscription.unsubscribe();

            // Twitter moves forward by limit and the others move back, clamped at 0. Example: a
            // Facebook post with 12 comments goes from 12 to 0 after one load, and the start > 0
            // test then stops further loads.
            if (service.equals("twitter"))
                start = start + limit;
            else
                start = start - limit;

            if (start < 0)
                start = 0;

            // Social posts pass the cursor as text in the since slot; wall and exclusive posts
            // pass it as the offset.
            if (isSocialComments)
                observable = socialManager.getSocialWallPostComments(service, post.getId(), "0", start + "", limit);
            else if (isExclusiveComments) {
                observable = socialManager.getExclusiveWallPostComments(post.getId(), start, limit);
            } else {
                observable = socialManager.getWallPostComments(post.getId(), start, limit);
            }
            subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);
        }
    }

    private void updatePost() {
        updatePost(false);
    }

    /**
     * Redraws the post area inside the fragment's view from the current post, so the view must
     * exist. increment adds one to the displayed comment count only, after the user posts a
     * comment.
     */
    private void updatePost(boolean increment) {
        View view = getView();

        TextView text;

        text = (TextView) view.findViewById(R.id.feed_item_date);
        text.setText(DateHelper.timeAgo(post.getDate()));

        // Match kinds draw as a match card and social posts from their social counters; every
        // other type draws as a generic wall item.
        if (post.getType().equals("prematch") || post.getType().equals("new-prematch") || post.getType().equals("performance")) {
            updateMatchItem(view, increment);
        } else if (post.getType().equals("social")) {
            updateSocialItem(view, increment);
        } else {
            updateItem(view, increment);
        }
    }

    private void updateItem(View convertView, boolean increment) {

        // The action text is set only when non-empty; otherwise the text view keeps its current
        // state.
        if (post.getAction() != null && !TextUtils.isEmpty(post.getAction())) {
            TextView text = (TextView) convertView.findViewById(R.id.feed_item_text);
            text.setVisibility(View.VISIBLE);
            text.setText(post.getAction());

            text.setTag(post.getType() + "_" + post.getId());
        }

        JsonObject content = post.getContent().getAsJsonObject();

        updateWallLikes(convertView);
        updateWallComments(convertView, increment);
        updateWallShare(convertView);

        ImageView image = (ImageView) convertView.findViewById(R.id.feed_item_image);
        image.setTag(post.getType() + "_" + post.getId());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPost(v);
            }
        });

        // Photo URLs load directly. Video URLs load a YouTube thumbnail and show the play icon
        // only when VideoHelper finds a video id; otherwise the image is left as it was.
        if (content.has("type") && (content.get("type").getAsString().equals("video") || content.get("type").getAsString().equals("photo"))) {
            if (content.has("url")) {
                if (content.get("type").getAsString().equals("photo")) {
                    image.setVisibility(View.VISIBLE);
                    picasso.load(content.get("url").getAsString()).into(image);
                } else {
                    String videoId = VideoHelper.getYoutubeVideoId(content.get("url").getAsString());
                    if (videoId != null) {
                        image.setVisibility(View.VISIBLE);
                        String thumb = "http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
                        picasso.load(thumb).into(image);

                        ImageView videoIcon = (ImageView) convertView.findViewById(R.id.feed_item_video);
                        videoIcon.setVisibility(View.VISIBLE);
                        videoIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPost(v);
                            }
                        });
                    }
                }
            }
        } else if (post.getType().equals("cheer-comment") || post.getType().equals("cheer-like")) {
            // Cheer posts wrap the original post under "post". Its mediaType picks mediaUrl for
            // photos and picture for anything else, and no mediaType means no image.
            JsonObject cheerPost = content.get("post").getAsJsonObject();
            if (cheerPost.has("mediaType")) {
                if (cheerPost.get("mediaType").getAsString().equals("photo")) {
                    picasso.load(cheerPost.get("mediaUrl").getAsString()).into(image);
                } else {
                    picasso.load(cheerPost.get("picture").getAsString()).into(image);
                }
                image.setVisibility(View.VISIBLE);
            }

            // Only the liked look is set here. Otherwise the state drawn earlier by
            // updateWallLikes stays.
            if (cheerPost.has("user_likes") && cheerPost.get("user_likes").getAsBoolean()) {
                LinearLayout areaLike = (LinearLayout) convertView.findViewById(R.id.feed_item_like_area);
                ImageView imageLike = (ImageView) convertView.findViewById(R.id.feed_item_like);
                imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                areaLike.setSelected(true);
            }
        } else if (post.getType().equals("user-gift") || post.getType().equals("friend")) {
            // user-gift and friend posts show the user's picture when the content has a non-empty
            // one.
            if (content.has("picture")) {
                String userPicture = content.get("picture").getAsString();
                if (!TextUtils.isEmpty(userPicture)) {
                    image.setVisibility(View.VISIBLE);
                    picasso.load(userPicture).into(image);
                }
            }
        }
    }

    /**
     * Each block is keyed on socialMediaType. A joint post gets like, comment, share and tweet
     * areas; a Facebook post the first three; a Twitter post only the tweet area; an exclusive
     * post likes, comments, the exclusive badge and the wall share icon. The media and body at the
     * end apply to every kind.
     */
    private void updateSocialItem(View convertView, boolean increment) {
        JsonObject social = post.getContent().getAsJsonObject();
        String socialType = null;
        if (social.get("socialMediaType") != null) {
            socialType = social.get("socialMediaType").getAsString();
        }

        if (socialType != null && socialType.equals("exclusive")) {
            LinearLayout areaExclusive = (LinearLayout) convertView.findViewById(R.id.feed_item_exclusive_layout);
            areaExclusive.setVisibility(View.VISIBLE);

            updateWallShare(convertView);
        }

        if (socialType != null && (socialType.equals("exclusive") || socialType.equals("facebook") || socialType.equals("facebook-twitter"))) {
            final LinearLayout areaLike = (LinearLayout) convertView.findViewById(R.id.feed_item_like_area);
            areaLike.setVisibility(View.VISIBLE);
            areaLike.setTag(post.getType() + "_" + post.getId());

            final ImageView imageLike = (ImageView) convertView.findViewById(R.id.feed_item_like);

            final TextView textLike = (TextView) convertView.findViewById(R.id.feed_item_like_count);
            // These types require numberOfLikes and numberOfComments in the content; a missing one
            // makes get return null and getAsInt throw.
            textLike.setText(NumberFormat.bigNumber(social.get("numberOfLikes").getAsInt()));

            if (social.has("user_likes") && social.get("user_likes").getAsBoolean()) {
                imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                areaLike.setSelected(true);
            }

            // On a tap, the shown count is the stored count plus or minus one according to the new
            // selection. likePost then updates the stored values and calls the server.
            areaLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaLike.setSelected(!areaLike.isSelected());

                    if (areaLike.isSelected()) {
                        imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                        textLike.setText(NumberFormat.bigNumber(social.get("numberOfLikes").getAsInt() + 1));
                    } else {
                        imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_grey);
                        textLike.setText(NumberFormat.bigNumber(social.get("numberOfLikes").getAsInt() - 1));
                    }

                    likePost(v);
                }
            });

            LinearLayout areaComments = (LinearLayout) convertView.findViewById(R.id.feed_item_comments_area);
            areaComments.setVisibility(View.VISIBLE);
            areaComments.setTag(post.getType() + "_" + post.getId());

            TextView textComments = (TextView) convertView.findViewById(R.id.feed_item_comments_count);
            // increment shows one more than the cached count after the user posts a comment.
            textComments.setText(NumberFormat.bigNumber(social.get("numberOfComments").getAsInt() + (increment ? 1 : 0)));
            if (social.get("numberOfComments").getAsInt() > 0)
                areaNoComments.setVisibility(View.GONE);

            // The -1 marker exists only after onRefresh for a Facebook or joint post. Replacing it
            // with the count lets onScroll count down from there; a count of 0 leaves start at 0,
            // so scroll loading stays off.
            if (start < 0) {
                start = social.get("numberOfComments").getAsInt();
            }
        }

        // The share area opens the Facebook share flow and appears only for Facebook and joint
        // posts.
        if (socialType != null && (socialType.equals("facebook") || socialType.equals("facebook-twitter"))) {
            LinearLayout areaShare = (LinearLayout) convertView.findViewById(R.id.feed_item_share_area);
            areaShare.setVisibility(View.VISIBLE);
            areaShare.setTag(post.getType() + "_" + post.getId());

            TextView textShare = (TextView) convertView.findViewById(R.id.feed_item_share_count);
            textShare.setText(NumberFormat.bigNumber(social.get("numberOfShares").getAsInt()));

            areaShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    facebookSharePost(v);
                }
            });
        }

        if (socialType != null && (socialType.equals("twitter") || socialType.equals("facebook-twitter"))) {
            final LinearLayout areaTweet = (LinearLayout) convertView.findViewById(R.id.feed_item_tweet_area);
            areaTweet.setVisibility(View.VISIBLE);
            areaTweet.setTag(post.getType() + "_" + post.getId());

            final ImageView imageTweet = (ImageView) convertView.findViewById(R.id.feed_item_tweet);
            TextView textTweet = (TextView) convertView.findViewById(R.id.feed_item_tweet_count);
            int numberOfReTweets = 0;
            // Pure Twitter posts keep their counters at the top level and joint posts inside the
            // twitter object. A non-empty currentUserRetweet marks the user's own retweet, and
            // top-level retweets above 0 also hide the no-comments banner.
            if (social.has("numberOfReTweets")) {
                numberOfReTweets = social.get("numberOfReTweets").getAsInt();
                if (numberOfReTweets > 0)
                    areaNoComments.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(social.get("currentUserRetweet").getAsString()))
                    imageTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_orange);
            } else {
                if (social.has("twitter")) {
                    JsonObject t = social.get("twitter").getAsJsonObject();
                    numberOfReTweets = t.get("numberOfReTweets").getAsInt();
                    if (!TextUtils.isEmpty(t.get("currentUserRetweet").getAsString()))
                        imageTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_orange);
                }
            }
            textTweet.setText(NumberFormat.bigNumber(numberOfReTweets));

            // Only the icon flips here; retweetPost does the connection check, updates the cached
            // flag and sends the request.
            areaTweet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaTweet.setSelected(!areaTweet.isSelected());

                    if (areaTweet.isSelected()) {
                        imageTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_orange);
                    } else {
                        imageTweet.setImageResource(R.drawable.justronaldo_icons_jr_jr_twitter_grey);
                    }

                    retweetPost(v);
                }
            });
        }

        // A missing mediaType counts as empty, so no image or video icon is set up.
        String mediaType = ((social.get("mediaType") != null) ? social.get("mediaType").getAsString() : "");

        final ImageView image = (ImageView) convertView.findViewById(R.id.feed_item_image);
        image.setTag(post.getType() + "_" + post.getId());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPost(v);
            }
        });

        if (mediaType.equals("link")) {
            if (social.has("picture") && !TextUtils.isEmpty(social.get("picture").getAsString())) {
                image.setVisibility(View.VISIBLE);
                picasso.load(social.get("picture").getAsString()).into(image);
            }
        } else if (mediaType.equals("photo")) {
            image.setVisibility(View.VISIBLE);
            picasso.load(social.get("mediaUrl").getAsString()).into(image);
        } else if (mediaType.equals("video")) {
            // Facebook videos use the content's picture. Others get a YouTube thumbnail if a video
            // id can be found. The play icon shows for every video either way.
            if (VideoHelper.isFacebookVideo(social.get("mediaUrl").getAsString())) {
                picasso.load(social.get("picture").getAsString()).into(image);
                image.setVisibility(View.VISIBLE);
            } else {
                String videoId = VideoHelper.getYoutubeVideoId(social.get("mediaUrl").getAsString());
                if (videoId != null) {
                    String thumb = "http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
                    picasso.load(thumb).into(image);
                    image.setVisibility(View.VISIBLE);
                }
            }

            ImageView videoIcon = (ImageView) convertView.findViewById(R.id.feed_item_video);
            videoIcon.setVisibility(View.VISIBLE);
            videoIcon.setTag(post.getType() + "_" + post.getId());
            videoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPost(v);
                }
            });
        }

        // The body text appears only when present and non-empty; a missing field counts as empty.
        String postBody = ((social.get("postBody") != null) ? social.get("postBody").getAsString() : "");
        if (postBody != null && !TextUtils.isEmpty(postBody)) {
            TextView text = (TextView) convertView.findViewById(R.id.feed_item_text);
            text.setVisibility(View.VISIBLE);
            text.setText(postBody);
        }
    }

    /**
     * Both match kinds show team names and images. Performance posts add the final score, and the
     * prematch kinds the weekday, date and time parsed from the content's date. The content must
     * hold home_team and away_team objects with name and image, plus the fields for the chosen
     * kind.
     */
    private void updateMatchItem(View convertView, boolean increment) {

        LinearLayout areaGame = (LinearLayout) convertView.findViewById(R.id.feed_item_game_area);
        areaGame.setVisibility(View.VISIBLE);
        areaGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPost(v);
            }
        });

        updateWallLikes(convertView);
        updateWallComments(convertView, increment);
        updateWallShare(convertView);

        JsonObject game = post.getContent().getAsJsonObject();

        // The prematch and performance blocks are switched explicitly both ways, so neither
        // depends on the layout's default visibility.
        if (post.getType().equals("performance")) {
            LinearLayout prematch = (LinearLayout) convertView.findViewById(R.id.feed_item_prematch);
            prematch.setVisibility(View.GONE);

            LinearLayout performance = (LinearLayout) convertView.findViewById(R.id.feed_item_performance);
            performance.setVisibility(View.VISIBLE);

            TextView homeScore = (TextView) convertView.findViewById(R.id.feed_item_home_team_score);
            homeScore.setText(game.get("home_score").getAsInt() + "");

            TextView awayScore = (TextView) convertView.findViewById(R.id.feed_item_away_team_score);
            awayScore.setText(game.get("away_score").getAsInt() + "");
        } else {
            LinearLayout prematch = (LinearLayout) convertView.findViewById(R.id.feed_item_prematch);
            prematch.setVisibility(View.VISIBLE);

            LinearLayout performance = (LinearLayout) convertView.findViewById(R.id.feed_item_performance);
            performance.setVisibility(View.GONE);

            // Weekday, day and month, and 24-hour time all come from this one parsed date.
            // Example: a date parsed as a Tuesday evening shows the weekday name, "05 Mar"-style
            // date and "20:45"-style time.
            Date date = DateHelper.parse(game.get("date").getAsString());

            TextView gameWeekday = (TextView) convertView.findViewById(R.id.feed_item_game_weekday);
            gameWeekday.setText(DateHelper.parseDateWithFormat(date, "EEEE"));

            TextView gameDate = (TextView) convertView.findViewById(R.id.feed_item_game_date);
            gameDate.setText(DateHelper.parseDateWithFormat(date, "dd MMM"));

            TextView gameTime = (TextView) convertView.findViewById(R.id.feed_item_game_time);
            gameTime.setText(DateHelper.parseDateWithFormat(date, "HH:mm"));
        }

        JsonObject homeTeam = game.get("home_team").getAsJsonObject();
        TextView homeName = (TextView) convertView.findViewById(R.id.feed_item_home_team_name);
        homeName.setText(homeTeam.get("name").getAsString());

        ImageView homeImage = (ImageView) convertView.findViewById(R.id.feed_item_home_team_image);
        // ImageMedia picks the "default" image for this activity; an empty URL leaves the team
        // image unchanged.
        String imageUrl = new ImageMedia(homeTeam.get("image").getAsJsonObject()).getImage(getActivity(), "default");
        if (!TextUtils.isEmpty(imageUrl))
            picasso.load(imageUrl).into(homeImage);

        JsonObject awayTeam = game.get("away_team").getAsJsonObject();
        TextView awayName = (TextView) convertView.findViewById(R.id.feed_item_away_team_name);
        awayName.setText(awayTeam.get("name").getAsString());

        ImageView awayImage = (ImageView) convertView.findViewById(R.id.feed_item_away_team_image);
        imageUrl = new ImageMedia(awayTeam.get("image").getAsJsonObject()).getImage(getActivity(), "default");
        if (!TextUtils.isEmpty(imageUrl))
            picasso.load(imageUrl).into(awayImage);
    }

    private void updateWallLikes(View convertView) {
        final LinearLayout areaLike = (LinearLayout) convertView.findViewById(R.id.feed_item_like_area);
        areaLike.setVisibility(View.VISIBLE);
        areaLike.setTag(post.getType() + "_" + post.getId());

        final ImageView imageLike = (ImageView) convertView.findViewById(R.id.feed_item_like);
        // Only the liked look is set; an unliked post keeps the layout's default look.
        if (post.isUserLikes()) {
            imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
            areaLike.setSelected(true);
        }

        final TextView textLike = (TextView) convertView.findViewById(R.id.feed_item_like_count);
        textLike.setText(NumberFormat.bigNumber(post.getLikes()));

        // The shown count is post.getLikes() plus or minus one, read before likePost changes it.
        // Example: 10 likes, tap to like: it shows 11 and likePost stores 11; tap again: it shows
        // 10 and likePost stores 10.
        areaLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaLike.setSelected(!areaLike.isSelected());

                if (areaLike.isSelected()) {
                    imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                    textLike.setText(NumberFormat.bigNumber(post.getLikes() + 1));
                } else {
                    imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_grey);
                    textLike.setText(NumberFormat.bigNumber(post.getLikes() - 1));
                }

                likePost(v);
            }
        });
    }

    private void updateWallComments(View convertView, boolean increment) {
        LinearLayout areaComments = (LinearLayout) convertView.findViewById(R.id.feed_item_comments_area);
        areaComments.setVisibility(View.VISIBLE);
        areaComments.setTag(post.getType() + "_" + post.getId());

        TextView textComments = (TextView) convertView.findViewById(R.id.feed_item_comments_count);
        // Example: a post storing 3 comments shows 4 right after the user posts, until the next
        // page redraws it from the cache.
        textComments.setText(NumberFormat.bigNumber(post.getComments() + (increment ? 1 : 0)));
        // Only a stored count above zero hides the banner; the increment alone does not.
        if (post.getComments() > 0)
            areaNoComments.setVisibility(View.GONE);
    }

    /**
     * The share icon opens the system share chooser through sharePost. The action text is set
     * again here because social exclusive posts reach this without updateItem.
     */
    private void updateWallShare(View convertView) {
        ImageView imageWallShare = (ImageView) convertView.findViewById(R.id.feed_item_wall_share);
        imageWallShare.setVisibility(View.VISIBLE);
        imageWallShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePost(v);
            }
        });

        if (post.getAction() != null && !TextUtils.isEmpty(post.getAction())) {
            TextView text = (TextView) convertView.findViewById(R.id.feed_item_text);
            text.setVisibility(View.VISIBLE);
            text.setText(post.getAction());
        }
    }

    /**
     * The tapped view is not used; the current post decides everything. Social and media posts
     * launch an ACTION_VIEW intent, match kinds move to the pre-match or live match screen, and
     * user-gift or friend posts open that user's profile.
     */
    private void viewPost(View v) {
        if (post.getType().equals("social")) {
            JsonObject social = post.getContent().getAsJsonObject();
            String mediaType = ((social.get("mediaType") != null) ? social.get("mediaType").getAsString() : "");

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            String mimeType = null;
            // Every social post reaching this point needs mediaUrl, even link posts. Videos that
            // are not Facebook videos get a null type, so they resolve by URI alone, and any other
            // mediaType leaves the intent without data.
            String url = social.get("mediaUrl").getAsString();
            if (mediaType.equals("photo")) {
                intent.setDataAndType(Uri.parse(url), "image/*");
            } else if (mediaType.equals("video")) {
                intent.setDataAndType(Uri.parse(url), VideoHelper.isFacebookVideo(url) ? "video/*" : mimeType);
            } else if (mediaType.equals("link")) {
                intent.setData(Uri.parse(url));
            }

            // startActivity throws ActivityNotFoundException when no app handles the intent; the
            // exception is logged and the tap has no effect.
            try {
                startActivity(intent);
            } catch (Exception ex) {
                Timber.e(ex, "Error starting intent");
            }
        } else if (post.getType().equals("prematch") || post.getType().equals("new-prematch")) {
            goToFragment(new PreMatchFragment());
        } else if (post.getType().equals("performance")) {
            goToFragment(new LiveMatchFragment());
        } else {
            JsonObject content = post.getContent().getAsJsonObject();
            if (content.has("type") && (content.get("type").getAsString().equals("video") || content.get("type").getAsString().equals("photo"))) {
                if (content.has("url")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    String mimeType = null;
                    String url = content.get("url").getAsString();
                    if (content.get("type").getAsString().equals("photo")) {
                        intent.setDataAndType(Uri.parse(url), "image/*");
                    } else {
                        intent.setDataAndType(Uri.parse(url), VideoHelper.isFacebookVideo(url) ? "video/*" : mimeType);
                    }

                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        Timber.e(ex, "Error starting intent");
                    }
                }
            } else if (post.getType().equals("cheer-comment") || post.getType().equals("cheer-like")) {
                // Any cheer mediaType other than photo opens mediaUrl as video.
                JsonObject cheerPost = content.get("post").getAsJsonObject();
                if (cheerPost.has("mediaType")) {
                    String type = cheerPost.get("mediaType").getAsString();

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    if (type.equals("photo")) {
                        intent.setDataAndType(Uri.parse(cheerPost.get("mediaUrl").getAsString()), "image/*");
                    } else {
                        intent.setDataAndType(Uri.parse(cheerPost.get("mediaUrl").getAsString()), "video/*");
                    }

                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                        Timber.e(ex, "Error starting intent");
                    }
                }
            } else if (post.getType().equals("user-gift") || post.getType().equals("friend")) {
                // The profile screen needs the content's id and name.
                Bundle args = new Bundle();
                args.putString("userId", "" + content.get("id").getAsString());
                args.putString("name", content.get("name").getAsString());
                ProfileFragment fragment = new ProfileFragment();
                fragment.setArguments(args);
                goToFragment(fragment);
            }
        }
    }

    /**
     * The like is flipped in memory first, then the matching endpoint is called: exclusive or
     * Facebook for social posts, the event entry endpoint for cheer posts, the wall endpoint
     * otherwise. A response status of 1 writes the changed post back into the social manager's
     * cache; other statuses leave the cache as it was.
     */
    private void likePost(View v) {
        Observable<JsonResponse> likeObservable = null;
        if (post.getType().equals("social")) {
            JsonObject social = post.getContent().getAsJsonObject();

            String socialType = null;
            if (social.get("socialMediaType") != null)
                socialType = social.get("socialMediaType").getAsString();

            // Toggle the current like state
            boolean likes = !(social.has("user_likes") && social.get("user_likes").getAsBoolean());
            int numberOfLikes = social.get("numberOfLikes").getAsInt();

            // Example: 41 likes with no user_likes field becomes 42 with user_likes true.
            social.add("numberOfLikes", new JsonPrimitive(numberOfLikes + (likes ? 1 : -1)));
            post.setContent(social);

            social.add("user_likes", new JsonPrimitive(likes));
            post.setContent(social);

            if (socialType != null && socialType.equals("exclusive")) {
                likeObservable = socialManager.likeExclusivePost(post.getId(), likes);
            } else {
                // Non-exclusive social likes go to Facebook and need a connected profile with
                // publish permission; each failure shows a dialog and returns without a request.
                if (!me.isFacebookConnected()) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_FACEBOOK_NOT_LOGGED, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);
                    alertDialog.show(getFragmentManager(), "fragment_alert");
                    return;
                } else if (me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission()) {
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((MainActivity) getActivity()).facebookPublishPermission();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setPositiveText(R.string.OK);
                    alertDialog.show(getFragmentManager(), "fragment_alert");

                    return;
                } else {
                    likeObservable = socialManager.likeFacebookPost(post.getId(), likes);
                }
            }
        } else if (post.getType().equals("cheer-comment") || post.getType().equals("cheer-like")) {
            JsonObject content = post.getContent().getAsJsonObject();
            JsonObject cheerPost = content.get("post").getAsJsonObject();

            // Cheer posts keep the like both in the nested post and in the wall post's total. The
            // request uses the content's id, not the wall post id, and the nested post must
            // contain user_likes.
            boolean likes = !cheerPost.get("user_likes").getAsBoolean();
            cheerPost.add("user_likes", new JsonPrimitive(likes));
            int numberOfLikes = cheerPost.get("numberOfLikes").getAsInt();
            cheerPost.add("numberOfLikes", new JsonPrimitive(numberOfLikes + (likes ? 1 : -1)));
            post.setLikes(post.getLikes() + (likes ? 1 : -1));
            likeObservable = eventManager.likeEventEntry(content.get("id").getAsString(), likes);
        } else {
            boolean likes = !post.isUserLikes();
            post.setUserLikes(likes);
            post.setLikes(post.getLikes() + (likes ? 1 : -1));
            likeObservable = socialManager.likeWallPost(post.getId(), likes);
        }

        if (likeObservable != null) {
            // The map step does the cache write on the response. The subscriber ignores the
            // result, and errors go to errorAction.
            likeObservable.map(new Func1<JsonResponse, List<WallPost>>() {
                @Override
                public List<WallPost> call(JsonResponse jsonResponse) {
                    List<WallPost> cache;
                    if (jsonResponse.getStatus() == 1) {
                        cache = socialManager.updateCachedWallPost(post);

                    } else
                        cache = null;

                    return cache;
                }
            }).subscribe(new Action1<List<WallPost>>() {
                @Override
                public void call(List<WallPost> wallPosts) {
                }
            }, errorAction);
        }
    }

    /**
     * Asks the server for a share URL for this wall post and opens the system share chooser with
     * the app name as subject. The progress dialog is hidden on success, on a null URL and on
     * error.
     */
    private void sharePost(View v) {
        bus.post(new ShowProgressDialogEvent(R.string.GENERATING_LINK, R.string.GENERATING_LINK));
        socialManager.getShareUrl("wall", post.getId()).subscribe(new Action1<String>() {
            @Override
            public void call(String share_url) {
                bus.post(new HideProgressDialogEvent());

                if (share_url != null) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, share_url);
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.SHARE)));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                bus.post(new HideProgressDialogEvent());
                Toast.makeText(getActivity(),
                        R.string.REGISTER_GENERIC_ERROR,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void facebookSharePost(View v) {
        if (!me.isFacebookConnected()) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_FACEBOOK_NOT_LOGGED, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
            alertDialog.show(getFragmentManager(), "fragment_alert");
        } else if (me.isFacebookConnected() && !((MainActivity) getActivity()).hasFacebookPublishPermission()) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.CONNECT_FACEBOOK_PUBLISH_DESC, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((MainActivity) getActivity()).facebookPublishPermission();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.setPositiveText(R.string.OK);
            alertDialog.show(getFragmentManager(), "fragment_alert");

            // Marks the Facebook send toggle selected, as its own click handler does for the same
            // case.
            facebook.setSelected(true);
        } else {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View messageView = inflater.inflate(R.layout.layout_message_picker, null);
            // This local EditText belongs to the dialog's view and hides the comment box field of
            // the same name inside this branch.
            final EditText message = (EditText) messageView.findViewById(R.id.fbmessage);

            VivaRonaldoDialogBuilder alertDialogBuilder = new VivaRonaldoDialogBuilder(getActivity());

            alertDialogBuilder.setDividerColor(getResources().getColor(R.color.orange));
            alertDialogBuilder.setTitleColor(getResources().getColor(R.color.orange));

            alertDialogBuilder.setTitle(R.string.SHARE_ON_FB);
            alertDialogBuilder.setMessage(R.string.SHARE_ON_FB_MESSAGE);
            alertDialogBuilder.setCustomView(messageView);

            alertDialogBuilder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The share message is read when OK is pressed. The response is ignored, and
                    // errors go to errorAction.
                    socialManager.shareFacebookPost(post.getId(), message.getText().toString()).subscribe(new Action1<JsonResponse>() {
                        @Override
                        public void call(JsonResponse jsonResponse) {
                        }
                    }, errorAction);

                    dialog.dismiss();
                }
            });
            alertDialogBuilder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            // Shows the keyboard for the dialog's text field once the dialog is on screen.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(message, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            alertDialog.show();
        }

    }

    /**
     * Without a Twitter connection only a dialog shows. Otherwise, for pure Twitter and joint
     * posts, the cached currentUserRetweet flag flips: at the top level for Twitter, inside the
     * twitter object for joint posts. Then the retweet or undo endpoint is called with the wall
     * post id, and status 1 writes the post back to the cache.
     */
    private void retweetPost(View v) {
        if (!me.isTwitterConnected()) {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.SHARE, R.string.SOCIAL_TWITTER_NOT_LOGGED, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, null);
            alertDialog.show(getFragmentManager(), "fragment_alert");
        } else if (post.getType().equals("social")) {
            JsonObject social = post.getContent().getAsJsonObject();

            String socialType = null;
            if (social.get("socialMediaType") != null)
                socialType = social.get("socialMediaType").getAsString();

            if (socialType != null && (socialType.equals("twitter") || socialType.equals("facebook-twitter"))) {
                boolean newReTweet = true;

                // Example: "" becomes "1" and retweetPost is called; a non-empty value becomes ""
                // and destroyRetweetPost is called.
                if (socialType.equals("twitter")) {
                    if (!TextUtils.isEmpty(social.get("currentUserRetweet").getAsString())) {
                        social.add("currentUserRetweet", new JsonPrimitive(""));
                        newReTweet = false;
                    } else
                        social.add("currentUserRetweet", new JsonPrimitive("1"));

                } else {
                    if (social.has("twitter")) {
                        JsonObject t = social.get("twitter").getAsJsonObject();
                        if (!TextUtils.isEmpty(t.get("currentUserRetweet").getAsString())) {
                            t.add("currentUserRetweet", new JsonPrimitive(""));
                            newReTweet = false;
                        } else
                            t.add("currentUserRetweet", new JsonPrimitive("1"));
                    }
                }

                // A joint post without a twitter object keeps newReTweet true and still sends a
                // retweet.
                if (newReTweet) {
                    socialManager.retweetPost(post.getId()).map(new Func1<JsonResponse, List<WallPost>>() {
                        @Override
                        public List<WallPost> call(JsonResponse jsonResponse) {
                            List<WallPost> cache;
                            if (jsonResponse.getStatus() == 1) {
                                cache = socialManager.updateCachedWallPost(post);
                            } else
                                cache = null;

                            return cache;
                        }
                    })
                            .subscribe(new Action1<List<WallPost>>() {
                                @Override
                                public void call(List<WallPost> wallPosts) {
                                }
                            }, errorAction);
                } else {
                    socialManager.destroyRetweetPost(post.getId()).map(new Func1<JsonResponse, List<WallPost>>() {
                        @Override
                        public List<WallPost> call(JsonResponse jsonResponse) {
                            List<WallPost> cache;
                            if (jsonResponse.getStatus() == 1) {
                                cache = socialManager.updateCachedWallPost(post);
                            } else
                                cache = null;

                            return cache;
                        }
                    })
                            .subscribe(new Action1<List<WallPost>>() {
                                @Override
                                public void call(List<WallPost> wallPosts) {
                                }
                            }, errorAction);
                }
            }
        }
    }

}
