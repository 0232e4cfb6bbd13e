package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final LinearLayout linearStart;

  @NonNull
  public final LinearLayout linearEnd;

  @NonNull
  public final AppCompatTextView textDescription;

  public ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutInfo, @NonNull AppCompatImageView imageAvatar,
      @NonNull LinearLayout linearStart, @NonNull LinearLayout linearEnd,
      @NonNull AppCompatTextView textDescription) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.imageAvatar = imageAvatar;
    this.linearStart = linearStart;
    this.linearEnd = linearEnd;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
