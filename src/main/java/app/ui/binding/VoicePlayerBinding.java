/*
 * Inflates the layout_voice_player layout and holds its play button, seek bar, time text and
 * play_control view under a ConstraintLayout root. playButton, timeText and progressBar point at
 * the same objects as btnPlay, tvTime and playProcess. There is no bind method, and inflate takes
 * only an inflater, so the player is always created detached and must be added to a container by
 * the caller. inflate checks six ids and stores four of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ProgressBar;

public final class VoicePlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final SeekBar playProcess;

  @NonNull
  public final TextView tvTime;

  /** The play/pause button (btn_play), under the name the detail's player code uses. */
  @NonNull
  public final AppCompatImageView playButton;

  /** The time text (tv_time), under the name the detail's player code uses. */
  @NonNull
  public final TextView timeText;

  /**
   * play_control is passed separately to the constructor and has no second name.
   */
  @NonNull
  public final View playControl;

  /** The seek bar (play_process), under the name the detail's player code uses. */
  @NonNull
  public final SeekBar progressBar;

  /**
   * Sets each alias to the same object as its counterpart, so for example playButton == btnPlay
   * after construction and a click listener set through either name acts on one view.
   */
  public VoicePlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnPlay,
      @NonNull SeekBar playProcess, @NonNull TextView tvTime,
      @NonNull View playControl) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.playProcess = playProcess;
    this.tvTime = tvTime;
    this.playButton = btnPlay;
    this.timeText = tvTime;
    this.playControl = playControl;
    this.progressBar = playProcess;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created without container layout params and is not attached.
    View rootView = inflater.inflate(R.layout.layout_voice_player, null, false);
    int id;
    // bg_image and img_voice must exist for inflate to succeed, even though the constructor
    // receives neither. Removing either from the layout makes inflate throw.
    missingId: {
      id = R.id.bg_image;
      ShapeableImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.img_voice;
      AppCompatImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.play_process;
      SeekBar playProcess = ViewBindings.findChildViewById(rootView, id);
      if (playProcess == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.play_control;
      View playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a ConstraintLayout root.
      return new VoicePlayerBinding((ConstraintLayout) rootView, btnPlay, playProcess, tvTime,
          playControl);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
