/*
 * Inflates the pager layout, or binds one already inflated, and exposes ten children, including a
 * ViewPager2, two CircularProgressIndicators, two image views and two text views. inflate() always
 * ends in bind(), so both entry points require the same ten IDs in the same order. bind() returns
 * only when every child is found; otherwise it throws a NullPointerException naming the first
 * missing ID, and no binding is created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class PagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final AppCompatImageView pagerItemImage;

  @NonNull
  public final TextView pagerItemTitle;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * bottomLayout is typed as plain View, so any widget type with that ID satisfies the lookup, and
   * layout-specific methods need a cast.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView textView;

  /**
   * Fields mirror the parameters one-to-one; progress and progressIndicator share a type, as do
   * pagerItemImage and imageView, and pagerItemTitle and textView, so a swapped argument would
   * compile unnoticed.
   */
  public PagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull LinearLayout layoutBottom,
      @NonNull AppCompatImageView pagerItemImage, @NonNull TextView pagerItemTitle,
      @NonNull CircularProgressIndicator progress, @NonNull ViewPager2 viewPager,
      @NonNull View bottomLayout,
      @NonNull AppCompatImageView imageView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.layoutBottom = layoutBottom;
    this.pagerItemImage = pagerItemImage;
    this.pagerItemTitle = pagerItemTitle;
    this.progress = progress;
    this.viewPager = viewPager;
    this.bottomLayout = bottomLayout;
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if asked, follows as a separate step.
    View root = inflater.inflate(R.layout.pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent when bind() runs, so a missing child throws after attachment.
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each break skips the return and reaches the throw with id set to the failed lookup; for
    // instance, a layout missing view_pager passes five lookups and reports view_pager.
    missingId: {
      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.pager_item_image;
      AppCompatImageView pagerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (pagerItemImage == null) {
        break missingId;
      }

      id = R.id.pager_item_title;
      TextView pagerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (pagerItemTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type, even after
      // all ten lookups succeed.
      return new PagerBinding((ConstraintLayout) rootView, innerLayout, layoutBottom,
          pagerItemImage, pagerItemTitle, progress, viewPager,
          bottomLayout, imageView, progressIndicator, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
