/*
 * Holds typed references to a search screen. A linear root contains an app bar, top and search
 * panels, a search input with search, clear and back icons, a tags row, a fragment container,
 * three recycler lists and an empty-state text. Every reference comes from the constructor, which
 * has no lookup or null check of its own, so the caller must gather all thirteen children before
 * building it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout topPanel;

    @NonNull
    public final ConstraintLayout searchPanel;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final LinearLayout tagsRow;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * hotList, historyList and resultList are three separate recycler view objects, not views of
     * one list.
     */
    @NonNull
    public final RecyclerView hotList;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView emptyText;

    /**
     * Arguments are stored in the order given with no checks; the NonNull marks are annotations
     * only and do not stop a null at runtime.
     */
    public MainScreenBinding(@NonNull LinearLayout rootView,
        @NonNull AppBarLayout appBar, @NonNull ConstraintLayout topPanel,
        @NonNull ConstraintLayout searchPanel, @NonNull EditText searchInput,
        @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView clearIcon,
        @NonNull AppCompatImageView backIcon, @NonNull LinearLayout tagsRow,
        @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView hotList,
        @NonNull RecyclerView historyList, @NonNull RecyclerView resultList,
        @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.topPanel = topPanel;
        this.searchPanel = searchPanel;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.backIcon = backIcon;
        this.tagsRow = tagsRow;
        this.fragmentContainer = fragmentContainer;
        this.hotList = hotList;
        this.historyList = historyList;
        this.resultList = resultList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
