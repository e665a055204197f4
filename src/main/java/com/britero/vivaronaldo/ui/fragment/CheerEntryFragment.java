/*
 * Shows one cheer entry, its post header and a paged, pull-to-refresh list of comments, and lets
 * the user like, share, open, comment on, remove or flag it. onCreate reads type, past and id from
 * the arguments and takes the entry from the EventManager cache, backing out when none is found.
 * onCreateView binds the views and adds a header and a loading footer; onViewCreated wires the
 * buttons, fills the header through updatePost and starts a refresh. Comment pages reach this
 * fragment through its Observer methods, with start, limit, loading and reset shared by onRefresh,
 * onScroll and onNext. Likes change the cached post at once and are put back if the request fails.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.EventManager;
import com.britero.vivaronaldo.core.api.SocialManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.JsonResponse;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntry;
import com.britero.vivaronaldo.core.api.model.cheer.CheerEventEntryComment;
import com.britero.vivaronaldo.core.api.model.cheer.CheerPost;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.ui.adapter.CheerCommentsAdapter;
import com.britero.vivaronaldo.ui.events.HideProgressDialogEvent;
import com.britero.vivaronaldo.ui.events.ShowProgressDialogEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.util.DateHelper;
import com.britero.vivaronaldo.util.NumberFormat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.util.functions.Action0;
import rx.util.functions.Action1;

public class CheerEntryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, Observer<List<CheerEventEntryComment>>, AbsListView.OnScrollListener {

    /**
     * type, past and entryId together form the key passed to getCachedCheerEventEntry.
     */
    private String type;
    private boolean past = false;
    private int entryId;
    CheerEventEntry entry;

    /**
     * start is the offset of the next comment page and counts down: onRefresh sets it from the
     * post's comment count and each non-empty page lowers it by limit.
     */
    private int start = 0;
    private int limit = 20;

    /**
     * loading keeps onScroll from asking for another page while one is running; reset tells onNext
     * to drop the held comments before adding the first page of a refresh.
     */
    private boolean loading = false;
    private boolean reset = false;

    /**
     * Holds the running page stream and its subscription so that a new request, or onDestroy, can
     * unsubscribe the old one.
     */
    private Observable observable;
    private Subscription subscription;

    /**
     * comments is the full list shown; the adapter is cleared and refilled from it whenever it
     * changes.
     */
    List<CheerEventEntryComment> comments = new ArrayList<>();
    /**
     * Number of comments posted from this screen, added to the stored count when updatePost is
     * called with true.
     */
    private int sentComments = 0;

    ArrayAdapter<CheerEventEntryComment> cheerCommentsAdapter;

    TextView text;
    LinearLayout areaNoComments;

    /**
     * Lives in the list footer and spins with rotateAnimation while a page requested by onScroll
     * is loading.
     */
    ImageView loadingImage;
    private Animation rotateAnimation;

    @InjectView(R.id.share_layout) FrameLayout shareLayout;
    @InjectView(R.id.cheer_comments_list) PullToRefreshListView cheerCommentList;
    @InjectView(R.id.cheer_user_comment) EditText message;
    @InjectView(R.id.cheer_user_comment_send) TextView sendComment;
    @InjectView(R.id.action_bar_flag) ImageView flag;
    @InjectView(R.id.action_bar_remove) ImageView remove;

    /**
     * Filled through CheerEntryFragment$$InjectAdapter.
     */
    @Inject UserManager userManager;
    @Inject EventManager eventManager;
    @Inject SocialManager socialManager;
    @Inject Picasso picasso;

    /**
     * The current user's profile, compared with the post owner to choose between the remove and
     * flag buttons.
     */
    Profile me;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Missing arguments fall back to "trending", not past, and id 0.
        type = arguments.getString("type", "trending");
        past = arguments.getBoolean("past", false);
        entryId = arguments.getInt("id", 0);

        // Get from cache
        entry = eventManager.getCachedCheerEventEntry(entryId, type, past);

        // With no cached entry there is nothing to show, so the fragment backs out at once and
        // leaves the animation and profile unset.
        if (entry == null && getActivity() != null) {
            getActivity().onBackPressed();
        }
        else {

            // Create loading rotation animation
            rotateAnimation = new RotateAnimation(0f, 720f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // The rotation turns twice around the view's centre; with a linear interpolator,
            // restart mode and endless repeats it spins at a steady 720 degrees every 1200 ms
            // until clearAnimation is called.
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1200);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);

            me = userManager.getProfile();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.layout_cheer_entry, container, false);

        // Binds the @InjectView fields through CheerEntryFragment$$ViewInjector; cheerCommentList
        // and the other bound views are usable only after this.
        ButterKnife.inject(this, mainView);

        // The adapter starts empty; comments reach it from onNext and from the send button.
        cheerCommentsAdapter = new CheerCommentsAdapter(getActivity(), R.layout.layout_feed_comment_item, new ArrayList<CheerEventEntryComment>());
        cheerCommentList.setAdapter(cheerCommentsAdapter);
        cheerCommentList.setOnRefreshListener(this);
        cheerCommentList.setOnScrollListener(this);

        // Header and footer go on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        ListView actualListView = cheerCommentList.getRefreshableView();

        // The header carries the post views that updatePost finds through getView(), and the
        // no-comments area that is hidden once comments exist.
        View headerEntry = inflater.inflate(R.layout.layout_cheer_entry_header, null, false);
        areaNoComments = (LinearLayout) headerEntry.findViewById(R.id.nocomments_area);
        actualListView.addHeaderView(headerEntry);

        View footerLoading = inflater.inflate(R.layout.layout_loading_footer, null, false);
        loadingImage = (ImageView) footerLoading.findViewById(R.id.loading_image);
        actualListView.addFooterView(footerLoading);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Action bar and menu bar are set up by BaseFragment.
        super.initDefaultActionBar(view, R.string.CHEER_TITLE);
        super.initMenuBar(view, "cheerr");

        if (entry == null && getActivity() != null) {
            getActivity().onBackPressed();
        }
        else {
            // The post's owner gets the remove button; every other user gets the flag button.
            if (entry.getPost().getUser().getId().equals(me.getId())) {
                remove.setVisibility(View.VISIBLE);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                R.string.REMOVE_ENTRY,
                                R.string.GENERIC_CONFIRM,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // fromFragment binds the result to this fragment; a status
                                        // of 1 is taken as success and closes the screen, any
                                        // other status shows a toast.
                                        AndroidObservable.fromFragment(CheerEntryFragment.this, eventManager.removeEntry(String.valueOf(entry.getId()))).subscribe(new Action1<JsonResponse>() {
                                            @Override
                                            public void call(JsonResponse jsonResponse) {
                                                if (jsonResponse.getStatus() == 1) {
                                                    getActivity().onBackPressed();
                                                }
                                                else {
                                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }, errorAction);
                                        // The dialog closes right away, before the remove request
                                        // answers.
                                        dialog.dismiss();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                        alertDialog.show(getActivity().getSupportFragmentManager(), "fragment_alert");
                    }
                });
            }
            else {
                flag.setVisibility(View.VISIBLE);
                flag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two dialog buttons act as the two flag reasons: the positive one
                        // sends "off-topic" and the negative one sends "inappropriate".
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(
                                R.string.FLAG_TITLE,
                                R.string.GENERIC_CONFIRM,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        eventManager.flagEntry(String.valueOf(entry.getId()), "off-topic").subscribe(new Action1<JsonResponse>() {
                                            @Override
                                            public void call(JsonResponse jsonResponse) {
                                                if (jsonResponse.getStatus() == 1) {
                                                    Toast.makeText(getActivity(), R.string.FLAG_THANKS, Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }, errorAction);
                                        dialog.dismiss();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        eventManager.flagEntry(String.valueOf(entry.getId()), "inappropriate").subscribe(new Action1<JsonResponse>() {
                                            @Override
                                            public void call(JsonResponse jsonResponse) {
                                                if (jsonResponse.getStatus() == 1) {
                                                    Toast.makeText(getActivity(), R.string.FLAG_THANKS, Toast.LENGTH_LONG).show();
                                                } else {
                                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }, errorAction);
                                        dialog.dismiss();
                                    }
                                }
                        );

                        alertDialog.setPositiveText(R.string.FLAG_OFF_TOPIC);
                        alertDialog.setNegativeText(R.string.FLAG_INAPPROPRIATED);
                        alertDialog.show(getActivity().getSupportFragmentManager(), "fragment_alert");
                    }
                });
            }

            // Send comment
            sendComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input that is empty or only whitespace sends nothing; when something is
                    // sent, it is the untrimmed text.
                    if (!TextUtils.isEmpty(message.getText().toString().trim())) {
                        // The progress dialog shown here is hidden again in doOnError or
                        // doOnCompleted, whichever ends the request.
                        bus.post(new ShowProgressDialogEvent(R.string.LOADING, R.string.SHARING_LABEL));
                        // doOnError and doOnCompleted run ahead of the subscriber's own callbacks;
                        // on completion the text box is cleared and the keyboard hidden.
                        AndroidObservable.fromFragment(CheerEntryFragment.this, eventManager.commentEventEntry(String.valueOf(entry.getId()), message.getText().toString()))
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        bus.post(new HideProgressDialogEvent());
                                        Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                                    }
                                })
                                .doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        bus.post(new HideProgressDialogEvent());
                                        message.setText("");
                                        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(message.getWindowToken(), 0);
                                    }
                                }).subscribe(new Action1<CheerEventEntryComment>() {
                            @Override
                            public void call(CheerEventEntryComment eventEntryComment) {
                                // The new comment goes to the top and the adapter is rebuilt from
                                // the full list. updatePost(true) shows the count plus the comments
                                // sent here without changing the count stored on the post.
                                if (eventEntryComment != null) {
                                    comments.add(0, eventEntryComment);

                                    areaNoComments.setVisibility(View.GONE);
                                    cheerCommentsAdapter.clear();
                                    cheerCommentsAdapter.addAll(comments);
                                    cheerCommentsAdapter.notifyDataSetChanged();
                                }

                                sentComments++;
                                updatePost(true);
                            }
                        }, errorAction);
                    }
                }
            });


            // Fills the header with the stored comment count, since nothing has been sent yet.
            updatePost();

            // Puts the list into its refreshing state, which leads the pull-to-refresh library to
            // call onRefresh and load the first page.
            cheerCommentList.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a page request still running so its results no longer reach this fragment's views.
        if (subscription !=null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onCompleted() {
        // Each page request ends here, which frees onScroll to ask for the next page.
        loading = false;
        cheerCommentList.onRefreshComplete();
    }

    /**
     * Stops both spinners and clears loading, so the user can try again by pulling or scrolling.
     */
    @Override
    public void onError(Throwable e) {
        // Call error action
        errorAction.call(e);

        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);

        loading = false;
        cheerCommentList.onRefreshComplete();
    }

    @Override
    public void onNext(List<CheerEventEntryComment> eventEntryComments) {
        // The first page after a pull replaces the held list instead of being added to it.
        if (reset) {
            reset = false;
            comments.clear();
        }

        // Later pages are appended in the order they arrive.
        comments.addAll(eventEntryComments);

        // Both the pull spinner and the footer spinner stop, whichever request produced this page.
        cheerCommentList.onRefreshComplete();

        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);

        // Only a non-empty page refreshes the list and moves start down. With 45 stored comments
        // and limit 20, the first request uses start 45, then 25, then 5, and the next page leaves
        // -15, where onScroll stops paging.
        if (eventEntryComments != null && !eventEntryComments.isEmpty()) {

            cheerCommentsAdapter.clear();
            cheerCommentsAdapter.addAll(comments);
            cheerCommentsAdapter.notifyDataSetChanged();

            // Decrease start
            start -= limit;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both flags are set before the request, so onScroll stays idle and onNext replaces the
        // list.
        loading = true;
        reset = true;

        if (subscription != null) {
            subscription.unsubscribe();
        }

        // Paging begins at the post's comment count and counts down from there; a stored count of
        // 0 begins at 100 instead.
        start = entry.getPost().getNumberOfComments();
        if (start == 0) {
            start = 100;
        }
        observable = eventManager.getEventEntryComments(entry.getId(), start, limit);
        // fromFragment delivers to this fragment's onNext, onError and onCompleted on the Android
        // main thread, where they touch views.
        subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * totalItemCount includes the header and footer rows. With 23 items and 10 visible from
     * position 8, 8 + 10 = 18 reaches 23 - 5 = 18, so a page loads if start is positive and no
     * load is running.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only load the next page once, when the end of the list is near
        boolean startLoading = !loading &&
                start > 0 &&
                totalItemCount >= limit &&
                firstVisibleItem + visibleItemCount >= totalItemCount - 5;

        if (startLoading) {
            loading = true;

            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(rotateAnimation);

            // The earlier request is cancelled so that only one page stream feeds onNext.
            if (subscription != null) {
                subscription.unsubscribe();
            }
            observable = eventManager.getEventEntryComments(entry.getId(), start, limit);
            subscription = AndroidObservable.fromFragment(this, observable).subscribe(this);
        }
    }

    /**
     * Shows the stored comment count without the comments sent from this screen.
     */
    private void updatePost() {
        updatePost(false);
    }

    /**
     * Fills the header views from entry.getPost(). increment only adds the comments sent here to the
     * comment count on screen. Views whose condition is false keep their current state, and the click listeners are
     * replaced on every call.
     */
    private void updatePost(boolean increment) {
        // Views are looked up from the fragment's root on every call, so this needs onCreateView
        // to have run and the view to still exist.
        View convertView = getView();

        // Set entry date
        TextView text = (TextView) convertView.findViewById(R.id.cheer_item_date);
        text.setText(DateHelper.timeAgo(entry.getDate()));

        // Get post
        final CheerPost post = entry.getPost();

        // The body text appears only when the post has a non-empty body.
        if (post.getPostBody() != null && !TextUtils.isEmpty(post.getPostBody())) {
            TextView bodyText = (TextView) convertView.findViewById(R.id.cheer_item_text);
            bodyText.setVisibility(View.VISIBLE);
            bodyText.setText(post.getPostBody());
        }

        // Initialize likes
        final LinearLayout areaLike = (LinearLayout) convertView.findViewById(R.id.cheer_item_like_area);
        final ImageView imageLike = (ImageView) convertView.findViewById(R.id.cheer_item_like);
        // Only a liked post sets the orange icon and selection here.
        if (post.isUserLikes()) {
            imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
            areaLike.setSelected(true);
        }
        final TextView textLike = (TextView) convertView.findViewById(R.id.cheer_item_like_count);
        // The click listener below reads the post's stored values when clicked, not these captured
        // at fill time.
        textLike.setText(NumberFormat.bigNumber(post.getNumberOfLikes()));
        areaLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is set from the stored like flag first. The count shown is the
                // stored count plus or minus one; likePost changes the stored values.
                areaLike.setSelected(!post.isUserLikes());
                if (areaLike.isSelected()) {
                    imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_orange);
                    textLike.setText(NumberFormat.bigNumber(post.getNumberOfLikes() + 1));
                }
                else {
                    imageLike.setImageResource(R.drawable.justronaldo_icons_jr_jr_fb_grey);
                    textLike.setText(NumberFormat.bigNumber(post.getNumberOfLikes() - 1));
                }

                likePost(v);
            }
        });
        TextView textComments = (TextView) convertView.findViewById(R.id.cheer_item_comments_count);
        // With 12 stored comments and 2 sent here, updatePost(true) shows 14 while
        // updatePost(false) shows 12.
        textComments.setText(NumberFormat.bigNumber(post.getNumberOfComments() + (increment ? sentComments : 0)));

        // A positive stored count hides the no-comments area; a count of 0 leaves it as it was.
        if (post.getNumberOfComments() > 0) {
            areaNoComments.setVisibility(View.GONE);
        }

        // Handle entry share
        ImageView imageWallShare = (ImageView) convertView.findViewById(R.id.cheer_item_wall_share);
        imageWallShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePost(v);
            }
        });

        // Show star likes area
        if (entry.isStar()) {
            LinearLayout criticView = (LinearLayout) convertView.findViewById(R.id.cheer_cr_likes_area);
            criticView.setVisibility(View.VISIBLE);
        }

        ImageView image = (ImageView) convertView.findViewById(R.id.cheer_item_image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPost(v);
            }
        });
        // A photo loads its media URL into the image; any other media type loads the post picture
        // instead and shows the video marker.
        if (post.getMediaType().equals("photo")) {
            picasso.load(post.getMediaUrl()).into(image);
        }
        else {
            ImageView video = (ImageView) convertView.findViewById(R.id.cheer_item_video);
            video.setVisibility(View.VISIBLE);

            picasso.load(post.getPicture()).into(image);
        }

        // User image
        ImageView userImage = (ImageView) convertView.findViewById(R.id.cheer_item_user_image);
        // The user picture loads with a placeholder only when a URL is present; otherwise the view
        // keeps the image it already has.
        if (!TextUtils.isEmpty(post.getUser().getPicture())) {
            picasso.load(post.getUser().getPicture()).placeholder(R.drawable.generic_tumb7).into(userImage);
        }

        // User name
        TextView userName = (TextView) convertView.findViewById(R.id.cheer_item_user_name);
        // The name is set every call, with no empty check.
        userName.setText(post.getUser().getName());

    }

    /**
     * Opens the post's media in another app through an ACTION_VIEW intent.
     */
    private void viewPost(View v) {
        CheerPost post = entry.getPost();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // Both branches pass the media URL; only the MIME type differs, so the system offers image
        // viewers or video players.
        if (post.getMediaType().equals("photo")) {
            intent.setDataAndType(Uri.parse(post.getMediaUrl()), "image/*");
        }
        else {
            intent.setDataAndType(Uri.parse(post.getMediaUrl()), "video/*");
        }
        startActivity(intent);
    }

    /**
     * Sends the opposite of the current like flag. Flag and count change together at once and are
     * put back if the request fails or the status is not 1.
     */
    private void likePost(View v) {
        final CheerPost post = entry.getPost();
        final boolean likes = post.isUserLikes();

        // A liked post with 10 likes becomes unliked with 9 before the request; restoreLike would
        // turn it back to liked with 10.
        post.setNumberOfLikes(post.getNumberOfLikes() + (likes ? -1 : 1));
        post.setUserLikes(!likes);

        // Send like
        Observable<JsonResponse> likeObservable = eventManager.likeEventEntry(String.valueOf(entry.getId()), !likes);

        likeObservable.subscribe(new Action1<JsonResponse>() {
            @Override
            public void call(JsonResponse jsonResponse) {
                // Check jsonResponse Status
                if (jsonResponse.getStatus() != 1) {
                    // Put back user like flag and count
                    restoreLike(post, likes, v);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                restoreLike(post, likes, v);
                errorAction.call(throwable);
            }
        });
    }

    /**
     * Undoes likePost's change: puts the flag back, moves the count the opposite way and sets the
     * clicked view's selection to match the flag.
     */
    private void restoreLike(CheerPost post, boolean likes, View areaLike) {
        post.setUserLikes(likes);
        post.setNumberOfLikes(post.getNumberOfLikes() + (likes ? 1 : -1));
        areaLike.setSelected(likes);
    }

    private void sharePost(View v) {
        // The dialog shown here is hidden on both outcomes of the link request.
        bus.post(new ShowProgressDialogEvent(R.string.GENERATING_LINK, R.string.GENERATING_LINK));

        // Generate share link
        AndroidObservable.fromFragment(this, socialManager.getShareUrl("cheer", String.valueOf(entry.getId()))).subscribe(new Action1<String>() {
            @Override
            public void call(String share_url) {
                bus.post(new HideProgressDialogEvent());

                // Invoke Generic Share Intent
                if (share_url != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the target as its own
                    // document in recents.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                    // Add data to the intent, the receiving app will decide what to do with it.
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, share_url);

                    // createChooser lets the user pick the app, titled with the SHARE string.
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.SHARE)));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                bus.post(new HideProgressDialogEvent());
                // A failed link request only shows a short error toast.
                Toast.makeText(getActivity(), R.string.REGISTER_GENERIC_ERROR, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
