/*
 * Inflates the search_panel layout and binds eleven views under a linear root, including a search
 * field, back and clear images, history and suggestion lists, an empty-state section and several
 * labels. inflate inflates without attaching, adds the root to the parent when asked, then calls
 * bind. bind looks up each child in a fixed order inside a labeled block and, on the first miss,
 * breaks out to throw with that id's resource name. The constructor only stores the views it is
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatImageView imageClear;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final RecyclerView recyclerSuggest;

  @NonNull
  public final LinearLayout linearEmpty;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final AppCompatTextView textAction;

  /**
   * listHot and listSearch are typed as plain View, so code that uses them as lists must cast them
   * to their real class.
   */
  @NonNull
  public final View listHot;

  @NonNull
  public final View listSearch;

  /**
   * tvHotTip is a platform TextView, unlike textAction, which is the AppCompat variant.
   */
  @NonNull
  public final TextView tvHotTip;

  public SearchPanelBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull AppCompatImageView imageBack, @NonNull AppCompatImageView imageClear,
      @NonNull RecyclerView recyclerHistory, @NonNull RecyclerView recyclerSuggest,
      @NonNull LinearLayout linearEmpty, @NonNull TextView textHint,
      @NonNull AppCompatTextView textAction,
      @NonNull View listHot,
      @NonNull View listSearch,
      @NonNull TextView tvHotTip) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imageBack = imageBack;
    this.imageClear = imageClear;
    this.recyclerHistory = recyclerHistory;
    this.recyclerSuggest = recyclerSuggest;
    this.linearEmpty = linearEmpty;
    this.textHint = textHint;
    this.textAction = textAction;
    this.listHot = listHot;
    this.listSearch = listSearch;
    this.tvHotTip = tvHotTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the search panel root itself. With true it would
    // return the parent, and bind would search for children under the parent instead.
    View root = inflater.inflate(R.layout.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edit_search;
      // The search field is checked first, so a layout missing it reports edit_search no matter
      // what else is absent.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_clear;
      AppCompatImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.recycler_history;
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.recycler_suggest;
      RecyclerView recyclerSuggest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggest == null) {
        break missingId;
      }

      id = R.id.linear_empty;
      LinearLayout linearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearEmpty == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_action;
      AppCompatTextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.list_hot;
      // A view of any type carrying the list_hot id passes this lookup, since no narrower type is
      // requested.
      View listHot = ViewBindings.findChildViewById(rootView, id);
      if (listHot == null) {
        break missingId;
      }

      id = R.id.list_search;
      View listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.tv_hot_tip;
      TextView tvHotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTip == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast then requires a LinearLayout
      // at the top of the layout.
      return new SearchPanelBinding((LinearLayout) rootView, editSearch, imageBack,
          imageClear, recyclerHistory, recyclerSuggest, linearEmpty, textHint,
          textAction,
          listHot, listSearch, tvHotTip);
    }
    // For example, a layout lacking only tv_hot_tip runs ten successful lookups, then throws
    // naming that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
