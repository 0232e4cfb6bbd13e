/*
 * Inflates radio_options and binds a radio group and six radio buttons under a constraint-layout
 * root. inflate builds the view without attaching, adds it to the parent only on request, and then
 * calls bind. bind searches the root's subtree for each ID in a fixed order and throws for the
 * first one it cannot find. The binding only holds references; it sets no checked state and no
 * listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;

public final class RadioOptionsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final RadioGroup radioGroup;

    /**
     * The lookup does not check that this button sits inside radioGroup, only that some view below
     * the root carries first_option.
     */
    @NonNull public final RadioButton firstOption;

    @NonNull public final RadioButton secondOption;

    @NonNull public final RadioButton thirdOption;

    @NonNull
    public final RadioButton rbEn;

    @NonNull
    public final RadioButton rbEs;

    @NonNull
    public final RadioButton rbFr;

    /**
     * Seven RadioButton and RadioGroup-typed slots follow the root. The six RadioButton parameters
     * share one type, so only the argument order ties each one to its field.
     */
    public RadioOptionsBinding(@NonNull ConstraintLayout root, @NonNull RadioGroup radioGroup,
            @NonNull RadioButton firstOption, @NonNull RadioButton secondOption,
            @NonNull RadioButton thirdOption,
            @NonNull RadioButton rbEn,
            @NonNull RadioButton rbEs,
            @NonNull RadioButton rbFr) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.rbEn = rbEn;
        this.rbEs = rbEs;
        this.rbFr = rbFr;
    }

    @Override
    @NonNull public final View getRoot() {
        return root;
    }

    @NonNull
    public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent. The view is added before bind, so if
        // bind throws, the view remains in the parent.
        View root = inflater.inflate(R.layout.radio_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioOptionsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.radio_group;
            // findChildViewById searches each child of the root and that child's subtree, never
            // the root itself, and returns the first match in child order.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.first_option;
            RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = R.id.second_option;
            RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            id = R.id.third_option;
            RadioButton thirdOption = ViewBindings.findChildViewById(rootView, id);
            if (thirdOption == null) {
                break missingId;
            }

            // Lookup order decides which ID the error names: if both rb_en and rb_fr are absent,
            // the message names rb_en.
            id = R.id.rb_en;
            RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
            if (rbEn == null) {
                break missingId;
            }

            id = R.id.rb_es;
            RadioButton rbEs = ViewBindings.findChildViewById(rootView, id);
            if (rbEs == null) {
                break missingId;
            }

            id = R.id.rb_fr;
            RadioButton rbFr = ViewBindings.findChildViewById(rootView, id);
            if (rbFr == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, and this cast is reached only after all seven
            // lookups succeed.
            return new RadioOptionsBinding((ConstraintLayout) rootView, radioGroup, firstOption,
                    secondOption, thirdOption,
                    rbEn, rbEs, rbFr);
        }
        // For example, when the second_option lookup breaks out, the message ends in
        // id/second_option.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
