/*
 * Holds a LinearLayout root with a SafeShapeImageView and an AppCompatImageView from
 * shape_image_2. inflate creates the layout detached and passes it to bind. bind reads the two
 * children with findViewById and passes them straight to the constructor without a check.
 */
package app.ui.binding;

import com.telrenia.android.localnews.jp.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

  /**
   * Found under the id news_image; shapeImage comes from the id shape_image.
   */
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

  /**
   * The root is never attached here; the parent, which may be null, only supplies layout params.
   */
  @NonNull
  public static ShapeImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.shape_image_2, parent, false));
  }

  /** The views are looked up by the ids of the shape_image_2 layout. */
  @NonNull
  public static ShapeImageBinding2 bind(@NonNull View view) {
    // The cast requires a LinearLayout root; findViewById on it also considers the root itself
    // when matching ids.
    LinearLayout root = (LinearLayout) view;
    return new ShapeImageBinding2(root,
      root.findViewById(R.id.shape_image),
      root.findViewById(R.id.news_image));
  }
}
