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

  public PagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull LinearLayout layoutBottom,
      @NonNull AppCompatImageView pagerItemImage, @NonNull TextView pagerItemTitle,
      @NonNull CircularProgressIndicator progress, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.layoutBottom = layoutBottom;
    this.pagerItemImage = pagerItemImage;
    this.pagerItemTitle = pagerItemTitle;
    this.progress = progress;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
