/*
 * Binds the dialog_news_report layout: a LinearLayout root holding sixteen required children,
 * namely ten TextViews, two AppCompatImageViews and four plain Views. Callers normally go through
 * inflate, which produces the tree and calls bind. bind checks every child in one fixed sequence
 * and builds the binding only when none is missing, so a returned instance never holds a null
 * reference.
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
 * Binding for the dialog_news_report layout.
 */
public final class DialogNewsReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionBlock;

    @NonNull
    public final TextView actionFakeNews;

    @NonNull
    public final TextView actionReport;

    @NonNull
    public final TextView actionTag;

    @NonNull
    public final TextView blockTitle;

    @NonNull
    public final TextView fakeDesc;

    @NonNull
    public final TextView fakeTitle;

    @NonNull
    public final AppCompatImageView icBlock;

    @NonNull
    public final AppCompatImageView icReport;

    @NonNull
    public final TextView reportTitle;

    @NonNull
    public final View tagLine;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    @NonNull
    public final TextView actionNoInterested;

    @NonNull
    public final View vLine1;

    @NonNull
    public final TextView actionCustomReport;

    /**
     * Takes the views in the same order that bind finds them, which is also the field order, not
     * grouped by type. The last three arguments, actionNoInterested, vLine1 and
     * actionCustomReport, come after vLine3. Any caller building one directly must keep this
     * positional order, since many neighbouring parameters share a type and a swap still compiles.
     */
    public DialogNewsReportBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionBlock,
            @NonNull TextView actionFakeNews,
            @NonNull TextView actionReport,
            @NonNull TextView actionTag,
            @NonNull TextView blockTitle,
            @NonNull TextView fakeDesc,
            @NonNull TextView fakeTitle,
            @NonNull AppCompatImageView icBlock,
            @NonNull AppCompatImageView icReport,
            @NonNull TextView reportTitle,
            @NonNull View tagLine,
            @NonNull View vLine2,
            @NonNull View vLine3,
            @NonNull TextView actionNoInterested,
            @NonNull View vLine1,
            @NonNull TextView actionCustomReport) {
        this.rootView = rootView;
        this.actionBlock = actionBlock;
        this.actionFakeNews = actionFakeNews;
        this.actionReport = actionReport;
        this.actionTag = actionTag;
        this.blockTitle = blockTitle;
        this.fakeDesc = fakeDesc;
        this.fakeTitle = fakeTitle;
        this.icBlock = icBlock;
        this.icReport = icReport;
        this.reportTitle = reportTitle;
        this.tagLine = tagLine;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.actionNoInterested = actionNoInterested;
        this.vLine1 = vLine1;
        this.actionCustomReport = actionCustomReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewsReportBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no parent here, so the layout_ attributes on its root element are not
        // applied until a container gives it parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewsReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root, which bind
        // needs. Passing true would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_news_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewsReportBinding bind(@NonNull View rootView) {
        // The first required child that cannot be found is reported by its resource name.
        int id;
        // The sixteen lookups run in the constructor's argument order and stop at the first null,
        // so the exception names the earliest missing id in that order. For example, with both
        // fake_desc and ic_report missing, id is fake_desc when the break happens, and ic_report
        // is never searched.
        missingId: {
            id = R.id.action_block;
            // Lookups search only the root's children, depth-first in child order. If two
            // descendants share an id, the one under the earlier child is taken.
            TextView actionBlock = ViewBindings.findChildViewById(rootView, id);
            if (actionBlock == null) {
                break missingId;
            }

            id = R.id.action_fake_news;
            TextView actionFakeNews = ViewBindings.findChildViewById(rootView, id);
            if (actionFakeNews == null) {
                break missingId;
            }

            id = R.id.action_report;
            TextView actionReport = ViewBindings.findChildViewById(rootView, id);
            if (actionReport == null) {
                break missingId;
            }

            id = R.id.action_tag;
            TextView actionTag = ViewBindings.findChildViewById(rootView, id);
            if (actionTag == null) {
                break missingId;
            }

            id = R.id.block_title;
            TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
            if (blockTitle == null) {
                break missingId;
            }

            id = R.id.fake_desc;
            TextView fakeDesc = ViewBindings.findChildViewById(rootView, id);
            if (fakeDesc == null) {
                break missingId;
            }

            id = R.id.fake_title;
            TextView fakeTitle = ViewBindings.findChildViewById(rootView, id);
            if (fakeTitle == null) {
                break missingId;
            }

            id = R.id.ic_block;
            // The generic lookup is cast on assignment. A view with ic_block that is not an
            // AppCompatImageView throws ClassCastException, not the missing-view exception.
            AppCompatImageView icBlock = ViewBindings.findChildViewById(rootView, id);
            if (icBlock == null) {
                break missingId;
            }

            id = R.id.ic_report;
            AppCompatImageView icReport = ViewBindings.findChildViewById(rootView, id);
            if (icReport == null) {
                break missingId;
            }

            id = R.id.report_title;
            TextView reportTitle = ViewBindings.findChildViewById(rootView, id);
            if (reportTitle == null) {
                break missingId;
            }

            id = R.id.tag_line;
            View tagLine = ViewBindings.findChildViewById(rootView, id);
            if (tagLine == null) {
                break missingId;
            }

            id = R.id.v_line_2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            id = R.id.v_line_3;
            View vLine3 = ViewBindings.findChildViewById(rootView, id);
            if (vLine3 == null) {
                break missingId;
            }

            // Checked after all thirteen earlier ids, so an absent action_no_interested is
            // reported only when every earlier child exists.
            id = R.id.action_no_interested;
            TextView actionNoInterested = ViewBindings.findChildViewById(rootView, id);
            if (actionNoInterested == null) {
                break missingId;
            }

            id = R.id.v_line1;
            View vLine1 = ViewBindings.findChildViewById(rootView, id);
            if (vLine1 == null) {
                break missingId;
            }

            id = R.id.action_custom_report;
            TextView actionCustomReport = ViewBindings.findChildViewById(rootView, id);
            if (actionCustomReport == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens only now, after all lookups. A root of
            // another type gives ClassCastException even though every child was present.
            return new DialogNewsReportBinding((LinearLayout) rootView, actionBlock, actionFakeNews, actionReport, actionTag, blockTitle, fakeDesc, fakeTitle, icBlock, icReport, reportTitle, tagLine, vLine2, vLine3, actionNoInterested, vLine1, actionCustomReport);
        }
        // id still holds the value set just before the failed lookup. getResourceName turns it
        // into the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
