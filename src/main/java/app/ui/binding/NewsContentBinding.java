/*
 * Inflates the fragment_news_content layout and resolves its ten required children, among them
 * three card actions, a draggable float view, a content RecyclerView, a Lottie player and a
 * standalone scrollbar, into one binding with final fields. inflate(LayoutInflater) looks each
 * child up in a fixed order and stops at the first absent one. Callers then reach every child
 * through the public fields and the FrameLayout through getRoot().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.telrenia.android.localnews.jp.R;
import com.telrenia.android.localnews.widget.DragFloatView;
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView actionPost;

  @NonNull
  public final MaterialCardView actionTop;

  @NonNull
  public final MaterialCardView actionViewImage;

  @NonNull
  public final DragFloatView floatView;

  @NonNull
  public final AppCompatImageView ivPause;

  @NonNull
  public final LinearLayout layoutHint;

  @NonNull
  public final LinearLayoutCompat layoutPost;

  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final LottieAnimationView lottiePlay;

  @NonNull
  public final StandaloneScrollBar scrollbar;

  public NewsContentBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView actionPost,
      @NonNull MaterialCardView actionTop, @NonNull MaterialCardView actionViewImage,
      @NonNull DragFloatView floatView, @NonNull AppCompatImageView ivPause,
      @NonNull LinearLayout layoutHint, @NonNull LinearLayoutCompat layoutPost,
      @NonNull RecyclerView listContent, @NonNull LottieAnimationView lottiePlay,
      @NonNull StandaloneScrollBar scrollbar) {
    this.rootView = rootView;
    this.actionPost = actionPost;
    this.actionTop = actionTop;
    this.actionViewImage = actionViewImage;
    this.floatView = floatView;
    this.ivPause = ivPause;
    this.layoutHint = layoutHint;
    this.layoutPost = layoutPost;
    this.listContent = listContent;
    this.lottiePlay = lottiePlay;
    this.scrollbar = scrollbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attach means the root gets no layout params from a
    // parent and comes back detached; the caller must add getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.fragment_news_content, null, false);
    // Each lookup records its ID first, so a miss can report which view is absent.
    int id;
    // ViewBindings.findChildViewById searches below the root; a miss breaks out to the throw with
    // id still holding the failed ID, so a layout without lottie_play passes the first eight
    // lookups and reports lottie_play.
    missingId: {
      id = R.id.action_post;
      MaterialCardView actionPost = ViewBindings.findChildViewById(rootView, id);
      if (actionPost == null) {
        break missingId;
      }

      id = R.id.action_top;
      MaterialCardView actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.action_view_image;
      MaterialCardView actionViewImage = ViewBindings.findChildViewById(rootView, id);
      if (actionViewImage == null) {
        break missingId;
      }

      id = R.id.float_view;
      DragFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      AppCompatImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.layout_hint;
      LinearLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.layout_post;
      LinearLayoutCompat layoutPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutPost == null) {
        break missingId;
      }

      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.lottie_play;
      LottieAnimationView lottiePlay = ViewBindings.findChildViewById(rootView, id);
      if (lottiePlay == null) {
        break missingId;
      }

      id = R.id.scrollbar;
      StandaloneScrollBar scrollbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollbar == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the layout root is another type,
      // even after all ten children were found.
      return new NewsContentBinding((FrameLayout) rootView, actionPost, actionTop, actionViewImage,
          floatView, ivPause, layoutHint, layoutPost, listContent, lottiePlay, scrollbar);
    }
    // getResourceName gives the package:type/name form, so the message names the exact missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
