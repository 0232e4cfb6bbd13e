package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  public AvatarBinding2(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
