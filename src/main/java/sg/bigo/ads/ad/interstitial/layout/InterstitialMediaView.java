/*
 * Shows an interstitial whose media first fills a vertical container and, once a countdown ends,
 * shrinks with an animation to reveal a rounded panel below it holding a text line, an icon list,
 * an action button and a close button. setupView moves the media layout into the container, and
 * every global layout pass sizes it to the container's height until the expand starts. The timer
 * from startCountdown then runs prepareExpand, which posts a relayout and then posts show with a
 * target height. show animates the resize, recolors the button and text, and reveals the close
 * button after a delay that depends on the ad; tapping that button runs collapse, which grows the
 * media back. isExpanded is read by layoutViews for margins and by maybeFinish, which only passes
 * through while the panel is open.
 */
package sg.bigo.ads.ad.interstitial.layout;

import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.telrenia.android.localnews.jp.R;
import sg.bigo.ads.ad.base.AdViewUtils;
import sg.bigo.ads.ad.base.AdContext;
import sg.bigo.ads.ad.interstitial.InterstitialAspectProvider;
import sg.bigo.ads.ad.interstitial.InterstitialConstants;
import sg.bigo.ads.ad.interstitial.InterstitialDefaults;
import sg.bigo.ads.ad.interstitial.InterstitialHolder;
import sg.bigo.ads.ad.interstitial.InterstitialTracker;
import sg.bigo.ads.ad.interstitial.multi_img.ScaleType;
import sg.bigo.ads.ad.interstitial.multi_img.view.IconListView;
import sg.bigo.ads.common.AspectRatio;
import sg.bigo.ads.common.TransitionListenerAdapter;
import sg.bigo.ads.common.utils.CollectionUtils;
import sg.bigo.ads.common.utils.CountDownTimer;
import sg.bigo.ads.common.utils.DisplayUtils;
import sg.bigo.ads.common.utils.ViewUtils;
import sg.bigo.ads.common.view.RoundedFrameLayout;
import sg.bigo.ads.common.color.ColorUtils;

/**
 * Keeps its own layout state in isReady and isExpanded on top of the base view; the three margin
 * hooks near the end return 0 here and shape the image frame in layoutViews.
 */
public class InterstitialMediaView extends BaseInterstitialView {

    private LinearLayout mediaContainer;
    private RoundedFrameLayout gpContainer;
    private TextView companyView;
    /**
     * Gets the ad info in setupView and is hidden when that leaves it with no items; bindImages
     * wires each item's icon and label to the ad click.
     */
    private IconListView downloadMsgList;
    private RoundedFrameLayout ctaLayout;
    private Button ctaButton;
    /**
     * Created on each startCountdown call; onPause and onResume pause and restart it, and its
     * finish is what triggers the expand.
     */
    private CountDownTimer countDownTimer;
    private ImageView closeButton;
    /**
     * 12 dp in pixels, set in bindViews; layoutViews uses it for the panel's top corner radii and
     * for the overlap between media and panel, so bindViews must run before any layout pass.
     */
    private int marginPx;
    /**
     * Set once by prepareExpand; from then on the global layout listener in setupView stops
     * resizing the media to the container height, so it cannot undo the expanded layout.
     */
    private boolean isReady = false;
    /**
     * True from prepareExpand until a tap on the close button; adds marginPx above and below the
     * image frame in layoutViews and lets maybeFinish reach the base class.
     */
    private boolean isExpanded = false;

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final boolean isTransparent() {
        return false;
    }

    @Override
    public final ScaleType getScaleType() {
        return ScaleType.FILL_MATCH_SELF;
    }

    @Override
    public final int getDefaultHeight() {
        return Integer.MIN_VALUE;
    }

    @Override
    public final void onAspectRatio(double d) {
    }

    @Override
    public final boolean shouldPreload() {
        return true;
    }

    public InterstitialMediaView(@NonNull AdContext adContext) {
        super(adContext);
    }

    @Override
    public final void bindViews(InterstitialHolder interstitialHolder) {
        super.bindViews(interstitialHolder);
        // setupView uses mediaContainer and downloadMsgList without null checks, so these lookups
        // must succeed before it runs.
        this.mediaContainer = (LinearLayout) this.rootView.findViewById(R.id.inter_media_container);
        this.gpContainer = (RoundedFrameLayout) this.rootView.findViewById(R.id.inter_media_gp_container);
        this.companyView = (TextView) this.gpContainer.findViewById(R.id.inter_company);
        this.downloadMsgList = (IconListView) this.gpContainer.findViewById(R.id.download_msg);
        this.ctaLayout = (RoundedFrameLayout) this.gpContainer.findViewById(R.id.inter_btn_cta_layout);
        this.ctaButton = (Button) this.ctaLayout.findViewById(R.id.inter_btn_cta);
        this.closeButton = (ImageView) this.gpContainer.findViewById(R.id.inter_gp_btn_close);
        this.marginPx = DisplayUtils.dpToPx(this.rootView.getContext(), 12);
    }

