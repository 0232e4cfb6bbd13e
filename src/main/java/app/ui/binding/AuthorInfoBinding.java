/*
 * Holds references to a LinearLayout root and five child views: an AvatarView, an
 * AppCompatImageView, a ShapeableImageView, a TextView and an AppCompatTextView. Instances come
 * only from the constructor, which stores each argument as given with no lookup or null check, so
 * whoever builds one must already have found every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.widget.AvatarView;

import androidx.viewbinding.ViewBinding;

public final class AuthorInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatTextView subtitle;

  public AuthorInfoBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
                           @NonNull AppCompatImageView badge,
                           @NonNull ShapeableImageView image, @NonNull TextView text,
                           @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badge = badge;
    this.image = image;
    this.text = text;
    this.subtitle = subtitle;
  }

  /**
   * Returns the LinearLayout root typed as View, as ViewBinding requires; use rootView for
   * LinearLayout methods.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
