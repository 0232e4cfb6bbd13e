/*
 * Binds a card layout with seven required text views, checking each child by id before building
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * The card root is the only view held, and getRoot returns it.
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

  /**
   * Children are looked up in a fixed order. The first null breaks out of the labeled block with
   * id still set to that child; for example, a missing crime_name_1 after three counts were found
   * is reported as crime_name_1.
   */
  @NonNull
  public static CrimeTypeBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.crime_count_1;
      TextView crimeCount1 = ViewBindings.findChildViewById(rootView, id);
      if (crimeCount1 == null) {
        break missingId;
      }

      id = R.id.crime_count_2;
      TextView crimeCount2 = ViewBindings.findChildViewById(rootView, id);
      if (crimeCount2 == null) {
        break missingId;
      }

      id = R.id.crime_count_3;
      TextView crimeCount3 = ViewBindings.findChildViewById(rootView, id);
      if (crimeCount3 == null) {
        break missingId;
      }

      id = R.id.crime_name_1;
      TextView crimeName1 = ViewBindings.findChildViewById(rootView, id);
      if (crimeName1 == null) {
        break missingId;
      }

      id = R.id.crime_name_2;
      TextView crimeName2 = ViewBindings.findChildViewById(rootView, id);
      if (crimeName2 == null) {
        break missingId;
      }

      id = R.id.crime_name_3;
      TextView crimeName3 = ViewBindings.findChildViewById(rootView, id);
      if (crimeName3 == null) {
        break missingId;
      }

      id = R.id.crime_title;
      TextView crimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (crimeTitle == null) {
        break missingId;
      }

      // rootView must be a CardView, or the cast throws ClassCastException.
      return new CrimeTypeBinding((CardView) rootView, crimeCount1, crimeCount2,
          crimeCount3, crimeName1, crimeName2, crimeName3, crimeTitle);
    }
    // Reached only through break; getResourceName turns the id into its name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
