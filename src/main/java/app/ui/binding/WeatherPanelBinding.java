/*
 * Binds a LinearLayout root that contains a nested weather layout plus a title and a subtitle text
 * view. bind finds the child with R.id.weather_layout, hands it to WeatherDetailBinding.bind to
 * resolve that sub-tree, and only then looks up the two text views. There is no inflate method, so
 * the root must be created elsewhere.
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

public final class WeatherPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A nested binding rather than a View; its views are reached through it, for example
     * weatherLayout.temp1Text.
     */
    @NonNull
    public final WeatherDetailBinding weatherLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public WeatherPanelBinding(@NonNull LinearLayout rootView,
            @NonNull WeatherDetailBinding weatherLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.weatherLayout = weatherLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherPanelBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.weather_layout;
            View weatherLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (weatherLayoutView == null) {
                break missingId;
            }
            // If a child is missing inside weather_layout, WeatherDetailBinding.bind throws with
            // that child's name, and title_text and subtitle_text are never checked. A
            // weather_layout that is not a RelativeLayout makes the nested bind throw
            // ClassCastException.
            WeatherDetailBinding weatherLayout = WeatherDetailBinding.bind(weatherLayoutView);

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children have been resolved.
            return new WeatherPanelBinding((LinearLayout) rootView, weatherLayout, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
