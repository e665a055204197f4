/*
 * Shows a penalty key-moment dialog with five answers (goal right, center or left, save, out),
 * plays a looping stadium sound while it is open, and sends the chosen answer through GameManager.
 * onCreate reads the type, star flag and key-moment id from the arguments. onCreateView inflates
 * the layout and binds the buttons, and onViewCreated sets the title, starts the sound and
 * attaches one shared click listener. A click locks every button and fades out the unchosen ones;
 * when the fade ends, the answer is sent. Either a result or an error posts StopKeyMomentEvent,
 * which onStopKeyMoment answers by dismissing the dialog.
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
import com.britero.vivaronaldo.ui.events.PlaySoundEvent;

import de.tavendo.autobahn.Wamp;

import javax.inject.Inject;

import timber.log.Timber;

public class PenaltyKeyMomentFragment extends KeyBaseDialogFragment {

  @Inject GameManager gameManager;

  @InjectView(R.id.km_action_goal_right) Button goalRightAction;
  @InjectView(R.id.km_action_goal_center) Button goalCenterAction;
  @InjectView(R.id.km_action_goal_left) Button goalLeftAction;
  @InjectView(R.id.km_action_save) Button saveAction;
  @InjectView(R.id.km_action_out) Button outAction;

  private MediaPlayer mediaPlayer;

  private String type;
  private boolean star = false;
  private String keymoment;
  Animation fadeOut;

  /**
   * Arguments must be set before onCreate runs, because getArguments() is used without a null
   * check; missing keys fall back to "corner", false and "".
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    type = arguments.getString("type", "corner");
    star = arguments.getBoolean("star", false);
    keymoment = arguments.getString("keymoment", "");
    // This single fadeOut animation is loaded once and later shared by every button that fades.
    this.fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.layout_key_moment_penalty, container, false);
    // Binding happens right after inflating, so the button fields are non-null from onViewCreated
    // on.
    ButterKnife.inject(this, rootView);
    return rootView;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The star flag only chooses the title: KM_HOW_AM_I when true, KM_HOW_ARE_WE otherwise.
    if (star) {
      initDefaultActionBar(view, R.string.KM_HOW_AM_I);
    } else {
      initDefaultActionBar(view, R.string.KM_HOW_ARE_WE);
    }

    bus.post(new PlaySoundEvent("apito_longo"));
    // The looping stadium sound plays while the dialog is open; onStop stops and releases it.
    mediaPlayer = MediaPlayer.create(getActivity(), R.raw.estadio_loop);
    mediaPlayer.setLooping(true);
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        mediaPlayer.release();
      }
    });

    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
      }
    });
    mediaPlayer.start();

    // One listener serves all five buttons and tells them apart by comparing the clicked view.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Without a connection, the click only shows a toast and returns, leaving every button
        // clickable so the user can try again.
        if (!gameManager.isConnected(true)) {
          Toast.makeText(getActivity(), R.string.CONNECT_SOCKET, Toast.LENGTH_LONG).show();
          return;
        }

        bus.post(new PlaySoundEvent("kickselect"));
        // All five buttons are disabled before anything else, so a second tap cannot pick another
        // answer.
        goalRightAction.setClickable(false);
        goalCenterAction.setClickable(false);
        goalLeftAction.setClickable(false);
        saveAction.setClickable(false);
        outAction.setClickable(false);

        // The answer starts as goal_center, so the center button needs no assignment. Each later
        // check overwrites it only when its button was clicked; for example, tapping saveAction
        // gives "save".
        String response = "goal_center";
        if (v.equals(goalCenterAction)) {
          goalCenterAction.setSelected(true);
        }

        if (v.equals(goalLeftAction)) {
          response = "goal_left";
          goalLeftAction.setSelected(true);
        }

        if (v.equals(goalRightAction)) {
          response = "goal_right";
          goalRightAction.setSelected(true);
        }

        if (v.equals(saveAction)) {
          response = "save";
          saveAction.setSelected(true);
        }

        if (v.equals(outAction)) {
          response = "out";
          outAction.setSelected(true);
        }

        // Copied into a final local so the anonymous listeners below can read it.
        final String finalResponse = response;

        // The listener is set before any startAnimation call, so the end callback is in place when
        // the fade finishes.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
          public void onAnimationStart(Animation animation) {
          }

          public void onAnimationRepeat(Animation animation) {
          }

          // Fading alone does not hide a view; setting the unchosen buttons to INVISIBLE here
          // keeps them hidden after the animation, while the chosen button stays visible and
          // selected.
          public void onAnimationEnd(Animation animation) {
            if (!finalResponse.equals("goal_center")) {
              goalCenterAction.setVisibility(View.INVISIBLE);
            } else {
              goalCenterAction.setSelected(true);
            }

            if (!finalResponse.equals("goal_left")) {
              goalLeftAction.setVisibility(View.INVISIBLE);
            } else {
              goalLeftAction.setSelected(true);
            }

            if (!finalResponse.equals("goal_right")) {
              goalRightAction.setVisibility(View.INVISIBLE);
            } else {
              goalRightAction.setSelected(true);
            }

            if (!finalResponse.equals("save")) {
              saveAction.setVisibility(View.INVISIBLE);
            } else {
              saveAction.setSelected(true);
            }

            if (!finalResponse.equals("out")) {
              outAction.setVisibility(View.INVISIBLE);
            } else {
              outAction.setSelected(true);
            }

            // The send passes the key-moment type, the chosen response and the key-moment id.
            gameManager.send(type, finalResponse, keymoment, new Wamp.CallHandler() {
              @Override public void onResult(Object o) {
                bus.post(new StopKeyMomentEvent(null));
              }

              // An error is logged and shown as a toast, but it still ends the key moment the same
              // way a result does.
              @Override public void onError(String s, String s2) {
                Timber.e("Response error: %s, %s, %s", s2, type, keymoment);

                Toast.makeText(getActivity(), R.string.GENERIC_ERROR_SHORT, Toast.LENGTH_LONG)
                    .show();
                bus.post(new StopKeyMomentEvent(null));
              }
            });
          }
        });

        // Only the buttons that were not chosen fade; the chosen one is never animated.
        if (!finalResponse.equals("goal_center")) {
          goalCenterAction.startAnimation(fadeOut);
        }

        if (!finalResponse.equals("goal_left")) {
          goalLeftAction.startAnimation(fadeOut);
        }

        if (!finalResponse.equals("goal_right")) {
          goalRightAction.startAnimation(fadeOut);
        }

        if (!finalResponse.equals("save")) {
          saveAction.startAnimation(fadeOut);
        }

        if (!finalResponse.equals("out")) {
          outAction.startAnimation(fadeOut);
        }
      }
    };

    goalCenterAction.setOnClickListener(onClickListener);
    goalLeftAction.setOnClickListener(onClickListener);
    goalRightAction.setOnClickListener(onClickListener);
    saveAction.setOnClickListener(onClickListener);
    outAction.setOnClickListener(onClickListener);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The device vibrates before the dialog is built, so the vibration comes as the dialog first
    // appears.
    vibrate();

    Dialog dialog = super.onCreateDialog(savedInstanceState);
    return dialog;
  }

  @Override public void onStart() {
    super.onStart();
    // Paired with onStop, this keeps the GameManager key-moment flag true only while the fragment
    // is started.
    gameManager.setKeyMomentOn(true);
  }

  @Override public void onStop() {
    super.onStop();
    gameManager.setKeyMomentOn(false);

    if (mediaPlayer != null) {
      // A failing stop is only logged, so the release below still runs.
      try {
        mediaPlayer.stop();
      } catch (Exception ex) {
        Timber.e(ex, "Error stop media player");
      }

      mediaPlayer.release();
    }
  }

  /**
   * A cancel event closes the dialog the same way a stop event does.
   */
  @Subscribe public void onCancelKeyMoment(CancelKeyMomentEvent event) {
    dismiss();
  }

  @Subscribe public void onStopKeyMoment(StopKeyMomentEvent event) {
    dismiss();
  }
}
