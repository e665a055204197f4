/*
 * Shows every badge for a user, grouped into sections under two tabs, on-match and off-match, and
 * opens a detail panel when a badge is tapped. onCreate reads the userId and allowShare arguments
 * and, for userId "0", takes the signed-in user's profile from userManager. onCreateView inflates
 * the layout, binds the views and applies the current tab. onViewCreated then wires the tab
 * buttons and builds one item per badge from matchManager, using the badge's own image if the user
 * has earned it and a configured default image otherwise. The type field is shared between the tab
 * listeners and updateView, which shows one tab area and hides the other.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.GenericManager;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.UserManager;
import com.britero.vivaronaldo.core.api.model.common.ImageMedia;
import com.britero.vivaronaldo.core.api.model.user.Badge;
import com.britero.vivaronaldo.core.api.model.user.Profile;
import com.britero.vivaronaldo.core.api.model.user.UserBadge;
import com.britero.vivaronaldo.ui.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileBadgesFragment extends BaseFragment {
    public ProfileBadgesFragment() {
        super();
    }


    /**
     * onCreate already calls userManager, so these fields must be injected before it runs.
     */
    @Inject UserManager userManager;
    @Inject MatchManager matchManager;
    @Inject Picasso picasso;
    @Inject GenericManager genericManager;

    /**
     * These are null until ButterKnife.inject runs in onCreateView; updateView and onViewCreated
     * both depend on them.
     */
    @InjectView(R.id.penalty)  FlowLayout penalty;
    @InjectView(R.id.corner)   FlowLayout corner;
    @InjectView(R.id.free)     FlowLayout free;
    @InjectView(R.id.trivia)   FlowLayout trivia;
    @InjectView(R.id.guess)    FlowLayout guess;
    @InjectView(R.id.misc)     FlowLayout misc;
    @InjectView(R.id.pre)      FlowLayout pre;
    @InjectView(R.id.social)   FlowLayout social;
    @InjectView(R.id.misc_off) FlowLayout miscOff;

    @InjectView(R.id.badge_detail) FrameLayout badgeDetail;

    @InjectView(R.id.area_on_match)  LinearLayout areaOnfMatch;
    @InjectView(R.id.area_off_match) LinearLayout areaOffMatch;
    @InjectView(R.id.tv_on_match)    TextView onMatch;
    @InjectView(R.id.tv_off_match)   TextView offMatch;


    private boolean allowShare = false;
    private String userId= "0";
    /**
     * updateView treats "on-match" as the first tab and any other value as the off-match tab.
     */
    private String type ="on-match";
    /**
     * Set only for the signed-in user; when it stays null, onViewCreated loads the badges for
     * userId from matchManager instead.
     */
    private Profile me;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // A missing userId key falls back to "0", which keeps the signed-in user's path.
            userId = getArguments().getString("userId", "0");
            allowShare = getArguments().getBoolean("allowShare", false);
        }
        // "0" means the badges of the signed-in user
        if(userId.equals("0"))
            me = userManager.getProfile();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_user_badges, container, false);
        ButterKnife.inject(this, rootView);
        // Must follow the inject call, since updateView touches the bound tab views; it styles
        // them for the current type before the view is returned.
        updateView();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initMenuBar(view, "more");

        // Each tab button sets type and re-renders; no badge data is reloaded, and only visibility
        // and styling change.
        onMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "on-match";
                updateView();
            }
        });

        offMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "off-match";
                updateView();
            }
        });


        // One listener is shared by all badge items; it finds out which badge was tapped from the
        // item's tag.
        View.OnClickListener badgeClickListeer = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                badgeDetail.setVisibility(View.VISIBLE);
                // The tag is the Integer set when the item was built, so unboxing here gives the
                // badge id passed to the detail fragment.
                int badge = (Integer) v.getTag();
                Bundle args = new Bundle();
                args.putInt("badge", badge);
                args.putBoolean("allowShare", allowShare);
                Fragment f = new ProfileBadgeDetailFragment();
                f.setArguments(args);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Enter uses fade_in and pop-exit uses fade_out, so the panel fades in when opened
                // and fades out when Back removes it.
                transaction.setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out);
                transaction.replace(R.id.badge_detail, f);
                // Adding to the back stack lets Back undo the replace; each tap replaces whatever
                // detail fragment the container held before.
                transaction.show(f).addToBackStack(null).commit();
            }
        };

        // The default image is looked up once and reused for every badge the user has not earned.
        ImageMedia badgeDefault = genericManager.getConfigurationForToken("nobadge-image", ImageMedia.class);
        String badgeImageDefault = badgeDefault.getImage(getActivity(), "medium");

        ArrayList<Badge> badges = matchManager.getBadges();
        List<UserBadge> userBadges = new ArrayList<UserBadge>();

        if(me != null) {
            userBadges.addAll(me.getBadges());
        } else {
            // A null result from matchManager is treated like an empty list, so every badge then
            // shows the default image.
            List<UserBadge> bgs = matchManager.getUserBadges(userId);
            if(bgs != null){
                userBadges.addAll(bgs);
            }
        }

        for (Badge badge : badges) {

            ViewGroup parent = getBadgeSection(badge);
            // Inflating against parent with attachToRoot false gives the item the parent's layout
            // params without adding it yet; addView below attaches it.
            View badge_item = getActivity().getLayoutInflater().inflate(R.layout.layout_user_badges_item, parent, false);
            TextView badge_name = (TextView) badge_item.findViewById(R.id.badge_name);
            badge_name.setText(badge.getName());
            // Earned badges show their own image, the others the default one
            String image = badgeImageDefault;
            // Example: if the user holds a UserBadge with id 12 and this badge has id 12, the
            // badge's own medium image replaces the default; the loop stops at the first match.
            for (UserBadge ub : userBadges) {
                if (ub.getId() == new Integer(badge.getId()).intValue()) {
                    image = badge.getImage().getImage(getActivity(), "medium");
                    break;
                }
            }
            // When no image URL is available, the item keeps whatever its layout shows in
            // badge_image.
            if (image != null)
                picasso.load(image).into((ImageView) badge_item.findViewById(R.id.badge_image));

            badge_item.setTag(new Integer(badge.getId()));
            badge_item.setOnClickListener(badgeClickListeer);
            parent.addView(badge_item);
        }
    }

    private void updateView(){
        if(type.equals("on-match")) {
            onMatch.setBackgroundResource(R.drawable.generic_badges_slider_white);
            onMatch.setTextColor(getResources().getColor(R.color.black));
            areaOnfMatch.setVisibility(View.VISIBLE);

            // Resource 0 removes the background, so only the selected tab carries the white slider
            // drawable.
            offMatch.setBackgroundResource(0);
            offMatch.setTextColor(getResources().getColor(R.color.white));
            areaOffMatch.setVisibility(View.GONE);
        } else {
            offMatch.setBackgroundResource(R.drawable.generic_badges_slider_white);
            offMatch.setTextColor(getResources().getColor(R.color.black));
            areaOffMatch.setVisibility(View.VISIBLE);

            onMatch.setBackgroundResource(0);
            onMatch.setTextColor(getResources().getColor(R.color.white));
            areaOnfMatch.setVisibility(View.GONE);
        }
    }
    // Picks the section a badge is listed in from its tags
    private ViewGroup getBadgeSection(Badge badge) {
        ViewGroup parent;
        // Tags are tested in a fixed order and the first match wins: a badge tagged both trivia
        // and social goes to trivia, and one with none of these tags ends up in miscOff.
        if(badge.getTags().contains("penalty"))
            parent = penalty;
        else if (badge.getTags().contains("cornerkick"))
            parent = corner;
        else if (badge.getTags().contains("freekick"))
            parent = free;
        else if (badge.getTags().contains("trivia"))
            parent = trivia;
        else if (badge.getTags().contains("nextplay"))
            parent = guess;
        else if (badge.getTags().contains("pre-match"))
            parent = pre;
        else if (badge.getTags().contains("on-match_misc"))
            parent = misc;
        else if (badge.getTags().contains("off-match_misc"))
            parent = miscOff;
        else if (badge.getTags().contains("social"))
            parent = social;
        else
            parent = miscOff;
        return parent;
    }
}
