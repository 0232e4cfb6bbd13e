package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root, headerLayout and footerLayout are all LinearLayoutCompat, and both lists are
 * RecyclerViews. The constructor cannot catch them arriving in the wrong slot.
 */
public final class DualListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Each RecyclerView needs its own adapter and layout manager before it shows items.
   */
  public DualListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat headerLayout, @NonNull RecyclerView listView,
      @NonNull RecyclerView secondListView, @NonNull AppCompatImageView arrowImage,
      @NonNull LinearLayoutCompat footerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.secondListView = secondListView;
    this.arrowImage = arrowImage;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
