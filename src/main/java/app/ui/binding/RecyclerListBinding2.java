/*
 * Holds a ConstraintLayout root, two text views and a RecyclerView, all supplied by the caller
 * through the constructor; there is no inflate or bind step, and getRoot() returns the root as a
 * View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView height;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView height,
      @NonNull TextView name, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.height = height;
    this.name = name;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
