/*
 * Holds a dozen view references for a feed list screen under a constraint root: images, recycler
 * lists, layout sections and labels. No lookup method exists here, so whoever constructs it must
 * already have found every view. The constructor only stores them, and getRoot returns the
 * constraint root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

public final class FeedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final RecyclerView recyclerPrimary;

  @NonNull
  public final RecyclerView recyclerSecondary;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final RelativeLayout relativeFooter;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textCount;

  /**
   * listAlbum is typed as plain View, so callers must cast it before using any list-specific
   * method.
   */
  @NonNull
  public final View listAlbum;

  /**
   * tvAlbumName is a platform TextView, unlike the three AppCompat labels declared above it.
   */
  @NonNull
  public final TextView tvAlbumName;

  /**
   * Every argument is annotated non-null, but the constructor stores each one as given without
   * checking.
   */
  public FeedListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageLeft,
      @NonNull AppCompatImageView imageRight, @NonNull RecyclerView recyclerPrimary,
      @NonNull RecyclerView recyclerSecondary, @NonNull LinearLayout linearTop,
      @NonNull LinearLayout linearBottom, @NonNull RelativeLayout relativeFooter,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textCount,
      @NonNull View listAlbum,
      @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.recyclerPrimary = recyclerPrimary;
    this.recyclerSecondary = recyclerSecondary;
    this.linearTop = linearTop;
    this.linearBottom = linearBottom;
    this.relativeFooter = relativeFooter;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textCount = textCount;
    this.listAlbum = listAlbum;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
