package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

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

  @NonNull
  public final View rootLayout;

  public ImageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llName,
      @NonNull ShapeableImageView siAvatar, @NonNull ShapeableImageView siWeb,
      @NonNull AppCompatImageView tvClose, @NonNull TextView tvName,
      @NonNull View rootLayout) {
    this.rootView = rootView;
    this.llName = llName;
    this.siAvatar = siAvatar;
    this.siWeb = siWeb;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_name;
      LinearLayoutCompat llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.si_avatar;
      ShapeableImageView siAvatar = ViewBindings.findChildViewById(rootView, id);
      if (siAvatar == null) {
        break missingId;
      }

      id = R.id.si_web;
      ShapeableImageView siWeb = ViewBindings.findChildViewById(rootView, id);
      if (siWeb == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppCompatImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new ImageItemBinding((LinearLayout) rootView, llName, siAvatar, siWeb,
          tvClose, tvName,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
