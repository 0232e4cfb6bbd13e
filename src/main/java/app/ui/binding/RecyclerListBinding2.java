package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import v4.a_2;

public final class RecyclerListBinding2 implements a_2 {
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
  public View b() {
    return rootView;
  }
}
