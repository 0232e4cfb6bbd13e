/*
 * Holds a search panel's views: a constraint root with a back button, a search input, a clear
 * button, a linear container, a result list and an empty-state text, all passed to the
 * constructor. No lookup happens here, so the references are exactly what the creator supplied.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final LinearLayout container;

    /**
     * resultList and emptyText are separate children; nothing in this class switches visibility
     * between them.
     */
    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView emptyText;

    public SearchPanelBinding2(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView backButton,
        @NonNull EditText searchInput, @NonNull AppCompatImageView clearButton,
        @NonNull LinearLayout container, @NonNull RecyclerView resultList,
        @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.container = container;
        this.resultList = resultList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
