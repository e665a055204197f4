/*
 * Dialog fragment for a key moment, where the user picks one of four outcomes: goal, save,
 * deflected or out. onCreate reads the kind, star flag and key-moment id from the arguments, and
 * onCreateView inflates a layout chosen by that kind. onViewCreated plays a whistle and a looping
 * crowd sound and wires one listener to all four buttons. A click locks the buttons, fades out the
 * three that were not chosen and then sends the answer through gameManager. After the reply the
 * fragment posts StopKeyMomentEvent, and its own subscriber dismisses the dialog;
 * CancelKeyMomentEvent dismisses it too.
 */
package com.britero.vivaronaldo.ui.fragment.kms;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.britero.vivaronaldo.R;
import com.britero.vivaronaldo.game.GameManager;
import com.britero.vivaronaldo.game.event.CancelKeyMomentEvent;
import com.britero.vivaronaldo.game.event.StopKeyMomentEvent;
import com.britero.vivaronaldo.game.model.KeyMoment;
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;

import de.tavendo.autobahn.Wamp;

import javax.inject.Inject;

import timber.log.Timber;

public class PlayKeyMomentFragment extends KeyBaseDialogFragment {

    @Inject
    GameManager gameManager;

    /**
     * Kind of key moment: it picks the layout and, rewritten to "freekick" for any free-kick kind,
     * is sent with the answer.
     */
    private String type;
    private String keymoment;
    /**
     * Picks the title shown in the action bar.
     */
    private boolean star = false;
    private MediaPlayer mediaPlayer;

    /**
     * One animation instance shared by the buttons; each click replaces its listener.
     */
    Animation fadeOut;

    @InjectView(R.id.km_action_goal)
    Button goalAction;

    @InjectView(R.id.km_action_save)
    Button saveAction;

    @InjectView(R.id.km_action_clear)
    Button clearAction;

    @InjectView(R.id.km_action_out)
    Button outAction;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must not be null here. Missing keys fall back to "corner", false and "".
        Bundle args = getArguments();
        type = args.getString("type", "corner");
        star = args.getBoolean("star", false);
        keymoment = args.getString("keymoment", "");
        fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any kind that matches neither free-kick name, including the default "corner", keeps the
        // corner layout.
        int layout = R.layout.layout_key_moment_corner;

        if (type.equals(KeyMoment.KeyType.INDIRECT_FREEKICK.toString())) layout = R.layout.layout_key_moment_indirect_freekick;
        else if (type.equals(KeyMoment.KeyType.DIRECT_FREEKICK.toString())) layout = R.layout.layout_key_moment_direct_freekick;
        View view = inflater.inflate(layout, container, false);
        // Fills the four buttons before onViewCreated uses them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (star) {
            initDefaultActionBar(view, R.string.KM_HOW_AM_I);

        } else {
            initDefaultActionBar(view, R.string.KM_HOW_ARE_WE);
        }

        bus.post(new PlaySoundEvent("apito_longo"));
        // MediaPlayer.create returns a player that is already prepared, which is why start is
        // called directly below.
        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.estadio_loop);
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.release();
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.start();

        final View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // When not connected, only a toast is shown and the buttons stay usable.
                if (gameManager.isConnected(true)){

                    bus.post(new PlaySoundEvent("kickselect"));
                    // Locks all buttons so a second tap cannot send another answer while the fade
                    // and the send run.
                    goalAction.setClickable(false);
                    saveAction.setClickable(false);
                    clearAction.setClickable(false);
                    outAction.setClickable(false);

                    // Starts as "goal" and is overwritten by whichever button matches v. For
                    // example, a tap on clearAction gives "deflected".
                    String response = "goal";

                    if (v.equals(goalAction)) {
                        goalAction.setSelected(true);
                    }
                    if (v.equals(saveAction)) {
                        response = "save";
                        saveAction.setSelected(true);
                    }
                    if (v.equals(outAction)) {
                        response = "out";
                        outAction.setSelected(true);
                    }
                    if (v.equals(clearAction)) {
                        response = "deflected";
                        clearAction.setSelected(true);
                    }

                    final String finalResponse = response;
                    fadeOut.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {


                            // When the fade ends, the three faded buttons are hidden and the
                            // chosen one stays selected.
                            if (!finalResponse.equals("goal")) {
                                goalAction.setVisibility(View.INVISIBLE);
                            } else goalAction.setSelected(true);

                            if (!finalResponse.equals("save")) {
                                saveAction.setVisibility(View.INVISIBLE);
                            } else saveAction.setSelected(true);

                            if (!finalResponse.equals("deflected")) {
                                clearAction.setVisibility(View.INVISIBLE);
                            } else clearAction.setSelected(true);

                            if (!finalResponse.equals("out")) {
                                outAction.setVisibility(View.INVISIBLE);
                            } else outAction.setSelected(true);
                            // For example, a kind such as "direct_freekick" is sent as "freekick",
                            // while "corner" is sent unchanged.
                            if (type.endsWith("_freekick")) type = "freekick";
                            gameManager.send(type, finalResponse, keymoment, new Wamp.CallHandler() {

                                public void onResult(Object o) {
                                    // Both success and error post StopKeyMomentEvent, so the
                                    // dialog closes in either case through onStopKeyMoment.
                                    bus.post(new StopKeyMomentEvent(null));
                                }

                                @Override
                                public void onError(String errorUri, String errorDesc) {
                                    Timber.e("Response error: %s, %s, %s", errorDesc, type, keymoment);
                                    Toast.makeText(getActivity(), R.string.GENERIC_ERROR_SHORT, Toast.LENGTH_LONG).show();
                                    bus.post(new StopKeyMomentEvent(null));
                                }
                            });
                        }

                        public void onAnimationRepeat(Animation animation) {

                        }

                        public void onAnimationStart(Animation animation) {

                        }
                    });
                    // Only the three buttons that were not chosen fade; the chosen button never
                    // starts the animation.
                    if (!finalResponse.equals("goal")) {
                        goalAction.startAnimation(fadeOut);
                    }
                    if (!finalResponse.equals("save")) {
                        saveAction.startAnimation(fadeOut);
                    }
                    if (!finalResponse.equals("deflected")) {
                        clearAction.startAnimation(fadeOut);
                    }
                    if (!finalResponse.equals("out")) {
                        outAction.startAnimation(fadeOut);
                    }
                } else Toast.makeText(getActivity(), R.string.CONNECT_SOCKET, Toast.LENGTH_LONG).show();
            }
        };

        goalAction.setOnClickListener(listener);
        saveAction.setOnClickListener(listener);
        outAction.setOnClickListener(listener);
        clearAction.setOnClickListener(listener);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Vibrates before the base class builds the dialog.
        vibrate();
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is true only between onStart and onStop.
        gameManager.setKeyMomentOn(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameManager.setKeyMomentOn(false);
        if (mediaPlayer != null) {
            // A failing stop is logged, and release still runs after it.
            try {
                mediaPlayer.stop();
            } catch (Exception ex) {
                Timber.e(ex, "Error stop media player");
            }
            mediaPlayer.release();
        }
    }

    @Subscribe
    public void onCancelKeyMoment(CancelKeyMomentEvent cancelKeyMomentEvent) {
        dismiss();
    }

    @Subscribe
    public void onStopKeyMoment(StopKeyMomentEvent stopKeyMomentEvent) {
        dismiss();
    }
}
