package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llName;

  @NonNull
  public final ShapeableImageView siAvatar;

  @NonNull
  public final ShapeableImageView siWeb;

  @NonNull
  public final AppCompatImageView tvClose;

  @NonNull
  public final TextView tvName;

  public ImageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llName,
      @NonNull ShapeableImageView siAvatar, @NonNull ShapeableImageView siWeb,
      @NonNull AppCompatImageView tvClose, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llName = llName;
    this.siAvatar = siAvatar;
    this.siWeb = siWeb;
    this.tvClose = tvClose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
