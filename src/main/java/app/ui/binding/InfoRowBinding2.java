/*
 * Keeps typed references to a LinearLayout row with two icons, title and subtitle text and a
 * divider, all passed to the constructor and stored unchanged as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class InfoRowBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed only as View, so only base View operations such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The divider is the last parameter even though its field is declared first, so positional
   * callers must follow this parameter order.
   */
  public InfoRowBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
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
