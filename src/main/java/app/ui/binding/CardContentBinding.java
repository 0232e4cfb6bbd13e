/*
 * Holds direct references to a card layout's views: a linear root, a card, a content frame and a
 * text label. There is no inflate or bind method, so callers must find every view first and pass
 * it to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final AppCompatTextView textLabel;

  public CardContentBinding(@NonNull LinearLayout rootView, @NonNull CardView cardContainer,
      @NonNull FrameLayout frameContent, @NonNull AppCompatTextView textLabel) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.frameContent = frameContent;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // getRoot returns the linear root, which is the view to add to a parent.
    return rootView;
  }
}
