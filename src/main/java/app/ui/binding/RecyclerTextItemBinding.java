/*
 * Gives typed access to the recycler_text_item layout: a root ConstraintLayout with a RecyclerView
 * and a text view. inflate builds the tree without attaching it and passes the root to bind, which
 * finds both children with findViewById.
 */
package app.ui.binding;

import com.telrenia.android.localnews.jp.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView text;

  public RecyclerTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView text) {
    this.rootView = rootView;
    this.list = list;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // With no attach flag, the root is never added to parent; parent only supplies layout params.
    return bind(inflater.inflate(R.layout.recycler_text_item, parent, false));
  }

  /** The views are looked up by the ids of the recycler_text_item layout. */
  @NonNull
  public static RecyclerTextItemBinding bind(@NonNull View view) {
    // The view must be a ConstraintLayout or this cast throws ClassCastException.
    ConstraintLayout root = (ConstraintLayout) view;
    // findViewById returns whatever view carries the id, searching the root and its descendants,
    // and the results go straight to the constructor.
    return new RecyclerTextItemBinding(root,
      root.findViewById(R.id.list),
      root.findViewById(R.id.text));
  }
}
