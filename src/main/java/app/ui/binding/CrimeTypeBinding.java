package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root card. The text views passed to the constructor are not stored, so they
 * cannot be reached through this binding.
 */
public final class CrimeTypeBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  public CrimeTypeBinding(@NonNull CardView root, @NonNull TextView crimeCount1,
      @NonNull TextView crimeCount2, @NonNull TextView crimeCount3, @NonNull TextView crimeName1,
      @NonNull TextView crimeName2, @NonNull TextView crimeName3, @NonNull TextView crimeTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
