/*
 * Binds the comment_menu layout, holding the root LinearLayout and seven required children for the
 * block, copy and report entries. Three of these children are typed only as View, so the binding
 * assumes nothing about their widget class beyond what View provides. Both inflate overloads end
 * in bind, which finds each child in a fixed order and throws, naming the first one that is
 * absent.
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
 * Binding for the comment_menu layout.
 */
public final class CommentMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView blockIcon;

    @NonNull
    public final TextView blockText;

    /**
     * Held as a plain View, so only View methods such as visibility and click listeners are
     * available without a cast.
     */
    @NonNull
    public final View blockUserLayout;

    @NonNull
    public final LinearLayout copyLayout;

    /**
     * reportLayout and reportUserLayout are also plain View, for the same reason as
     * blockUserLayout.
     */
    @NonNull
    public final View reportLayout;

    @NonNull
    public final View reportUserLayout;

    @NonNull
    public final TextView reportUserText;

    /**
     * Assigns the arguments directly with no checks; bind passes them in this exact order.
     */
    public CommentMenuBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView blockIcon,
            @NonNull TextView blockText,
            @NonNull View blockUserLayout,
            @NonNull LinearLayout copyLayout,
            @NonNull View reportLayout,
            @NonNull View reportUserLayout,
            @NonNull TextView reportUserText) {
        this.rootView = rootView;
        this.blockIcon = blockIcon;
        this.blockText = blockText;
        this.blockUserLayout = blockUserLayout;
        this.copyLayout = copyLayout;
        this.reportLayout = reportLayout;
        this.reportUserLayout = reportUserLayout;
        this.reportUserText = reportUserText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the menu's root reaches bind. If attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.comment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentMenuBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            // The block entries are checked first, then copy, then the report entries. With both
            // block_icon and copy_layout missing, only block_icon is reported.
            id = R.id.block_icon;
            AppCompatImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
            if (blockIcon == null) {
                break missingId;
            }

            id = R.id.block_text;
            TextView blockText = ViewBindings.findChildViewById(rootView, id);
            if (blockText == null) {
                break missingId;
            }

            id = R.id.block_user_layout;
            // Because the target type is View, any widget carrying this id passes the lookup. The
            // typed lookups such as block_text would instead fail with a cast error on a widget of
            // the wrong class.
            View blockUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (blockUserLayout == null) {
                break missingId;
            }

            id = R.id.copy_layout;
            LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = R.id.report_layout;
            View reportLayout = ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }

            id = R.id.report_user_layout;
            View reportUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (reportUserLayout == null) {
                break missingId;
            }

            id = R.id.report_user_text;
            TextView reportUserText = ViewBindings.findChildViewById(rootView, id);
            if (reportUserText == null) {
                break missingId;
            }

            // Reached only once all seven lookups succeed. The root is cast to LinearLayout, which
            // throws ClassCastException for any other root type.
            return new CommentMenuBinding((LinearLayout) rootView, blockIcon, blockText,
                    blockUserLayout, copyLayout, reportLayout, reportUserLayout,
                    reportUserText);
        }
        // id is the one whose lookup broke out of the block, and its resource name is appended to
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
