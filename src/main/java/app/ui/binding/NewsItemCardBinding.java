package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class NewsItemCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ShapeableImageView imageCover;

  @NonNull
  public final TextView textHeadline;

  public NewsItemCardBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imageCover, @NonNull TextView textHeadline) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textHeadline = textHeadline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