    @Override
    public final void bindImages() {
        super.bindImages();
        // A clickable container gets tag 18 and forwards clicks to the ad with the style's click
        // source; otherwise it is bound to InterstitialConstants.emptyTarget with source 0 rather
        // than the ad.
        if (this.styleConfig.containerClickable) {
            AdViewUtils.setClickTag(this.gpContainer, Integer.valueOf(18));
            AdViewUtils.bindClick(this.rootView, this.gpContainer, 8, this.ad, this.styleConfig.clickSource);
        } else {
            AdViewUtils.bindClick(this.rootView, this.gpContainer, 8, InterstitialConstants.emptyTarget, 0);
        }
        // Each download item gets tag 26 on both its icon and its label, and both forward to the
        // ad; a null item list skips the loop.
        if (this.downloadMsgList != null) {
            List<IconListView.Item> items = this.downloadMsgList.getItems();
            for (int i = 0; items != null && i < items.size(); i++) {
                IconListView.Item item = items.get(i);
                AdViewUtils.setClickTag(item.iconView, Integer.valueOf(26));
                AdViewUtils.bindClick(this.rootView, item.iconView, 8, this.ad, this.styleConfig.clickSource);
                AdViewUtils.setClickTag(item.labelView, Integer.valueOf(26));
                AdViewUtils.bindClick(this.rootView, item.labelView, 8, this.ad, this.styleConfig.clickSource);
            }
        }
        // The media click area reaches the ad, tagged 9, only when the style enables it; otherwise
        // it is bound to the empty target and the method returns early.
        if (this.styleConfig == null || !this.styleConfig.clickAreaEnabled) {
            AdViewUtils.bindClick(this.rootView, this.imageStyle.clickArea, 8, InterstitialConstants.emptyTarget, 0);
            return;
        }
        AdViewUtils.setClickTag(this.imageStyle.clickArea, Integer.valueOf(9));
        AdViewUtils.bindClick(this.rootView, this.imageStyle.clickArea, 8, this.ad, this.styleConfig.clickSource);
    }

    /**
     * Clamps the duration to at least one second, so 0 or a negative value still gives a 1000 ms
     * timer; ticks do nothing and only the finish matters.
     */
    @Override
    public final void startCountdown(int i) {
        super.startCountdown(i);
        (this.countDownTimer = new CountDownTimer(Math.max(1, i) * 1000L, 1000L) {
            @Override
            public final void onTick(long j) {
            }

            @Override
            public final void onFinish() {
                // Posting to the root view runs prepareExpand from the view's message queue rather
                // than inside the timer callback.
                InterstitialMediaView.this.rootView.post(new Runnable() {
                    @Override
                    public final void run() {
                        InterstitialMediaView.this.prepareExpand();
                    }
                });
            }
        }).start();
    }

