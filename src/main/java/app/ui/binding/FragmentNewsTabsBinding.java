/*
 * Binds the fragment_news_tabs screen, whose LinearLayout root holds an app bar, tabs, pagers,
 * lists and search views with history, hot-word and result areas. inflate creates the tree and
 * passes it to bind, which resolves thirty child lookups one after another and builds the binding
 * only when all are found. Four ids are each looked up twice under two field names, so those pairs
 * of fields point to the same view object. A change to the layout's ids or view types has to be
 * matched in bind, or binding fails at runtime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.jp.R;
import android.widget.TextView;

/**
 * ViewBinding implementation for news tabs layout.
 *
 * Contains an app bar with a search input, tabs, a list and a pager.
 */
public final class FragmentNewsTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Distinct from appBarLayout: this comes from the app_bar id and must be an AppBarLayout.
     */
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout toolbarContainer;
    /**
     * Looked up by the et_key id, so it is the same EditText as etKey. Text, listeners or focus
     * set through one name show through the other.
     */
    @NonNull
    public final EditText searchInput;
    /**
     * Found under top_news_ll, the id also used for topNewsLl, so both fields hold one view, typed
     * here as FrameLayout.
     */
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final LinearLayout leftPanel;
    /**
     * Found under lly_result, the same id as llyResult, so this field and llyResult are one
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TabLayout tabs;
    /**
     * Found under fly_hot_key, the same id as flyHotKey, so both names refer to one FrameLayout.
     */
    @NonNull
    public final FrameLayout footerContainer;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed only as View, so any view with the app_bar_layout id satisfies bind. Callers needing a
     * layout type must cast it.
     */
    @NonNull
    public final View appBarLayout;

    @NonNull
    public final TextView btnFollow;

    @NonNull
    public final ConstraintLayout clyHistory;

    @NonNull
    public final EditText etKey;

    @NonNull
    public final FrameLayout flyHotKey;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivHistoryDel;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final LinearLayout llyResult;

    @NonNull
    public final ViewPager2 pagerResult;

    @NonNull
    public final RecyclerView rvHistory;

    /**
     * Kept as a plain View, like appBarLayout and topNewsLl, so bind accepts any widget under
     * tbl_result.
     */
    @NonNull
    public final View tblResult;

    /**
     * The same object as searchContainer, exposed here without its FrameLayout type.
     */
    @NonNull
    public final View topNewsLl;

    @NonNull
    public final TextView tvHotWord;

    /**
     * Stores thirty-one references as given, with no checks. bind is the path that tests each
     * looked-up child for null before calling this.
     */
    public FragmentNewsTabsBinding(@NonNull LinearLayout root,
                                   @NonNull AppBarLayout appBar,
                                   @NonNull MaterialButton button,
                                   @NonNull ConstraintLayout toolbarContainer,
                                   @NonNull EditText searchInput,
                                   @NonNull FrameLayout searchContainer,
                                   @NonNull AppCompatImageView backIcon,
                                   @NonNull AppCompatImageView menuIcon,
                                   @NonNull AppCompatImageView closeIcon,
                                   @NonNull LinearLayout leftPanel,
                                   @NonNull LinearLayout rightPanel,
                                   @NonNull ViewPager2 pager,
                                   @NonNull RecyclerView list,
                                   @NonNull TabLayout tabs,
                                   @NonNull FrameLayout footerContainer,
                                   @NonNull AppCompatTextView titleText,
                                   @NonNull View appBarLayout,
                                   @NonNull TextView btnFollow,
                                   @NonNull ConstraintLayout clyHistory,
                                   @NonNull EditText etKey,
                                   @NonNull FrameLayout flyHotKey,
                                   @NonNull AppCompatImageView ivBack,
                                   @NonNull AppCompatImageView ivHistoryDel,
                                   @NonNull AppCompatImageView ivSearch,
                                   @NonNull LinearLayout llBtn,
                                   @NonNull LinearLayout llyResult,
                                   @NonNull ViewPager2 pagerResult,
                                   @NonNull RecyclerView rvHistory,
                                   @NonNull View tblResult,
                                   @NonNull View topNewsLl,
                                   @NonNull TextView tvHotWord) {
        this.root = root;
        this.appBar = appBar;
        this.button = button;
        this.toolbarContainer = toolbarContainer;
        this.searchInput = searchInput;
        this.searchContainer = searchContainer;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.closeIcon = closeIcon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.pager = pager;
        this.list = list;
        this.tabs = tabs;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
        this.appBarLayout = appBarLayout;
        this.btnFollow = btnFollow;
        this.clyHistory = clyHistory;
        this.etKey = etKey;
        this.flyHotKey = flyHotKey;
        this.ivBack = ivBack;
        this.ivHistoryDel = ivHistoryDel;
        this.ivSearch = ivSearch;
        this.llBtn = llBtn;
        this.llyResult = llyResult;
        this.pagerResult = pagerResult;
        this.rvHistory = rvHistory;
        this.tblResult = tblResult;
        this.topNewsLl = topNewsLl;
        this.tvHotWord = tvHotWord;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentNewsTabsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent but left unattached, so it gets layout params
        // from that parent. addView then attaches it only when asked, which needs a non-null
        // parent. Attaching happens before bind, so a lookup failure leaves the root already in
        // the parent.
        View root = inflater.inflate(R.layout.fragment_news_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewsTabsBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // Each break leaves id holding the lookup that missed. For a layout without tabs, the
        // block stops at R.id.tabs and never checks title_text or any later id.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            // First of two lookups for et_key. The later one for etKey searches the same unchanged
            // tree with the same id, so it returns this same EditText and its null check cannot
            // trigger.
            id = R.id.et_key;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            // top_news_ll is read here as FrameLayout and again later as View for topNewsLl. The
            // view under that id must therefore be a FrameLayout, or this assignment throws
            // ClassCastException.
            id = R.id.top_news_ll;
            FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.back_icon;
            AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.menu_icon;
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.close_icon;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.left_panel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            // lly_result is checked here, well before pager and list. A layout missing it is
            // reported as lly_result at this point, even though llyResult reads it again later.
            id = R.id.lly_result;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            // pager and pagerResult come from different ids, pager and pager_result, so they are
            // separate ViewPager2 instances and both must exist.
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // fly_hot_key also backs flyHotKey. Both are typed FrameLayout, so they are one object
            // under two names, and the second lookup cannot miss once this one succeeds.
            id = R.id.fly_hot_key;
            FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.app_bar_layout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_follow;
            TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.cly_history;
            ConstraintLayout clyHistory = ViewBindings.findChildViewById(rootView, id);
            if (clyHistory == null) {
                break missingId;
            }

            id = R.id.et_key;
            EditText etKey = ViewBindings.findChildViewById(rootView, id);
            if (etKey == null) {
                break missingId;
            }

            id = R.id.fly_hot_key;
            FrameLayout flyHotKey = ViewBindings.findChildViewById(rootView, id);
            if (flyHotKey == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_history_del;
            AppCompatImageView ivHistoryDel = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryDel == null) {
                break missingId;
            }

            id = R.id.iv_search;
            AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_btn;
            LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
            if (llBtn == null) {
                break missingId;
            }

            id = R.id.lly_result;
            LinearLayout llyResult = ViewBindings.findChildViewById(rootView, id);
            if (llyResult == null) {
                break missingId;
            }

            // Found under pager_result, separate from pager. Its adapter and page state are
            // independent of the main pager's.
            id = R.id.pager_result;
            ViewPager2 pagerResult = ViewBindings.findChildViewById(rootView, id);
            if (pagerResult == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.tbl_result;
            View tblResult = ViewBindings.findChildViewById(rootView, id);
            if (tblResult == null) {
                break missingId;
            }

            // Second read of top_news_ll, stored as View. Callers reading topNewsLl lose the
            // FrameLayout type that searchContainer keeps.
            id = R.id.top_news_ll;
            View topNewsLl = ViewBindings.findChildViewById(rootView, id);
            if (topNewsLl == null) {
                break missingId;
            }

            id = R.id.tv_hot_word;
            TextView tvHotWord = ViewBindings.findChildViewById(rootView, id);
            if (tvHotWord == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly. The many
            // AppCompatImageView, LinearLayout, FrameLayout and TextView arguments could be
            // swapped without a compile error.
            return new FragmentNewsTabsBinding((LinearLayout) rootView, appBar, button,
                    toolbarContainer, searchInput, searchContainer, backIcon, menuIcon,
                    closeIcon, leftPanel, rightPanel, pager, list, tabs,
                    footerContainer, titleText,
                    appBarLayout, btnFollow, clyHistory, etKey, flyHotKey, ivBack, ivHistoryDel,
                    ivSearch, llBtn, llyResult, pagerResult, rvHistory, tblResult, topNewsLl,
                    tvHotWord);
        }
        // getResourceName turns the failed id into a readable name in package:type/entry form, for
        // example ending in id/tabs when the tab strip is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
