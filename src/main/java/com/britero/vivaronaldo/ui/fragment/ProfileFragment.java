/*
 * Shows a user's profile screen: the signed-in user's own profile when userId is "0", another
 * user's otherwise. It fills the header text, flag, counts and picture, and up to seven recent
 * badge tiles. onCreate resolves userId and builds the lookup data. onViewCreated draws cached
 * data, then subscribes to network reloads whose results pass through the updateProfileInfo
 * overloads and updateProfileBadges; onDestroy ends those subscriptions. On the own profile a
 * picked picture is shrunk, encoded and uploaded in onActivityResult, and an Otto
 * ProfileUpdateEvent redraws the header. For other users, buttons send or remove friendship or
 * open a chat, and the badge, friend and option buttons open further fragments.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.user.Badge;
import com.britero.vivaronaldo.core.api.model.user.Friend;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.core.api.model.user.UserBadge;
import com.britero.vivaronaldo.ui.events.ProfileUpdateEvent;
import com.britero.vivaronaldo.ui.fragment.dialog.AlertDialogFragment;
import com.britero.vivaronaldo.util.CountryHelper;
import com.britero.vivaronaldo.util.DateHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.observables.AndroidObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.util.functions.Action0;
import rx.util.functions.Action1;
import rx.util.functions.Func1;

import timber.log.Timber;

public class ProfileFragment extends BaseFragment {

    /**
     * Request code that lets onActivityResult recognise the result of the gallery pick started
     * from the picture click.
     */
    private static final int IMAGE_PICKER_SELECT = 9111;
    @Inject UserManager userManager;
    @Inject Picasso picasso;
    @Inject MatchManager matchManager;
    @Inject GenericManager genericManager;

    // "0" stands for the signed-in user's own profile
    private String userId = "0";
    /**
     * Name passed by the caller; it becomes the title only when no cached Friend exists for
     * userId.
     */
    private String userName = "";

    @InjectView(R.id.user_profile_image) ImageView picture;
    @InjectView(R.id.user_profile_image_change) TextView pictureChange;
    @InjectView(R.id.location) TextView locationText;
    @InjectView(R.id.matches) TextView matchesText;

    @InjectView(R.id.btn_badges) Button badgesButton;
    @InjectView(R.id.btn_friends) Button friendsButton;

    @InjectView(R.id.area_linhas_badges) LinearLayout areaBadges;
    @InjectView(R.id.recent_badges_title) TextView areaBadgesTitle;
    @InjectView(R.id.no_badges_area) LinearLayout areaNoBadges;
    @InjectView(R.id.hover_frame) FrameLayout hoverFrame;

    @InjectView(R.id.btn_options) Button options;
    @InjectView(R.id.options_icon) ImageView optionsIcon;

    @InjectView(R.id.user_profile_rm_friend) RelativeLayout user_profile_rm_friend;
    @InjectView(R.id.user_profile_chat_friend) RelativeLayout user_profile_chat_friend;

    @InjectView(R.id.btn_remove_friend) Button btn_remove_friend;
    @InjectView(R.id.btn_chat_friend) Button btn_chat_friend;
    @InjectView(R.id.btn_add_friend) Button addFriend;
    @InjectView(R.id.add_friend_icon) ImageView addFriendIcon;

    @InjectView(R.id.user_flag) ImageView user_flag;

    @InjectView(R.id.btn_request_sent) Button requestSent;

    @InjectView(R.id.user_profile_cr_friend) ImageView crFriend;


    /**
     * Set only for another user's profile; they tie network reloads to this fragment and are
     * unsubscribed in onDestroy.
     */
    public Subscription subscriptionProfile;
    public Subscription subscriptionBadges;

    /**
     * True only for the own profile; passed on to the badge list and badge detail screens.
     */
    private boolean allowShare = false;
    /**
     * Signed-in profile, read in onCreate and read again on each ProfileUpdateEvent.
     */
    private Profile me;

    /**
     * Configuration value compared with userId; a profile whose id matches gets an orange title
     * and the extra badge view.
     */
    private String star;
    /**
     * Maps a country string, as the profile returns it, to a flag drawable.
     */
    private HashMap<String, Integer> countries;

    // Sends a friend request: the add button of a non-friend, and again after an unfriend.
    private final View.OnClickListener addFriendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The UI changes only on a true result. False leaves the add button in place, and
            // errors go to errorAction.
            userManager.addFriend(userId).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean result) {
                    if (result) {
                        requestSent.setVisibility(View.VISIBLE);
                        addFriend.setVisibility(View.GONE);
                        addFriendIcon.setVisibility(View.GONE);
                        // Removing the listener stops repeat requests while the pending state is
                        // shown.
                        addFriend.setOnClickListener(null);
                    }
                }
            }, errorAction);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments keep the defaults, so a fragment started without a Bundle shows
            // the own profile.
            userId = getArguments().getString("userId", "0");
            userName = getArguments().getString("name", "");
        }
        me = userManager.getProfile();
        // Opening one's own id from elsewhere is normalised to "0", so the own-profile path and
        // allowShare apply to it too. When no profile is cached, me is null and the id is kept as
        // given.
        if (me != null && me.getId().equals(userId)) {
            userId = "0";
        }
        this.allowShare = userId.equals("0");
        star = genericManager.getConfigurationForToken("star");

        countries = new HashMap<String, Integer>();
        String[] countriesText = CountryHelper.getCountries();
        int[] countriesFlags = CountryHelper.getCountriesFlags();

        // CountryHelper's two arrays are paired by index, so the flag array must be at least as
        // long as the name array, or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < countriesText.length; i++) {
            countries.put(countriesText[i], countriesFlags[i]);
        }

        // Added after the loop, so this world-ranking image replaces any country entry with the
        // same key.
        countries.put("unknown", R.drawable.rankings_world_ranking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_user_profile, container, false);

        // Binds the InjectView fields; everything after onCreateView reads them, so this must run
        // before the view is returned.
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        super.initMenuBar(view, "more");

        if (userId.equals("0")) {
            // Cached data is drawn first so the screen fills at once; loadUserProfile then
            // refreshes it, and its return value is not used here.
            updateProfileInfo(me != null ? me : userManager.getProfile());
            userManager.loadUserProfile();

            pictureChange.setVisibility(View.VISIBLE);

            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the gallery; the chosen image comes back through onActivityResult
                    // under IMAGE_PICKER_SELECT.
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, IMAGE_PICKER_SELECT);
                }
            });
        } else {

            Friend profile = userManager.getUserProfile(userId);
            // Without cached data only the title can be set, from the name argument.
            if (profile == null) {
                initDefaultActionBar(getView(), userName);
            } else {
                if (profile.isCRFriend()) {
                    crFriend.setVisibility(View.VISIBLE);
                }
                updateProfileInfo(profile);
            }
            // star can be absent from the configuration, hence the null check.
            if (star != null && userId.equals(star)) {
                TextView barTitle = (TextView) view.findViewById(R.id.action_bar_title);
                barTitle.setTextColor(getResources().getColor(R.color.orange));
                ImageView crBadge = (ImageView) view.findViewById(R.id.user_profile_cr);
                crBadge.setVisibility(View.VISIBLE);
            }
            // Cached badges are drawn now; the subscriptions below redraw them once fresh data
            // arrives.
            List<UserBadge> userBadges = matchManager.getUserBadges(userId);
            if (userBadges != null) {
                updateProfileBadges(userBadges);
            }

            // AndroidObservable.fromFragment delivers results on the main thread and only while
            // the fragment is attached; the Subscription is kept for onDestroy.
            subscriptionProfile = AndroidObservable.fromFragment(this, userManager.loadUserProfile(userId)).subscribe(new Action1<Friend>() {
                @Override
                public void call(Friend friend) {
                    updateProfileInfo(friend);
                }
            }, errorAction);

            subscriptionBadges = AndroidObservable.fromFragment(this, matchManager.loadUserBadges(userId)).subscribe(new Action1<List<UserBadge>>() {
                @Override
                public void call(List<UserBadge> userBadges) {
                    updateProfileBadges(userBadges);
                }
            }, errorAction);

            // The options menu belongs only to the own profile.
            options.setVisibility(View.GONE);
            optionsIcon.setVisibility(View.GONE);

            // A pending request is checked before friendship, so a user in both states shows only
            // the request-sent button.
            if (userManager.requestSent(userId)) {
                requestSent.setVisibility(View.VISIBLE);
            } else if (userManager.isFriend(userId)) {
                user_profile_rm_friend.setVisibility(View.VISIBLE);
                user_profile_chat_friend.setVisibility(View.VISIBLE);
                // The buttons and their containers get the same handlers, so a tap anywhere in
                // either row works.
                btn_remove_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeFriendWarning();
                    }
                });
                btn_chat_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatFriend();
                    }
                });
                user_profile_rm_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeFriendWarning();
                    }
                });
                user_profile_chat_friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatFriend();
                    }
                });
            } else {

                addFriend.setVisibility(View.VISIBLE);
                addFriendIcon.setVisibility(View.VISIBLE);
                addFriend.setOnClickListener(addFriendClick);
            }
        }

        // Set for both kinds of profile, though the button is hidden for other users.
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hoverFrame.setVisibility(View.VISIBLE);
                Fragment fragment = new ProfileOptionsFragment();
                goToFragment(fragment);
            }
        });
        badgesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // Passes the normalised userId, so the own profile reaches the badge list as "0".
                args.putString("userId", userId);
                args.putBoolean("allowShare", allowShare);
                Fragment fragment = new ProfileBadgesFragment();
                fragment.setArguments(args);
                goToFragment(fragment);
            }
        });

        friendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("userId", userId);
                Fragment fragment = new FriendsFragment();
                fragment.setArguments(args);
                goToFragment(fragment);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick or any other request code is ignored.
        if (requestCode == IMAGE_PICKER_SELECT && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap bitmap = getBitmapFromCameraData(data, getActivity());
                // extractThumbnail scales and centre-crops to exactly 600x600; for example, a
                // 1200x1600 photo is halved to 600x800 and then cropped to its middle 600x600.
                Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap, 600, 600);
                picture.setImageBitmap(thumbImage);
                // The identity check keeps the bitmap now on screen from being recycled when both
                // references point to the same object.
                if (thumbImage != bitmap) bitmap.recycle();

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 does not change the output.
                thumbImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                byte[] byteArray = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                // Base64.DEFAULT wraps lines, so the uploaded string contains newlines.
                String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                userManager.updateUserProfilePicture(encoded);

            } catch (Exception ex) {
                // Any failure, including a null intent or an unreadable image, is only logged and
                // shown as a toast; the upload is skipped.
                Timber.e(ex, "Error getting picture");
                Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void removeFriendWarning() {

        // The positive button sends the removal; the negative one only closes the dialog.
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(R.string.UNFRIEND, R.string.GENERIC_CONFIRM, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                userManager.removeFriend(userId).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        // On success the add button and icon come back wired to addFriendClick, so
                        // a new request can be sent without reopening the screen.
                        if (result) {
                            user_profile_rm_friend.setVisibility(View.GONE);
                            addFriend.setVisibility(View.VISIBLE);
                            addFriend.setOnClickListener(addFriendClick);
                            addFriendIcon.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(getActivity(), R.string.GENERIC_ERROR, Toast.LENGTH_LONG).show();
                        }
                    }
                }, errorAction);
                // The dialog closes at once; the result arrives later through the subscription.
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.show(getActivity().getSupportFragmentManager(), "fragment_alert");
    }

    public void chatFriend() {
        Bundle args = new Bundle();
        // The chat screen takes the other user's id under the key "friend".
        args.putString("friend", userId);
        Fragment fragment = new ChatConversationFragment();
        fragment.setArguments(args);
        goToFragment(fragment);
    }

    public static Bitmap getBitmapFromCameraData(Intent data, Context context) throws IOException {
        // Reads the image at full size from the URI the picker returned; an IOException from the
        // resolver passes to the caller.
        Uri selectedImage = data.getData();
        Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImage);
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks are needed because the subscriptions exist only for another user's
        // profile.
        if (subscriptionProfile != null) subscriptionProfile.unsubscribe();
        if (subscriptionBadges != null) subscriptionBadges.unsubscribe();
    }


    @Subscribe
    public void onProfileUpdate(ProfileUpdateEvent event) {

        // Only the own profile reacts, and it reads the refreshed cache rather than the event.
        if (userId.equals("0")) {
            me = userManager.getProfile();
            updateProfileInfo(me);
        }
    }

    public void updateProfileInfo(Profile profile) {

        // Network callbacks can arrive after the fragment is detached, when getView and
        // getResources are unusable, so the method returns early. A null profile is ignored as
        // well.
        if (!isAdded() || profile == null) return;

        profile.getId();
        String name = profile.getName();

        initDefaultActionBar(getView(), name);

        String hometown = profile.getHometown();
        String country = profile.getCountry();
        // Location example: hometown "Porto" and country "Portugal" give "Porto, Portugal". An
        // empty hometown gives just "Portugal", and both empty leave the previous text.
        if (TextUtils.isEmpty(hometown)) {
            hometown = country;
        } else if (!TextUtils.isEmpty(country)) {
            hometown += ", " + country;
        }

        // The flag is shown only for a country found in the map, and a later update never hides it
        // again.
        if (!TextUtils.isEmpty(country) && countries.containsKey(country)) {
            user_flag.setImageResource(countries.get(country));
            user_flag.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(hometown)) locationText.setText(hometown);

        int matches = profile.getMatches();
        // The plural string is set first and replaced only when the count is exactly one, so 0
        // uses the plural form.
        matchesText.setText(String.format(getResources().getString(R.string.PLAYED_MATCHES), matches));
        if (matches == 1) {
            matchesText.setText(String.format(getResources().getString(R.string.PLAYED_ONE_MATCHES), matches));
        }

        String userPicture = profile.getPicture();
        // An empty picture URL keeps whatever image is already shown.
        if (!TextUtils.isEmpty(userPicture)) picasso.load(userPicture).placeholder(R.drawable.generic_tumb7).into(picture);

        int badges = profile.getBadgesCount();
        badgesButton.setText(String.format(getResources().getString(R.string.MUL_BADGES), badges));
        if (badges == 1) {
            badgesButton.setText(String.format(getResources().getString(R.string.ONE_BADGES), badges));
        }

        int friends = profile.getFriendCount();
        friendsButton.setText(String.format(getResources().getString(R.string.MUL_FRIENDS), friends));
        if (friends == 1) {
            friendsButton.setText(String.format(getResources().getString(R.string.ONE_FRIENDS), friends));
        }

        List<UserBadge> badgesList = profile.getBadges();
        // Passes the profile's own badge list; updateProfileBadges merges it into the tiles
        // already on screen.
        updateProfileBadges(badgesList);
    }

    private void updateProfileBadges(List<UserBadge> badgesList) {
        // One listener serves all tiles; each tile's tag tells it which badge to open.
        View.OnClickListener badgeClickListeer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hoverFrame.setVisibility(View.VISIBLE);
                // The tag must be an Integer, as set in the map step below, or this cast fails.
                int badge = (Integer) v.getTag();

                Bundle args = new Bundle();
                args.putInt("badge", badge);
                args.putBoolean("allowShare", allowShare);
                Fragment badgeFragment = new ProfileBadgeDetailFragment();
                badgeFragment.setArguments(args);

                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out);
                // The detail replaces whatever is in hover_frame and goes on the back stack, so
                // Back removes it with the fade-out animation.
                transaction.replace(R.id.hover_frame, badgeFragment);
                transaction.show(badgeFragment).addToBackStack(null).commit();
            }
        };

        // only the 7 most recent badges are shown
        int ignore = badgesList.size()-7 < 0 ? 0 : badgesList.size()-7;
        // An empty list shows the no-badges area and hides the title; a non-empty list does the
        // reverse.
        areaNoBadges.setVisibility(badgesList.size() == 0 ? View.VISIBLE : View.GONE);
        areaBadgesTitle.setVisibility(badgesList.size() == 0 ? View.GONE : View.VISIBLE);

        Observable.from(badgesList)
                .skip(ignore)
                .map(new Func1<UserBadge, View>() {
                    @Override
                    public View call(UserBadge userBadge) {

                        // getBadge must find the id, because its result is used without a null
                        // check.
                        Badge binfo = matchManager.getBadge(userBadge.getId());

                        View badge_item = getActivity().getLayoutInflater().inflate(R.layout.layout_user_profile_recent_badge_item, areaBadges, false);
                        badge_item.setTag(userBadge.getId());

                        TextView badgeDate = (TextView) badge_item.findViewById(R.id.date);
                        badgeDate.setText(DateHelper.timeAgo(userBadge.getDate()));

                        TextView tName = (TextView) badge_item.findViewById(R.id.badge_name);
                        tName.setText(binfo.getName());

                        TextView tInfo = (TextView) badge_item.findViewById(R.id.badge_description);
                        tInfo.setText(binfo.getDescription());

                        // A null small image URL leaves the image view as the layout defines it.
                        String image = binfo.getImage().getImage(getActivity(), "small");
                        if (image != null) {
                            picasso
                                    .load(image)
                                    .placeholder(R.drawable.badges_generic_small)
                                    .into(((ImageView) badge_item.findViewById(R.id.badge_image)));
                        }

                        // The final tag is the badge info's id, which both the duplicate check and
                        // the click handler read.
                        badge_item.setTag(binfo.getId());
                        badge_item.setOnClickListener(badgeClickListeer);

                        return badge_item;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        if (areaBadges.getChildCount() > 7) {
                            areaBadges.removeViews(7, areaBadges.getChildCount() - 7);
                        }
                    }
                })
                .subscribe(new Action1<View>() {
                    @Override
                    public void call(View badge_item) {

                        // A tile whose badge id is already on screen is skipped, so repeated
                        // redraws add no duplicates. New tiles go in at the top, so later entries
                        // in the list end up first.
                        if (areaBadges.findViewWithTag(badge_item.getTag()) == null) {
                            areaBadges.addView(badge_item, 0);
                        }
                    }
                }, errorAction);
    }

    /**
     * Fills the header for another user from a Friend. Unlike the Profile variant, it leaves the
     * badge list alone and loads the picture without a placeholder.
     */
    public void updateProfileInfo(Friend profile) {

        // Same early return as the Profile overload; calls made with a Friend, as in
        // onViewCreated, resolve to this method.
        if (!isAdded() || profile == null) return;

        String name = profile.getName();

        initDefaultActionBar(getView(), name);

        String hometown = profile.getHometown();
        String country = profile.getCountry();
        if (TextUtils.isEmpty(hometown)) {
            hometown = country;
        } else if (!TextUtils.isEmpty(country)) {
            hometown += ", " + country;
        }

        if (!TextUtils.isEmpty(country) && countries.containsKey(country)) {
            user_flag.setImageResource(countries.get(country));
            user_flag.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(hometown)) locationText.setText(hometown);

        int matches = profile.getMatches();
        matchesText.setText(String.format(getResources().getString(R.string.PLAYED_MATCHES), matches));
        if (matches == 1) {
            matchesText.setText(String.format(getResources().getString(R.string.PLAYED_ONE_MATCHES), matches));
        }

        String userPicture = profile.getPicture();
        if (!TextUtils.isEmpty(userPicture)) picasso.load(userPicture).into(picture);

        // Badge and friend counts come straight as numbers from getBadges and getFriends, and
        // follow the same one-versus-many string choice.
        int badges = profile.getBadges();
        badgesButton.setText(String.format(getResources().getString(R.string.MUL_BADGES), badges));
        if (badges == 1) {
            badgesButton.setText(String.format(getResources().getString(R.string.ONE_BADGES), badges));
        }

        int friends = profile.getFriends();
        friendsButton.setText(String.format(getResources().getString(R.string.MUL_FRIENDS), friends));
        if (friends == 1) {
            friendsButton.setText(String.format(getResources().getString(R.string.ONE_FRIENDS), friends));
        }
    }
}
