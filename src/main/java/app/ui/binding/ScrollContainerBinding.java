/*
 * Binds a NestedScrollView-rooted layout that contains a FrameLayout and a LinearLayout. bind is
 * the only factory. It requires both children by id, in frame then linear order, and throws with
 * the first missing id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ScrollContainerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Found under the id frame_container.
   */
  @NonNull
  public final FrameLayout frameContainer;

  // The linear layout is accepted but not kept.
  public ScrollContainerBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout scrollView) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a NestedScrollView; the ids frame_container and scroll_view are searched
   * among its descendants.
   */
  @NonNull
  public static ScrollContainerBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The LinearLayout lives under the id scroll_view, even though the scrolling view is the
      // root itself.
      id = R.id.scroll_view;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      // Its absence makes bind throw like any other missing child.
      if (scrollView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed.
      return new ScrollContainerBinding((NestedScrollView) rootView, frameContainer,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
