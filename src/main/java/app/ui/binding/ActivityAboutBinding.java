/*
 * View binding for the about screen. inflate builds the layout and hands it to bind, which looks
 * up six required children and keeps each in a final field next to the LinearLayout root that
 * getRoot returns. Every bind call searches the view tree again; nothing is cached between
 * bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_about layout.
 */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View movementMethod;

    @NonNull
    public final TextView privacyService;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvDelAccount;

    @NonNull
    public final TextView userId;

    @NonNull
    public final TextView version;

    /**
     * The constructor only stores the views it is given; bind is how they are found in an inflated
     * layout.
     */
    public ActivityAboutBinding(@NonNull LinearLayout rootView,
            @NonNull View movementMethod,
            @NonNull TextView privacyService,
            @NonNull TextView text,
            @NonNull TextView tvDelAccount,
            @NonNull TextView userId,
            @NonNull TextView version) {
        this.rootView = rootView;
        this.movementMethod = movementMethod;
        this.privacyService = privacyService;
        this.text = text;
        this.tvDelAccount = tvDelAccount;
        this.userId = userId;
        this.version = version;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout params still come from parent. attachToParent
        // then adds the view by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each step sets id before searching, so after a break id names the missing view. The
        // labeled block lets all six checks share one failure path.
        missingId: {
            id = R.id.movement_method;
            View movementMethod = ViewBindings.findChildViewById(rootView, id);
            if (movementMethod == null) {
                break missingId;
            }

            id = R.id.privacy_service;
            TextView privacyService = ViewBindings.findChildViewById(rootView, id);
            if (privacyService == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.tv_del_account;
            TextView tvDelAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvDelAccount == null) {
                break missingId;
            }

            id = R.id.user_id;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException here.
            return new ActivityAboutBinding((LinearLayout) rootView, movementMethod,
                    privacyService, text, tvDelAccount, userId, version);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
