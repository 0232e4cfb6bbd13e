package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telrenia.android.localnews.widget.SeekBarModeView;
import com.telrenia.android.localnews.widget.webview.video.NewsWebView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a ConstraintLayout-rooted screen with a web view, a seek bar mode view, an
 * image and three Lottie animations. It also keeps a nested NewsActionBarBinding for an included
 * layout. There is no factory; the constructor takes every part ready-made.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stored as a binding object rather than a view, so its own views are reached through its
   * fields.
   */
  @NonNull
  public final NewsActionBarBinding includedLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LottieAnimationView lottieOne;

  @NonNull
  public final LottieAnimationView lottieThree;

  @NonNull
  public final LottieAnimationView lottieTwo;

  /**
   * logView and topView are plain View references; no narrower type is relied on.
   */
  @NonNull
  public final View logView;

  @NonNull
  public final SeekBarModeView seekBarMode;

  @NonNull
  public final TextView sourceNamePlus;

  @NonNull
  public final View topView;

  @NonNull
  public final NewsWebView webView;

  /**
   * The three LottieAnimationView parameters come in one, three, two order, and the two plain View
   * parameters are separated. Swapping same-typed arguments compiles but binds the wrong views.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsActionBarBinding includedLayout, @NonNull AppCompatImageView imageView,
      @NonNull LottieAnimationView lottieOne, @NonNull LottieAnimationView lottieThree,
      @NonNull LottieAnimationView lottieTwo, @NonNull View logView,
      @NonNull SeekBarModeView seekBarMode, @NonNull TextView sourceNamePlus,
      @NonNull View topView, @NonNull NewsWebView webView) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.imageView = imageView;
    this.lottieOne = lottieOne;
    this.lottieThree = lottieThree;
    this.lottieTwo = lottieTwo;
    this.logView = logView;
    this.seekBarMode = seekBarMode;
    this.sourceNamePlus = sourceNamePlus;
    this.topView = topView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
