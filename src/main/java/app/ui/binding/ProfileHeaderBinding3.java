/*
 * Keeps typed references to a LinearLayout root, an AvatarView, an inner LinearLayout, title and
 * subtitle text and a divider, all passed to the constructor and stored unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed as plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * subtitleText comes before titleText; since both are AppCompatTextView, swapping them compiles
   * without error.
   */
  public ProfileHeaderBinding3(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull LinearLayout infoLayout, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
