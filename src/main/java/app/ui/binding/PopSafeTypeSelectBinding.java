/*
 * Wraps an inflated pop_safe_type_select view tree, holding its CardView root and seven required
 * TextView children so callers reach them without repeated lookups. inflate builds the tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks the
 * seven children up in a fixed order and constructs the binding only when all are found. Otherwise
 * it throws a NullPointerException naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the pop_safe_type_select layout: the crime-type choices of the safety map.
 */
public final class PopSafeTypeSelectBinding implements ViewBinding {
  /**
   * Read only through getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This and the six following option views are all required, because bind builds no binding
   * unless each is found under the root.
   */
  @NonNull
  public final TextView tvTypeAll;

  @NonNull
  public final TextView tvTypeViolent;

  @NonNull
  public final TextView tvTypeProperty;

  @NonNull
  public final TextView tvTypePublicSafety;

  @NonNull
  public final TextView tvTypeDrugCyber;

  @NonNull
  public final TextView tvTypeAgainstPublic;

  @NonNull
  public final TextView tvTypeOther;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PopSafeTypeSelectBinding(@NonNull CardView rootView,
      @NonNull TextView tvTypeAll,
      @NonNull TextView tvTypeViolent,
      @NonNull TextView tvTypeProperty,
      @NonNull TextView tvTypePublicSafety,
      @NonNull TextView tvTypeDrugCyber,
      @NonNull TextView tvTypeAgainstPublic,
      @NonNull TextView tvTypeOther) {
    this.rootView = rootView;
    this.tvTypeAll = tvTypeAll;
    this.tvTypeViolent = tvTypeViolent;
    this.tvTypeProperty = tvTypeProperty;
    this.tvTypePublicSafety = tvTypePublicSafety;
    this.tvTypeDrugCyber = tvTypeDrugCyber;
    this.tvTypeAgainstPublic = tvTypeAgainstPublic;
    this.tvTypeOther = tvTypeOther;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, so callers pass null and false for a detached tree.
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static PopSafeTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_safe_type_select, parent, false);
    if (attachToParent) {
      // The view joins parent before bind runs, so if a child is missing the exception is thrown
      // with the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSafeTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block and skips the remaining lookups. If tv_type_violent is
    // absent, tv_type_all is found, the second check breaks, and the later five ids are never
    // queried.
    missingId: {
      id = R.id.tv_type_all;
      TextView tvTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAll == null) {
        break missingId;
      }

      id = R.id.tv_type_violent;
      TextView tvTypeViolent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeViolent == null) {
        break missingId;
      }

      id = R.id.tv_type_property;
      TextView tvTypeProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeProperty == null) {
        break missingId;
      }

      id = R.id.tv_type_public_safety;
      TextView tvTypePublicSafety = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePublicSafety == null) {
        break missingId;
      }

      id = R.id.tv_type_drug_cyber;
      TextView tvTypeDrugCyber = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeDrugCyber == null) {
        break missingId;
      }

      id = R.id.tv_type_against_public;
      TextView tvTypeAgainstPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeAgainstPublic == null) {
        break missingId;
      }

      id = R.id.tv_type_other;
      TextView tvTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOther == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root to be a
      // CardView.
      return new PopSafeTypeSelectBinding((CardView) rootView, tvTypeAll, tvTypeViolent, tvTypeProperty, tvTypePublicSafety, tvTypeDrugCyber, tvTypeAgainstPublic, tvTypeOther);
    }
    // id still holds the lookup that failed, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
