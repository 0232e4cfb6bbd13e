/*
 * Holds the views of a home screen under a ConstraintLayout root: ad containers, an empty state
 * with an animation and a message, back and share buttons, a list with pull-to-refresh, and a
 * nested navigation-bar binding. The class has no factory, so the code that builds it must look up
 * and pass every view itself. Only getRoot adds behaviour beyond storage.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final LottieAnimationView emptyView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Unlike the other fields, this one holds a NavigationBarBinding object rather than a View, and
   * it is stored exactly as passed.
   */
  @NonNull
  public final NavigationBarBinding layoutNavigationBar;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvOops;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View includedBar;

  @NonNull
  public final AppCompatImageView shareButton;

  public HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull View divider,
      @NonNull LinearLayout emptyContainer, @NonNull ConstraintLayout empty,
      @NonNull LottieAnimationView emptyView, @NonNull FrameLayout flAd,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShare,
      @NonNull NavigationBarBinding layoutNavigationBar, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvOops,
      @NonNull FrameLayout contentFrame,
      @NonNull View includedBar,
      @NonNull AppCompatImageView shareButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.empty = empty;
    this.emptyView = emptyView;
    this.flAd = flAd;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.layoutNavigationBar = layoutNavigationBar;
    this.rv = rv;
    this.swipeRefresh = swipeRefresh;
    this.tvOops = tvOops;
    this.contentFrame = contentFrame;
    this.includedBar = includedBar;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
