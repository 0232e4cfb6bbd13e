package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.telrenia.android.localnews.widget.SafeShapeImageView;

import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;

public final class ShapeImageBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SafeShapeImageView shapeImage;

  @NonNull
  public final AppCompatImageView newsImage;

  public ShapeImageBinding2(@NonNull LinearLayout rootView,
      @NonNull SafeShapeImageView shapeImage,
      @NonNull AppCompatImageView newsImage) {
    this.rootView = rootView;
    this.shapeImage = shapeImage;
    this.newsImage = newsImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
