/*
 * Shows prizes in a three-page pager with match, month and season filter tabs, three thumbnails
 * that mark the current page, and a dialog for the special prize. onCreate starts prize loading
 * through MatchManager, so matchManager must be injected before it runs; onCreateView binds the
 * views, sends every clickable to the one onClick handler and attaches the pager adapter.
 * currentPrizeType and currentIndex are the shared state: tabs change the type and rebuild the
 * pager, while thumbnail clicks and swipes change the index, from which updatePrizePosition
 * redraws the thumbnails.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.model.prize.Prize;
import com.britero.vivaronaldo.ui.LoggedActivity;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;
import com.britero.vivaronaldo.ui.view.ViewPagerParallax;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

/**
 * Fragment that shows the match, month and season prizes in a pager, plus a
 * dialog with the special prize.
 */
public class PrizesFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Page count shared by the adapter and the parallax pager; the three thumbnails and the three
     * cases of updatePrizePosition assume it is 3.
     */
    private static final int NUM_PAGES = 3;

    @Inject
    MatchManager matchManager;

    @InjectView(R.id.prizesMatchTextView)
    TextView matchPrizesText;

    @InjectView(R.id.prizesMonthTextView)
    TextView monthPrizesText;

    @InjectView(R.id.prizesSeasonTextView)
    TextView seasonPrizesText;

    @InjectView(R.id.prizesItem1iv)
    ImageView firstItemImage;

    @InjectView(R.id.prizesItem2iv)
    ImageView secondItemImage;

    @InjectView(R.id.prizesItem3iv)
    ImageView thirdItemImage;

    @InjectView(R.id.specialPrizeIcon)
    ImageView specialPrizeIcon;

    @InjectView(R.id.prizesViewPager)
    ViewPagerParallax prizesPager;

    /**
     * Index of the shown page, 0 to 2, kept in step with the pager by onPageSelected and the
     * thumbnail clicks.
     */
    private int currentIndex;

    private PagerAdapter prizesPagerAdapter;

    /**
     * One of "match", "month" or "season"; the adapter hands it to each IndividualPrizeFragment it
     * creates, so it decides what the pages show.
     */
    private String currentPrizeType;

    /**
     * Null until the special prize icon is first clicked; onPrizesLoaded relies on that to skip
     * refreshing.
     */
    private Dialog specialPrizeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_prizes, container, false);
        ButterKnife.inject(this, rootView);

        initDefaultActionBar(rootView, R.string.SIDE_MENU_ITEM_6);

        matchPrizesText.setOnClickListener(this);
        monthPrizesText.setOnClickListener(this);
        seasonPrizesText.setOnClickListener(this);
        firstItemImage.setOnClickListener(this);
        secondItemImage.setOnClickListener(this);
        thirdItemImage.setOnClickListener(this);
        specialPrizeIcon.setOnClickListener(this);


        prizesPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        prizesPager.set_max_pages(NUM_PAGES);
        prizesPager.setBackgroundAsset(R.drawable.prizes_bg_bottom_568h);
        prizesPager.setAdapter(prizesPagerAdapter);
        // With this listener, swipes reach onPageSelected, which keeps currentIndex and the
        // thumbnail images in step.
        prizesPager.setOnPageChangeListener(this);

        currentPrizeType = "match";
        currentIndex = 0;
        prizesPager.setCurrentItem(currentIndex);

        return rootView;

    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        // Loading starts before any view exists; refreshSpecialPrize later reads the results back
        // through getPrizesForTags.
        matchManager.loadPrizes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMenuBar(view, "play");
        currentPrizeType = "match";
        // getActivity() returns null when the fragment is detached, hence the check; the cast
        // assumes a LoggedActivity host.
        LoggedActivity la = (LoggedActivity) getActivity();
        if (la != null) {
            // Keeps the sliding menu from claiming horizontal swipes made over the pager.
            la.getSlidingMenu().addIgnoredView(prizesPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoggedActivity la = (LoggedActivity) getActivity();
        if (la != null) {
            la.getSlidingMenu().clearIgnoredViews();
        }
    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs rather than else-ifs, but a given view matches at most one
        // of them. The dialog's close button is matched by id because it is not held in a field.
        if (v == matchPrizesText) {
            // set colors
            matchPrizesText.setTextColor(Color.BLACK);
            matchPrizesText.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
            monthPrizesText.setTextColor(Color.WHITE);
            monthPrizesText.setBackgroundResource(R.drawable.filterswitchbtngray);
            seasonPrizesText.setTextColor(Color.WHITE);
            seasonPrizesText.setBackgroundResource(R.drawable.filterswitchbtngray);

            currentPrizeType = "match";
            updatePrizePosition(currentIndex);

            // Setting the adapter again makes the pager recreate its pages, so getItem builds them
            // with the new currentPrizeType; setCurrentItem then returns to the same index. The
            // other two tabs follow the same steps.
            prizesPager.setAdapter(prizesPagerAdapter);
            prizesPager.setCurrentItem(currentIndex);
        }
        if (v == monthPrizesText) {
            matchPrizesText.setTextColor(Color.WHITE);
            matchPrizesText.setBackgroundResource(R.drawable.filterswitchbtngray);
            monthPrizesText.setTextColor(Color.BLACK);
            monthPrizesText.setBackgroundResource(R.drawable.rankings_filterswitchbtn);
            seasonPrizesText.setTextColor(Color.WHITE);
            seasonPrizesText.setBackgroundResource(R.drawable.filterswitchbtngray);

            currentPrizeType = "month";
            updatePrizePosition(currentIndex);

            prizesPager.setAdapter(prizesPagerAdapter);
            prizesPager.setCurrentItem(currentIndex);
        }
        if (v == seasonPrizesText) {
            matchPrizesText.setTextColor(Color.WHITE);
            matchPrizesText.setBackgroundResource(R.drawable.filterswitchbtngray);
            monthPrizesText.setTextColor(Color.WHITE);
            monthPrizesText.setBackgroundResource(R.drawable.filterswitchbtngray);
            seasonPrizesText.setTextColor(Color.BLACK);
            seasonPrizesText.setBackgroundResource(R.drawable.rankings_filterswitchbtn);

            currentPrizeType = "season";
            updatePrizePosition(currentIndex);

            prizesPager.setAdapter(prizesPagerAdapter);
            prizesPager.setCurrentItem(currentIndex);
        }

        if (v == firstItemImage) {
            // Jumps the pager to the tapped thumbnail; if the page changes, onPageSelected redraws
            // the thumbnails.
            currentIndex = 0;
            prizesPager.setCurrentItem(currentIndex);
        }
        if (v == secondItemImage) {
            currentIndex = 1;
            prizesPager.setCurrentItem(currentIndex);
        }
        if (v == thirdItemImage) {
            currentIndex = 2;
            prizesPager.setCurrentItem(currentIndex);
        }

        // specialPrizeDialog is non-null here because the close view only gets this listener when
        // the dialog is built below.
        if (v.getId() == R.id.prize_detail_close) {
            specialPrizeDialog.dismiss();
        }

        if (v == specialPrizeIcon) {
            specialPrizeDialog = new Dialog(getActivity(), R.style
                    .VivaRonaldoPrizeDialogTheme);
            specialPrizeDialog.setContentView(R.layout.layout_prize_detail_popup);

            ImageView closeImage = (ImageView) specialPrizeDialog.findViewById(R.id.prize_detail_close);
            closeImage.setOnClickListener(this);

            // The dialog is shown before it is filled; if no special prize is loaded yet, it keeps
            // the layout's own content until a prizes event triggers onPrizesLoaded.
            specialPrizeDialog.show();
            refreshSpecialPrize();
        }

    }

    @Override
    public void onPageSelected(final int page) {
        currentIndex = page;
        updatePrizePosition(currentIndex);
    }


    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    /**
     * Shows the highlighted image on the thumbnail for the given page and the plain page image on
     * the other two; for example, 1 gives page, 2nd, page. Values outside 0 to 2 change nothing.
     */
    private void updatePrizePosition(int currentPrizePosition) {
        if (currentPrizePosition == 0) {
            firstItemImage.setImageResource(R.drawable.prizes_prizes_1st);
            secondItemImage.setImageResource(R.drawable.prizes_prizes_page);
            thirdItemImage.setImageResource(R.drawable.prizes_prizes_page);
        }
        if (currentPrizePosition == 1) {
            firstItemImage.setImageResource(R.drawable.prizes_prizes_page);
            secondItemImage.setImageResource(R.drawable.prizes_prizes_2nd);
            thirdItemImage.setImageResource(R.drawable.prizes_prizes_page);
        }
        if (currentPrizePosition == 2) {
            firstItemImage.setImageResource(R.drawable.prizes_prizes_page);
            secondItemImage.setImageResource(R.drawable.prizes_prizes_page);
            thirdItemImage.setImageResource(R.drawable.prizes_prizes_3rd);
        }
    }


    /**
     * A simple pager adapter that represents 3 IndividualPrizeFragment objects of the
     * current prize type, in sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // currentPrizeType is read when a page is created, not when the adapter was built, so
            // pages made after a tab switch get the new type.
            return IndividualPrizeFragment.create(position, currentPrizeType);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * Prizes tagged "special" are sorted by Prize's natural order, and the first one's name and
     * text go into the dialog with its image hidden. A null or empty result leaves the dialog
     * unchanged. specialPrizeDialog must be non-null, which both callers ensure.
     */
    private void refreshSpecialPrize(){
        ArrayList<String> tags = new ArrayList<String>();
        tags.add("special");
        ArrayList<Prize> prizeData = matchManager.getPrizesForTags(tags);
        if (prizeData != null) {
            Collections.sort(prizeData);
            if (prizeData.size() > 0) {
                Prize selectedPrize = prizeData.get(0);

                ImageView image = (ImageView) specialPrizeDialog.findViewById(R.id.prize_detail_image);

                image.setVisibility(View.GONE);

                TextView prizeTitle = (TextView) specialPrizeDialog.findViewById(R.id.prize_detail_title);
                TextView prizeText = (TextView) specialPrizeDialog.findViewById(R.id.prize_detail_text);
                ImageView close = (ImageView) specialPrizeDialog.findViewById(R.id.prize_detail_close);

                prizeTitle.setText(selectedPrize.getName());
                prizeText.setText(selectedPrize.getText());
            }
        }

    }

    @Subscribe
    public void onPrizesLoaded(CacheLoadedEvent evt) {
        // Reacts only to events whose type is "prizes", ignoring case, and only once a dialog
        // exists, since refreshSpecialPrize writes into it.
        if (evt.getType().equalsIgnoreCase("prizes") && specialPrizeDialog != null) {
            refreshSpecialPrize();
        }
    }
}
