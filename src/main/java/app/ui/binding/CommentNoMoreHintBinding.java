/*
 * Inflates item_comment_no_more_hint and wraps its root and its line view. inflate looks up line
 * and then more_hint, and throws a NullPointerException naming the first one absent. Both must
 * exist, but only line is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrenia.android.localnews.jp.R;

public final class CommentNoMoreHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  public CommentNoMoreHintBinding(@NonNull ConstraintLayout rootView, @NonNull View line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentNoMoreHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params and may be null; the returned root is never added to it.
    View rootView = inflater.inflate(R.layout.item_comment_no_more_hint, parent, false);
    // Required children are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // more_hint must be found for inflation to succeed, but it is not passed to the constructor.
      id = R.id.more_hint;
      TextView moreHint = ViewBindings.findChildViewById(rootView, id);
      if (moreHint == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the layout's root, or it throws ClassCastException.
      return new CommentNoMoreHintBinding((ConstraintLayout) rootView, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
