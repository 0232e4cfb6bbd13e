/*
 * Builds typed references for a safety-event item from R.layout.pop_safe_event_item. Here inflate
 * does the whole job: it inflates without attaching, casts the root, checks fourteen child ids in
 * order, and builds the binding only if all of them exist. Otherwise it throws with the first
 * missing resource name. Four of the checked views are required but not stored, and the inflated
 * view is never added to the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;

public final class SafetyEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cityText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView levelText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Found by image_view, an id distinct from iv_icon, so this is a different view than iconImage.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvFifthTitle;

  @NonNull
  public final TextView tvFourthTitle;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvThirdTitle;

  /**
   * iconImage comes before the text fields here; five parameters are AppCompatTextView and four
   * are TextView, so a positional swap among them compiles.
   */
  public SafetyEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView cityText,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView levelText,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView imageView,
      @NonNull TextView tvFifthTitle,
      @NonNull TextView tvFourthTitle,
      @NonNull TextView tvSecondTitle,
      @NonNull TextView tvThirdTitle) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.cityText = cityText;
    this.dateText = dateText;
    this.levelText = levelText;
    this.titleText = titleText;
    this.imageView = imageView;
    this.tvFifthTitle = tvFifthTitle;
    this.tvFourthTitle = tvFourthTitle;
    this.tvSecondTitle = tvSecondTitle;
    this.tvThirdTitle = tvThirdTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params; the root is not added to it, so attaching is left to the
    // caller.
    View root = inflater.inflate(R.layout.pop_safe_event_item, parent, false);
    // The cast happens before any lookup, so a root of another type throws ClassCastException even
    // when every child exists.
    ConstraintLayout layout = (ConstraintLayout) root;
    // id tracks the lookup in progress, so the throw after the block can name the view that was
    // missing.
    int id;
    missingId: {
      // Required in the layout but not kept as a field
      id = R.id.iv_date;
      AppCompatImageView dateIcon = ViewBindings.findChildViewById(root, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      // Required in the layout but not kept as a field
      id = R.id.iv_leve;
      AppCompatImageView levelIcon = ViewBindings.findChildViewById(root, id);
      if (levelIcon == null) {
        break missingId;
      }

      // Required in the layout but not kept as a field
      id = R.id.iv_location;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(root, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView cityText = ViewBindings.findChildViewById(root, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView dateText = ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      // For example, if the four iv_ views, tv_city and tv_date exist but tv_leve does not, the
      // break leaves with id set to R.id.tv_leve and the message names that resource.
      id = R.id.tv_leve;
      AppCompatTextView levelText = ViewBindings.findChildViewById(root, id);
      if (levelText == null) {
        break missingId;
      }

      // Required in the layout but not kept as a field
      id = R.id.tv_risk_leve;
      AppCompatTextView riskLevelText = ViewBindings.findChildViewById(root, id);
      if (riskLevelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_fifth_title;
      TextView tvFifthTitle = ViewBindings.findChildViewById(root, id);
      if (tvFifthTitle == null) {
        break missingId;
      }

      id = R.id.tv_fourth_title;
      TextView tvFourthTitle = ViewBindings.findChildViewById(root, id);
      if (tvFourthTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      TextView tvSecondTitle = ViewBindings.findChildViewById(root, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_title;
      TextView tvThirdTitle = ViewBindings.findChildViewById(root, id);
      if (tvThirdTitle == null) {
        break missingId;
      }

      // layout is the root already cast above, so no second cast is needed here.
      return new SafetyEventItemBinding(layout, iconImage, cityText, dateText, levelText,
          titleText,
          imageView, tvFifthTitle, tvFourthTitle, tvSecondTitle, tvThirdTitle);
    }
    // getResourceName formats the id as package:type/name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
