/*
 * Holds the views of a community guidelines dialog under a ConstraintLayout root, with no inflate
 * or bind of its own. Some views go by two names: tvAgree is the same object as text1 and
 * tvViewAll the same as text3, and the four-argument constructor stores its content view as both
 * text2 and tvContent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

public final class CommunityGuidelinesBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvContent;

    /** The agree button (text1) and the see-all link (text3) of the guidelines dialog. */
    @NonNull
    public final AppCompatTextView tvAgree;

    @NonNull
    public final AppCompatTextView tvViewAll;

    /** The guidelines dialog's views in layout order: agree, content, see all. */
    public CommunityGuidelinesBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvContent,
            @NonNull AppCompatTextView tvViewAll) {
        // Passes tvContent twice, so text2 and tvContent end up as one view.
        this(root, tvAgree, tvContent, tvViewAll, tvContent);
    }

    public CommunityGuidelinesBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
            @NonNull AppCompatTextView text3,
            @NonNull TextView tvContent) {
        this.root = root;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.tvContent = tvContent;
        // These are aliases, not copies: changing tvAgree changes text1, and changing tvViewAll
        // changes text3.
        this.tvAgree = text1;
        this.tvViewAll = text3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
