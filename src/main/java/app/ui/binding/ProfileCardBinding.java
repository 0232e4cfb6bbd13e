/*
 * Inflates the profile_card layout and binds five children under a constraint root, among them an
 * info section, an avatar image and a description label. The one-argument inflate delegates with
 * no parent and no attach. The three-argument form inflates, attaches the root by hand when asked,
 * and passes it to bind. bind looks the children up in a fixed order and throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final LinearLayout linearStart;

  @NonNull
  public final LinearLayout linearEnd;

  @NonNull
  public final AppCompatTextView textDescription;

  public ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutInfo, @NonNull AppCompatImageView imageAvatar,
      @NonNull LinearLayout linearStart, @NonNull LinearLayout linearEnd,
      @NonNull AppCompatTextView textDescription) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.imageAvatar = imageAvatar;
    this.linearStart = linearStart;
    this.linearEnd = linearEnd;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are dropped, so the root
    // carries no layout parameters until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the profile card root instead of the
    // parent, and bind requires that root.
    View root = inflater.inflate(R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.layout_info;
      // layoutInfo is a constraint layout found below the root, and it is distinct from the
      // constraint root itself.
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.linear_start;
      LinearLayout linearStart = ViewBindings.findChildViewById(rootView, id);
      if (linearStart == null) {
        break missingId;
      }

      id = R.id.linear_end;
      LinearLayout linearEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearEnd == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast then requires the
      // layout's top view to be a constraint layout.
      return new ProfileCardBinding((ConstraintLayout) rootView, layoutInfo, imageAvatar,
          linearStart, linearEnd, textDescription);
    }
    // For example, if the linear_end child is absent, the block breaks with id holding
    // R.id.linear_end, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
