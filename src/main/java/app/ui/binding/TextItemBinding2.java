/*
 * Wraps a ConstraintLayout for a text item. The constructor also takes a TextView but keeps only
 * the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public TextItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView view) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
