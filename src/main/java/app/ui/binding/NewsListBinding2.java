/*
 * Holds typed references to a ConstraintLayout root and its children: a RecyclerView, a
 * SwipeRefreshLayout, a ProgressBar, two image views, three text views and two LinearLayoutCompat
 * containers. Every view is handed to the constructor and stored without any lookup or null check;
 * the @NonNull marks are hints for tools and are not enforced at runtime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class NewsListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  /**
   * The parameter order differs from the field order. Callers must pass views in this order, or
   * same-typed arguments such as the three text views or the two LinearLayoutCompat containers can
   * be swapped without any error.
   */
  public NewsListBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull LinearLayoutCompat footerLayout, @NonNull AppCompatImageView emptyIcon,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView emptyText,
      @NonNull TextView retryText, @NonNull TextView titleText,
      @NonNull LinearLayoutCompat toolbarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.footerLayout = footerLayout;
    this.emptyIcon = emptyIcon;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
    this.retryText = retryText;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
