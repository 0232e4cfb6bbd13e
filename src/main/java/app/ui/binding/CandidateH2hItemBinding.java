/*
 * Holds the views of item_election_candidate_h2h, a LinearLayout-rooted row that shows two sides
 * side by side: avatar, name, vote counts, progress bar and follow button for each, plus a title
 * and a more button. The two-argument inflate inflates the layout and performs every lookup
 * itself, because the class has no separate bind method. The three-argument inflate delegates to
 * it and only then attaches the root. A missing required child makes inflation throw with that
 * child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.jp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come from either inflate method. The second one reuses the first, so both apply the
 * same lookup rules.
 */
public final class CandidateH2hItemBinding implements ViewBinding {
  /**
   * Cast from the inflated root in inflate; a layout whose root is not a LinearLayout fails with
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatarDemocrat;

  @NonNull
  public final ShapeableImageView avatarRepublic;

  @NonNull
  public final MaterialButton btnDemocratFollow;

  @NonNull
  public final MaterialButton btnMore;

  @NonNull
  public final MaterialButton btnRepublicFollow;

  @NonNull
  public final ConstraintLayout clDemocrat;

  @NonNull
  public final ConstraintLayout clRepublic;

  @NonNull
  public final ProgressBar pbDemocrat;

  @NonNull
  public final ProgressBar pbRepublic;

  @NonNull
  public final AppCompatTextView tvDemocratName;

  @NonNull
  public final AppCompatTextView tvDemocratPublicVotes;

  @NonNull
  public final AppCompatTextView tvDemocratVotes;

  @NonNull
  public final AppCompatTextView tvRepublicName;

  @NonNull
  public final AppCompatTextView tvRepublicPublicVotes;

  @NonNull
  public final AppCompatTextView tvRepublicVotes;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The parameters pair up as democrat and republic counterparts of the same types. Swapping a
   * pair compiles but crosses the two sides on screen, so the argument order must follow the
   * declaration.
   */
  public CandidateH2hItemBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView avatarDemocrat, @NonNull ShapeableImageView avatarRepublic,
      @NonNull MaterialButton btnDemocratFollow, @NonNull MaterialButton btnMore,
      @NonNull MaterialButton btnRepublicFollow, @NonNull ConstraintLayout clDemocrat,
      @NonNull ConstraintLayout clRepublic, @NonNull ProgressBar pbDemocrat,
      @NonNull ProgressBar pbRepublic, @NonNull AppCompatTextView tvDemocratName,
      @NonNull AppCompatTextView tvDemocratPublicVotes, @NonNull AppCompatTextView tvDemocratVotes,
      @NonNull AppCompatTextView tvRepublicName, @NonNull AppCompatTextView tvRepublicPublicVotes,
      @NonNull AppCompatTextView tvRepublicVotes, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.avatarDemocrat = avatarDemocrat;
    this.avatarRepublic = avatarRepublic;
    this.btnDemocratFollow = btnDemocratFollow;
    this.btnMore = btnMore;
    this.btnRepublicFollow = btnRepublicFollow;
    this.clDemocrat = clDemocrat;
    this.clRepublic = clRepublic;
    this.pbDemocrat = pbDemocrat;
    this.pbRepublic = pbRepublic;
    this.tvDemocratName = tvDemocratName;
    this.tvDemocratPublicVotes = tvDemocratPublicVotes;
    this.tvDemocratVotes = tvDemocratVotes;
    this.tvRepublicName = tvRepublicName;
    this.tvRepublicPublicVotes = tvRepublicPublicVotes;
    this.tvRepublicVotes = tvRepublicVotes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached; the parent, which may be null, only provides layout params.
   * This overload never attaches anything.
   */
  @NonNull
  public static CandidateH2hItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_election_candidate_h2h, parent, false);
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    // Every break jumps to the throw after the block. The id last assigned names the child that
    // was missing.
    missingId: {
      id = R.id.avatar_democrat;
      // Lookups run over descendants only; a null result means the layout has no view with this id
      // below its root.
      ShapeableImageView avatarDemocrat = ViewBindings.findChildViewById(rootView, id);
      if (avatarDemocrat == null) {
        break missingId;
      }

      id = R.id.avatar_republic;
      ShapeableImageView avatarRepublic = ViewBindings.findChildViewById(rootView, id);
      if (avatarRepublic == null) {
        break missingId;
      }

      // boarder_democrat and boarder_republic, like tv_democrat_need and tv_republic_need further
      // down, are required to exist. Their absence also makes inflate throw, even though the
      // constructor receives none of them.
      id = R.id.boarder_democrat;
      ShapeableImageView boarderDemocrat = ViewBindings.findChildViewById(rootView, id);
      if (boarderDemocrat == null) {
        break missingId;
      }

      id = R.id.boarder_republic;
      ShapeableImageView boarderRepublic = ViewBindings.findChildViewById(rootView, id);
      if (boarderRepublic == null) {
        break missingId;
      }

      id = R.id.btn_democrat_follow;
      MaterialButton btnDemocratFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnDemocratFollow == null) {
        break missingId;
      }

      id = R.id.btn_more;
      MaterialButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_republic_follow;
      MaterialButton btnRepublicFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnRepublicFollow == null) {
        break missingId;
      }

      id = R.id.cl_democrat;
      ConstraintLayout clDemocrat = ViewBindings.findChildViewById(rootView, id);
      if (clDemocrat == null) {
        break missingId;
      }

      id = R.id.cl_republic;
      ConstraintLayout clRepublic = ViewBindings.findChildViewById(rootView, id);
      if (clRepublic == null) {
        break missingId;
      }

      id = R.id.pb_democrat;
      ProgressBar pbDemocrat = ViewBindings.findChildViewById(rootView, id);
      if (pbDemocrat == null) {
        break missingId;
      }

      id = R.id.pb_republic;
      ProgressBar pbRepublic = ViewBindings.findChildViewById(rootView, id);
      if (pbRepublic == null) {
        break missingId;
      }

      id = R.id.tv_democrat_name;
      AppCompatTextView tvDemocratName = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocratName == null) {
        break missingId;
      }

      id = R.id.tv_democrat_need;
      AppCompatTextView tvDemocratNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocratNeed == null) {
        break missingId;
      }

      id = R.id.tv_democrat_public_votes;
      AppCompatTextView tvDemocratPublicVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocratPublicVotes == null) {
        break missingId;
      }

      id = R.id.tv_democrat_votes;
      AppCompatTextView tvDemocratVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvDemocratVotes == null) {
        break missingId;
      }

      id = R.id.tv_republic_name;
      AppCompatTextView tvRepublicName = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicName == null) {
        break missingId;
      }

      id = R.id.tv_republic_need;
      AppCompatTextView tvRepublicNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicNeed == null) {
        break missingId;
      }

      id = R.id.tv_republic_public_votes;
      AppCompatTextView tvRepublicPublicVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicPublicVotes == null) {
        break missingId;
      }

      id = R.id.tv_republic_votes;
      AppCompatTextView tvRepublicVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvRepublicVotes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after every lookup, including the four that are not stored, has returned a
      // view.
      return new CandidateH2hItemBinding((LinearLayout) rootView, avatarDemocrat, avatarRepublic,
          btnDemocratFollow, btnMore, btnRepublicFollow, clDemocrat, clRepublic, pbDemocrat,
          pbRepublic, tvDemocratName, tvDemocratPublicVotes, tvDemocratVotes, tvRepublicName,
          tvRepublicPublicVotes, tvRepublicVotes, tvTitle);
    }
    // The message carries the full resource name, for example one ending in id/pb_republic when
    // that progress bar is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static CandidateH2hItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // All lookups finish before attaching, so a layout missing a child throws without having been
    // added to the parent.
    CandidateH2hItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
