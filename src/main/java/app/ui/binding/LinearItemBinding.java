/*
 * Inflates the linear_item layout, whose root is a LinearLayout, and exposes the root and one text
 * view, tv. bind checks that both tv_challenge_desc and tv exist and throws for the first one
 * missing. Only rootView and tv are kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class LinearItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tv;

  /**
   * Accepts three views so that bind can pass everything it looked up, but assigns only rootView
   * and tv.
   */
  public LinearItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvChallengeDesc,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item itself; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.linear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // tv_challenge_desc is checked first, so a layout missing both ids reports tv_challenge_desc.
    missingId: {
      id = R.id.tv_challenge_desc;
      AppCompatTextView tvChallengeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeDesc == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws a
      // ClassCastException.
      return new LinearItemBinding((LinearLayout) rootView, tvChallengeDesc,
          tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
