/*
 * Inflates the activity_login layout, or wraps an inflated copy, and holds its LinearLayout root
 * with six children: five TextViews and one AppCompatImageView. Both inflate overloads end in
 * bind, which finds the children in a fixed order. It either returns a binding holding all six or
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

/**
 * Binding for the activity_login layout.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionLoginFacebook;

    @NonNull
    public final TextView actionLoginGoogle;

    @NonNull
    public final TextView actionLoginGuest;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView loginDescription;

    @NonNull
    public final TextView privacyService;

    /**
     * Takes the seven views unchecked; bind confirms every child before calling this.
     */
    public ActivityLoginBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionLoginFacebook,
            @NonNull TextView actionLoginGoogle,
            @NonNull TextView actionLoginGuest,
            @NonNull AppCompatImageView ivBack,
            @NonNull TextView loginDescription,
            @NonNull TextView privacyService) {
        this.rootView = rootView;
        this.actionLoginFacebook = actionLoginFacebook;
        this.actionLoginGoogle = actionLoginGoogle;
        this.actionLoginGuest = actionLoginGuest;
        this.ivBack = ivBack;
        this.loginDescription = loginDescription;
        this.privacyService = privacyService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from attaching. addView does it when asked, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Lookups go from action_login_facebook to privacy_service. If the first three are present
        // and iv_back is absent, id equals iv_back at the break, so the message names iv_back and
        // the later lookups never run.
        missingId: {
            id = R.id.action_login_facebook;
            TextView actionLoginFacebook = ViewBindings.findChildViewById(rootView, id);
            if (actionLoginFacebook == null) {
                break missingId;
            }

            id = R.id.action_login_google;
            TextView actionLoginGoogle = ViewBindings.findChildViewById(rootView, id);
            if (actionLoginGoogle == null) {
                break missingId;
            }

            id = R.id.action_login_guest;
            TextView actionLoginGuest = ViewBindings.findChildViewById(rootView, id);
            if (actionLoginGuest == null) {
                break missingId;
            }

            id = R.id.iv_back;
            // The generic result is cast to AppCompatImageView on assignment, so a view of another
            // type with this id throws ClassCastException rather than returning null.
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.login_description;
            TextView loginDescription = ViewBindings.findChildViewById(rootView, id);
            if (loginDescription == null) {
                break missingId;
            }

            id = R.id.privacy_service;
            TextView privacyService = ViewBindings.findChildViewById(rootView, id);
            if (privacyService == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityLoginBinding((LinearLayout) rootView, actionLoginFacebook,
                    actionLoginGoogle, actionLoginGuest, ivBack, loginDescription,
                    privacyService);
        }
        // The resources come from the root view, so the name is resolved through that view's
        // context.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
