/*
 * Gives callers direct references to the report icon, the time text, the media icon and the media
 * name of the view_like_share layout. The class name differs from the layout name, so inflate uses
 * R.layout.view_like_share. bind checks the four children in order and builds the instance only
 * when all of them exist. Otherwise it throws, naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the view_like_share layout (LikeShareView in the news list).
 */
public final class LikeShareCompactBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final TextView tvTime;

    /**
     * This is typed as a plain View, so any view class under media_icon is accepted, and only View
     * methods can be used on it without a cast.
     */
    @NonNull
    public final View mediaIcon;

    @NonNull
    public final TextView tvMediaName;

    public LikeShareCompactBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivReport,
            @NonNull TextView tvTime,
            @NonNull View mediaIcon,
            @NonNull TextView tvMediaName) {
        this.rootView = rootView;
        this.ivReport = ivReport;
        this.tvTime = tvTime;
        this.mediaIcon = mediaIcon;
        this.tvMediaName = tvMediaName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeShareCompactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeShareCompactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This inflates view_like_share, not a layout named after this class. attachToRoot is
        // always false, and parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_like_share, parent, false);
        // If this is true, parent must be non-null, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikeShareCompactBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups run in the order iv_report, tv_time, media_icon, tv_media_name. For example, if
        // tv_time is absent, id stays at R.id.tv_time after the break, and media_icon and
        // tv_media_name are never searched.
        missingId: {
            id = R.id.iv_report;
            ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.media_icon;
            View mediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (mediaIcon == null) {
                break missingId;
            }

            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) {
                break missingId;
            }

            // This line is reached only when all four lookups succeed. The cast requires a
            // LinearLayout root and throws ClassCastException otherwise.
            return new LikeShareCompactBinding((LinearLayout) rootView, ivReport, tvTime, mediaIcon, tvMediaName);
        }
        // getResourceName converts the failing numeric id into its package, type and entry name
        // for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
