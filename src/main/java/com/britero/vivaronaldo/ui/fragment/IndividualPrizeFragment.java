/*
 * Shows one prize from a sorted, tag-filtered prize list as an image with its name, and opens a
 * detail dialog when either is tapped. create stores the list position and prize type in the
 * arguments, onCreate reads them back, and onCreateView binds the views and calls refreshPrize.
 * refreshPrize queries MatchManager with the tags prizeType and "pro", sorts the result and picks
 * the entry at prizeIndex. onClick repeats the same query to fill the dialog, and an Otto
 * CacheLoadedEvent of type prizes triggers refreshPrize again.
 */
package com.britero.vivaronaldo.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.core.api.MatchManager;
import com.britero.vivaronaldo.core.api.model.prize.Prize;
import com.britero.vivaronaldo.ui.LoggedActivity;
import com.britero.vivaronaldo.ui.events.CacheLoadedEvent;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class IndividualPrizeFragment extends BaseFragment
        implements View.OnClickListener {
    public static final String ARG_PRIZE_INDEX = "prizeIndex";
    public static final String ARG_PRIZE_TYPE = "prizeType";

    @InjectView(R.id.individualPrizeImage)
    ImageView image;
    @InjectView(R.id.individualPrizeText)
    TextView descriptionText;

    /**
     * Keeps the index and type in the arguments Bundle, which the system retains when it recreates
     * the fragment. onCreate reads them back from there.
     */
    public static IndividualPrizeFragment create(int pageIndex,
                                                 String prizeType) {
        IndividualPrizeFragment fragment = new IndividualPrizeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PRIZE_INDEX, pageIndex);
        args.putString(ARG_PRIZE_TYPE, prizeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    Picasso picasso;
    @Inject
    MatchManager matchManager;
    @Inject
    Context appContext;

    private int prizeIndex;
    private String prizeType;

    /**
     * These setters write the fields directly, but onCreate overwrites both with the argument
     * values, so they only take effect when called after onCreate.
     */
    public void setPrizeIndex(int prizeIndex) {
        this.prizeIndex = prizeIndex;
    }

    public void setPrizeType(String t) {
        this.prizeType = t;
    }

    LoggedActivity loggedActivity = null;
    ViewGroup rootView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prizeIndex = getArguments().getInt(ARG_PRIZE_INDEX);
        prizeType = getArguments().getString(ARG_PRIZE_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView =
                (ViewGroup) inflater.inflate(R.layout.fragment_individualprize,
                        container, false);
        // Views must be bound before refreshPrize, which writes into image and descriptionText.
        ButterKnife.inject(this, rootView);
        refreshPrize();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed together with the view and the reference is dropped, so no
        // dialog outlives the view that opened it.
        if (prizeDetailDialog != null && prizeDetailDialog.isShowing()) {
            prizeDetailDialog.dismiss();
        }
        prizeDetailDialog = null;
        // Clears the bound views; rootView is nulled too so the fragment holds no reference to the
        // destroyed hierarchy.
        ButterKnife.reset(this);
        rootView = null;
        super.onDestroyView();
    }

    Dialog prizeDetailDialog;

    @Override
    public void onClick(View v) {
        // The image and the text share this listener and both open the dialog. The dialog's close
        // button also points here and is handled by the id check below.
        if (v == image || v == descriptionText) {
            prizeDetailDialog =
                    new Dialog(this.getActivity(), R.style
                            .VivaRonaldoPrizeDialogTheme);
            prizeDetailDialog.setContentView(R.layout
                    .layout_prize_detail_popup);
            ArrayList<String> tags = new ArrayList<String>();
            tags.add(prizeType);
            tags.add("pro");
            // Same query and sort as refreshPrize, so the same prizeIndex picks the prize shown on
            // the page. For example, with three sorted prizes and prizeIndex 1, the second entry
            // fills the dialog.
            ArrayList<Prize> prizeData =
                    matchManager.getPrizesForTags(tags);
            if (prizeData != null) {
                Collections.sort(prizeData);
                if (prizeData.size() > 0) {
                    // An index past the end of the list leaves the dialog with its layout
                    // defaults, but the dialog is still shown below.
                    if (prizeIndex < prizeData.size()) {
                        Prize selectedPrize = prizeData
                                .get(prizeIndex);

                        ImageView iv =
                                (ImageView)
                                        prizeDetailDialog.findViewById(R.id
                                                .prize_detail_image);
                        iv.setVisibility(View.VISIBLE);
                        TextView title =
                                (TextView)
                                        prizeDetailDialog.findViewById(R.id
                                                .prize_detail_title);
                        TextView text =
                                (TextView)
                                        prizeDetailDialog.findViewById(R.id
                                                .prize_detail_text);
                        ImageView closeButton =
                                (ImageView)
                                        prizeDetailDialog.findViewById(R.id
                                                .prize_detail_close);
                        // Only indexes 0, 1 and 2 get a large place image; any other index keeps
                        // whatever the popup layout sets.
                        if (prizeIndex == 0) {
                            iv.setImageResource(R.drawable
                                    .prizes_large1st);
                        }
                        if (prizeIndex == 1) {
                            iv.setImageResource(R.drawable
                                    .prizes_large2nd);
                        }
                        if (prizeIndex == 2) {
                            iv.setImageResource(R.drawable
                                    .prizes_large3rd);
                        }
                        title.setText(selectedPrize.getName());
                        text.setText(selectedPrize.getText());
                        // The close button reuses this listener, so its click arrives in onClick
                        // and matches the id check.
                        closeButton.setOnClickListener(this);
                    }
                }
            }

            prizeDetailDialog.show();
        }
        // Checked by id rather than by reference, because the close button lives inside the dialog
        // and is not one of the bound fields.
        if (v.getId() == R.id.prize_detail_close) {
            prizeDetailDialog.dismiss();
            prizeDetailDialog.cancel();
        }

    }

    /**
     * Builds the tag list [prizeType, "pro"], asks MatchManager for matching prizes, sorts them by
     * Prize's natural order and shows the one at prizeIndex. A null, empty or too-short result
     * changes nothing, so the page stays as inflated until a later call finds the prize. For
     * example, prizeIndex 2 with only two prizes loaded shows nothing until a CacheLoadedEvent
     * arrives with a third.
     */
    public void refreshPrize() {
        ArrayList<String> tags = new ArrayList<String>();
        tags.add(prizeType);
        tags.add("pro");
        ArrayList<Prize> prizeData =
                matchManager.getPrizesForTags(tags);
        if (prizeData != null) {
            Collections.sort(prizeData);
            if (prizeData.size() > 0) {
                if (prizeIndex < prizeData.size()) {
                    Prize selectedPrize = prizeData.get(prizeIndex);
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(selectedPrize.getName());
                    // Picasso loads whatever the prize image's getImage returns for the app
                    // context and the variant "default", and sets it into image.
                    picasso.load(selectedPrize.getImage()
                            .getImage(appContext,
                                    "default")).into(image);
                    // Click listeners are attached only once a prize is found, so taps do nothing
                    // before data exists.
                    image.setOnClickListener(this);
                    descriptionText.setOnClickListener(this);
                }
            }

        }
    }

    /**
     * Otto delivers events here only while this object is registered on the bus; only events whose
     * type equals "prizes", ignoring case, redraw the prize.
     */
    @Subscribe
    public void onPrizesLoaded(CacheLoadedEvent evt) {

        if (evt.getType().equalsIgnoreCase("prizes")) {
            refreshPrize();
        }
    }
}