    @Override
    public final void setupView() {
        super.setupView();
        this.titleView.setTextColor(InterstitialDefaults.defaultTextColor);
        // Moves the media layout out of its first parent into slot 0 of the vertical container,
        // matching the parent in both directions, centered, with square corners.
        this.mediaParent.removeView(this.mediaLayout);
        this.mediaLayout.setCornerRadius(0.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        this.mediaContainer.addView(this.mediaLayout, 0, layoutParams);
        // Until isReady is set, each layout pass sizes the media to the container's full measured
        // height, so a 1800 px container gives the media 1800 plus two overlaps in layoutViews.
        ViewUtils.addOnGlobalLayoutListener(this.mediaContainer, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                if (!InterstitialMediaView.this.isReady) {
                    InterstitialMediaView.this.mediaContainer.getMeasuredWidth();
                    InterstitialMediaView.this.layoutViews(InterstitialMediaView.this.mediaContainer.getMeasuredHeight());
                }
            }
        });
        this.downloadMsgList.bindData(this.adInfo);
        // An empty or absent item list hides the download row as GONE, so it takes no space in the
        // panel.
        if (CollectionUtils.isEmpty((Collection) this.downloadMsgList.getItems())) {
            this.downloadMsgList.setVisibility(8);
        } else {
            this.downloadMsgList.setVisibility(0);
        }
        // Marks both image controls and the multi-image config inactive for this layout.
        if (this.primaryImageControl != null) {
            this.primaryImageControl.setActive(false);
        }
        if (this.secondaryImageControl != null) {
            this.secondaryImageControl.setActive(false);
        }
        if (this.multiImageConfig != null) {
            this.multiImageConfig.active = false;
        }
        // Theme 1 gives the image style a white background and theme 2 an opaque black one; any
        // other mode keeps the current background.
        switch (getThemeMode()) {
            case 1:
                this.imageStyle.applyBackground(ColorUtils.colorBackground(-1));
                break;
            case 2:
                this.imageStyle.applyBackground(ColorUtils.colorBackground(-16777216));
                break;
        }
        updateStyle();
        // Applies the style color to the button and text at once, with no setter and no animation;
        // show repeats this with animation.
        applyColorScheme(null, false);
    }

    /**
     * Runs once, when the countdown ends. Both posts go to the same root view, so the relayout at
     * full container height, with the close button invisible, runs before show and the transition
     * starts from that state.
     */
    private void prepareExpand() {
        this.isReady = true;
        this.isExpanded = true;
        this.rootView.post(new Runnable() {
            @Override
            public final void run() {
                InterstitialMediaView.this.mediaContainer.getMeasuredWidth();
                InterstitialMediaView.this.layoutViews(InterstitialMediaView.this.mediaContainer.getMeasuredHeight());
                InterstitialMediaView.this.closeButton.setVisibility(4);
            }
        });
        // Target is 252 dp, lowered to fit the media's aspect ratio. At 3x density 252 dp is 756
        // px; with a 1080 px width the ratio is about 1.43, so a 16:9 ad (1.78) gets 9 × 1080 / 16
        // = 607.5, cast to 607 in show, while a 1:1 ad keeps 756. An invalid ratio keeps 252 dp.
        float targetHeight = (float) DisplayUtils.dpToPx(this.rootView.getContext(), 252);
        float measuredWidth = (float) this.mediaLayout.getMeasuredWidth();
        AspectRatio aspectRatio = InterstitialAspectProvider.getAspectRatio(this.ad);
        if (aspectRatio.isValid()) {
            float widthRatio = (1.0f * measuredWidth) / targetHeight;
            float mediaRatio = (1.0f * ((float) aspectRatio.a)) / ((float) aspectRatio.b);
            // Shrink the height so the media keeps its aspect ratio at the measured width
            if (!(widthRatio >= mediaRatio)) {
                targetHeight = ((float) aspectRatio.b * measuredWidth * 1.0f) / ((float) aspectRatio.a);
            }
        }
        final float finalHeight = targetHeight;
        this.rootView.post(new Runnable() {
            @Override
            public final void run() {
                InterstitialMediaView.this.show((int) finalHeight);
            }
        });
    }

    /**
     * When the transition ends, InterstitialTracker.animateCta runs on the button layout if
     * isCtaAnimated was true at the start, and maybeFinish is called.
     */
    private void show(int i) {
        final boolean animateCta = isCtaAnimated();
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addListener(new TransitionListenerAdapter() {
            @Override
            public final void onTransitionEnd(Transition transition) {
                if (animateCta) {
                    InterstitialTracker.animateCta(InterstitialMediaView.this.ctaLayout);
                }
                InterstitialMediaView.this.maybeFinish();
            }
        });
        // beginDelayedTransition must come before layoutViews so the new layout params are
        // animated rather than applied at once.
        TransitionManager.beginDelayedTransition(this.sceneRoot, transitionSet);
        applyColorScheme(new ColorUtils.ColorSetter(), true);
        layoutViews(i);
        // Delay before the close button appears, chosen by the ad's close delay type
        long closeDelay = 0;
        if (this.adInfo != null) {
            switch (this.adInfo.closeDelayType) {
                case 1:
                    closeDelay = TimeUnit.SECONDS.toMillis(3);
                    break;
                case 2:
                    closeDelay = TimeUnit.SECONDS.toMillis(5);
                    break;
                case 3:
                    closeDelay = TimeUnit.SECONDS.toMillis(10);
                    break;
            }
        }
        // closeDelayType 1, 2 and 3 give 3, 5 and 10 seconds; any other type or a null adInfo
        // leaves 0 and shows the button at once, otherwise it fades in within the panel after the
        // delay.
        long max = Math.max(0, closeDelay);
        if (max == 0) {
            this.closeButton.setVisibility(0);
        } else {
            this.closeButton.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    TransitionSet transitionSet = new TransitionSet();
                    transitionSet.addTransition(new Fade());
                    TransitionManager.beginDelayedTransition(InterstitialMediaView.this.gpContainer, transitionSet);
                    InterstitialMediaView.this.closeButton.setVisibility(0);
                }
            }, max);
        }
        // Tapping close runs collapse rather than maybeFinish; the listener is set again on each
        // show call.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialMediaView.this.collapse();
            }
        });
    }

    /**
     * Animates the media back to the container's full measured height. isReady stays true, so the
     * layout listener does not take over again, and maybeFinish does nothing while collapsed.
     */
    private void collapse() {
        this.isExpanded = false;
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds());
        TransitionManager.beginDelayedTransition(this.sceneRoot, transitionSet);
        this.mediaContainer.getMeasuredWidth();
        layoutViews(this.mediaContainer.getMeasuredHeight());
    }

    /**
     * Sizes the media to i pixels plus a marginPx overlap on each side and lets the panel fill
     * what is left. With marginPx 36 and i 900, the media gets height 972 and top margin -36, and
     * the panel, with zero height and weight 1, starts 36 px up so its rounded top corners overlap
     * the media.
     */
    private void layoutViews(int i) {
        // Returns with no change while imageStyle is null.
        if (this.imageStyle == null) {
            return;
        }
        int verticalMargin = getVerticalMargin();
        int horizontalMargin = getHorizontalMargin();
        Context context = this.mediaLayout.getContext();
        this.imageStyle.imageFrame.setCornerRadius((float) getCornerRadius());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.imageStyle.imageFrame.getLayoutParams();
        marginLayoutParams.leftMargin = horizontalMargin;
        // Expanded adds marginPx to both top and bottom of the image frame, so with the zero
        // default margins the frame sits 36 px in from the media's edges at 3x density.
        marginLayoutParams.topMargin = this.isExpanded ? this.marginPx + verticalMargin : verticalMargin;
        marginLayoutParams.rightMargin = horizontalMargin;
        if (this.isExpanded) {
            verticalMargin += this.marginPx;
        }
        marginLayoutParams.bottomMargin = verticalMargin;
        this.imageStyle.imageFrame.setLayoutParams(marginLayoutParams);
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) this.mediaLayout.getLayoutParams();
        marginLayoutParams2.topMargin = -this.marginPx;
        marginLayoutParams2.height = this.marginPx * 2 + i;
        this.mediaLayout.setLayoutParams(marginLayoutParams2);
        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) this.imageStyle.bottomView.getLayoutParams();
        // Keeps the bottom view above the overlap plus another 12 dp, so the panel's overlapping
        // top edge does not cover it.
        marginLayoutParams3.bottomMargin = this.marginPx + DisplayUtils.dpToPx(context, 12);
        this.imageStyle.bottomView.setLayoutParams(marginLayoutParams3);
        this.gpContainer.setCornerRadii((float) this.marginPx, (float) this.marginPx, 0.0f, 0.0f);
        this.gpContainer.setVisibility(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.gpContainer.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = 0;
        layoutParams.weight = 1.0f;
        layoutParams.topMargin = -this.marginPx;
        this.gpContainer.setLayoutParams(layoutParams);
    }

    @Override
    public final void onPageShown(int i, boolean z, int i2, boolean z2) {
        super.onPageShown(i, z, i, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a timer that reports paused is restarted; with no countdown started nothing
        // happens.
        if (this.countDownTimer != null && this.countDownTimer.isPaused()) {
            this.countDownTimer.start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.countDownTimer != null && !this.countDownTimer.isPaused()) {
            this.countDownTimer.pause();
        }
    }

    @Override
    public final void maybeFinish() {
        if (this.isExpanded) {
            super.maybeFinish();
        }
    }

    /**
     * Hooks for subclasses; all return 0 here, giving the image frame no side or vertical margin
     * and square corners in layoutViews.
     */
    public int getHorizontalMargin() {
        return 0;
    }

    public int getVerticalMargin() {
        return 0;
    }

    public int getCornerRadius() {
        return 0;
    }

    /**
     * Sets the style color on the button, through the given setter, and on the text. With animate
     * and an animated style it also runs animateButtonColor, whose setter copies each color step
     * onto the text so both change together.
     */
    private void applyColorScheme(ColorUtils.ColorSetter colorSetter, boolean animate) {
        InterstitialStyle.StyleColors colors = getStyleColors();
        if (this.ctaButton != null) {
            InterstitialDefaults.applyButtonColor(this.ctaButton, colors.color, colorSetter);
        }
        if (this.companyView != null) {
            this.companyView.setTextColor(colors.color);
        }
        if (animate && colors.colorAnimated) {
            animateButtonColor(this.ctaButton, new ColorUtils.ColorSetter() {
                @Override
                public final void setColor(int i) {
                    super.setColor(i);
                    if (InterstitialMediaView.this.companyView != null) {
                        InterstitialMediaView.this.companyView.setTextColor(i);
                    }
                }
            });
        }
    }
}
