/*
 * Binds a loading layout that holds a Lottie animation and two text views. inflate expands
 * R.layout.loading_3 without attaching it, adds it to the parent when asked and passes it to bind.
 * bind resolves the message, animation and title in that order and builds the binding only if all
 * three exist; otherwise it throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class LoadingBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The message text comes before the animation view here, unlike the field order, and bind passes
   * its arguments to match.
   */
  public LoadingBinding3(@NonNull RelativeLayout rootView, @NonNull TextView messageText,
      @NonNull LottieAnimationView animationView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.animationView = animationView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.loading_3, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing child leaves the inflated view in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LoadingBinding3 bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new LoadingBinding3((RelativeLayout) rootView, messageText, animationView,
          titleText);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
