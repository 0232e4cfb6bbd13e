/*
 * Holds the three RecyclerViews of item_election_candidate_summary, whose root is a
 * ConstraintLayout. inflate is the only factory. It inflates the layout, optionally attaches it,
 * then looks up the lists and the header layouts that must sit beside them. The first missing
 * child is reported by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CandidateSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id democrat; neutralList and republicList likewise come from the ids neutral
   * and republic, not from ids that match the field names.
   */
  @NonNull
  public final RecyclerView democratList;

  @NonNull
  public final RecyclerView neutralList;

  @NonNull
  public final RecyclerView republicList;

  public CandidateSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView democratList, @NonNull RecyclerView neutralList,
      @NonNull RecyclerView republicList) {
    this.rootView = rootView;
    this.democratList = democratList;
    this.neutralList = neutralList;
    this.republicList = republicList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since it is used directly for addView.
   */
  @NonNull
  public static CandidateSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment, so the inflater returns the layout's own root rather than the
    // parent, and the lookups below run against that root.
    View rootView = inflater.inflate(R.layout.item_election_candidate_summary, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break leaves with id set to the child that failed, for example
    // R.id.public_candidate_header if the three header layouts are checked and that one is absent.
    missingId: {
      id = R.id.democrat;
      RecyclerView democrat = ViewBindings.findChildViewById(rootView, id);
      if (democrat == null) {
        break missingId;
      }

      id = R.id.democrat_candidate_header;
      // The header layouts are required: a missing header makes inflate throw even though no field
      // keeps it.
      LinearLayout democratCandidateHeader = ViewBindings.findChildViewById(rootView, id);
      if (democratCandidateHeader == null) {
        break missingId;
      }

      id = R.id.neutral;
      RecyclerView neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.neutral_candidate_header;
      LinearLayout neutralCandidateHeader = ViewBindings.findChildViewById(rootView, id);
      if (neutralCandidateHeader == null) {
        break missingId;
      }

      id = R.id.public_candidate_header;
      LinearLayout publicCandidateHeader = ViewBindings.findChildViewById(rootView, id);
      if (publicCandidateHeader == null) {
        break missingId;
      }

      id = R.id.republic;
      RecyclerView republic = ViewBindings.findChildViewById(rootView, id);
      if (republic == null) {
        break missingId;
      }

      // The constructor takes the lists in democrat, neutral, republic order, matching its
      // parameter list.
      return new CandidateSummaryBinding((ConstraintLayout) rootView, democrat, neutral, republic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
