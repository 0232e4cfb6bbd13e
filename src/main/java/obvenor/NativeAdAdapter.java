/*
 * Renders a loaded Google native ad into a host AdContainer. show pushes the headline, body and
 * call-to-action text into the container and registers the container's views with a new
 * NativeAdView. It adds media, icon and an "Ad" label, binds the ad, and wraps the container's
 * first child inside that view. load records the ad id and queues an AdLoadTask on the shared
 * executor. destroy releases the native ad.
 */
package obvenor;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalvator.ads.admanager.log.AdLog;

import ad.platform.AdBase;
import ad.platform.AdConfig;
import ads.bid.AdEvent;
import executor.TaskExecutor;
import tasks.AdLoadTask;
import container.AdContainer;

import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public final class NativeAdAdapter extends AdBase {
    /**
     * Read by show and cleared by destroy; no method in this class assigns it.
     */
    public NativeAd nativeAd;
    public String adId;
    public final LinkedList<NativeAd> nativeAds = new LinkedList<NativeAd>();
    public final LinkedList<UUID> requestIds = new LinkedList<UUID>();

    public NativeAdAdapter(AdConfig config) {
        super(config);
    }

    @Override
    public void loadAd(String sourceId, AdEvent listener) {

    }

    /**
     * Returns false when the container has no context or no ad is held, and also when any
     * Throwable is raised while building the views.
     */
    @Override
    public boolean show(AdContainer adContainer) {
        AdLog.d("third", "[A4G] [原生] 开始调用show，adId：" + adId);

        Context context = adContainer.getContext();
        if (null == context) {
            return false;
        }
        AdLog.d("third", "[A4G] [原生] 开始show，adId：" + adId);

        if (null == nativeAd) {
            return false;
        }

        try {
            // 获取元素
            String title = nativeAd.getHeadline();
            String desc = nativeAd.getBody();
            String callToActionViewText = nativeAd.getCallToAction();
            // 构造原生广告视图
            // 创建原生广告容器-装载所有原生UI元素
            NativeAdView adView = new NativeAdView(adContainer.getContext());

            // 标题元素
            adContainer.setTitle(title);
            {
                View titleView = adContainer.getTitleView();
                if (null != titleView) {
                    adView.setHeadlineView(titleView);
                }
            }

            // 描述元素
            adContainer.setDesc(desc);
            {
                View descView = adContainer.getDescView();
                if (null != descView) {
                    adView.setBodyView(descView);
                }
            }
            // 行动按钮元素
            adContainer.setcallToActionViewText(callToActionViewText);
            {
                View callToActionView = adContainer.getCallToActionView();
                if (null != callToActionView) {
                    adView.setCallToActionView(callToActionView);
                }
            }
            // 媒体元素
            {
                ViewGroup mediaView = adContainer.getMediaView();
                if (null != mediaView) {
                    // Clearing the media container first stops repeated show calls from stacking
                    // MediaViews. The child fills the width, wraps its height and is centered.
                    mediaView.removeAllViews();

                    MediaView mediaChild = new MediaView(adContainer.getContext());
                    mediaView.addView(mediaChild);
                    // 充满
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mediaChild.setLayoutParams(params);

                    adView.setMediaView(mediaChild);

                }
            }
            // Icon元素
            {
                ViewGroup adIconView = adContainer.getAdIconView();

                if (adIconView != null) {
                    adIconView.removeAllViews();

                    ImageView iconChild = new ImageView(adContainer.getContext());
                    adIconView.addView(iconChild);

                    // getLayoutParams is non-null here because addView gave the child default
                    // params; the icon then fills its container.
                    ViewGroup.LayoutParams iconLayoutParams = iconChild
                            .getLayoutParams();
                    iconLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    iconLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    NativeAd.Image icon = nativeAd.getIcon();
                    // The drawable is set only when both the image and its drawable exist.
                    // Otherwise the icon view stays blank but is still registered.
                    if (icon != null) {
                        if (icon.getDrawable() != null) {
                            iconChild.setImageDrawable(icon.getDrawable());
                        }
                    }
                    adView.setIconView(iconChild);
                }
            }

            // [自渲染]【Ad】标志
            TextView adView_AdFlag = null;
            {
                // With no flag view supplied, a gray "Ad" label of 50 by 35 pixels is built,
                // aligned to the top with 15-pixel side margins and 10sp text.
                TextView adFlagView = adContainer.getAdFlagView();
                if (null == adFlagView) {
                    adView_AdFlag = new TextView(adContainer.getContext());
                    RelativeLayout.LayoutParams adFlagViewParams = new RelativeLayout.LayoutParams(50,
                            35);
                    adFlagViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    adFlagViewParams.setMargins(15, 0, 15, 0);
                    adView_AdFlag.setLayoutParams(adFlagViewParams);
                    adView_AdFlag.setBackgroundColor(Color.argb(255, 234, 234, 234));
                    adView_AdFlag.setGravity(Gravity.CENTER);
                    adView_AdFlag.setText("Ad");
                    adView_AdFlag.setTextSize(10);
                    adView_AdFlag.setTextColor(Color.argb(255, 45, 174, 201));
                    adView.setAdvertiserView(adView_AdFlag);

                } else {
                    adView.setAdvertiserView(adFlagView);
                }
            }

            // 管理资源
            adView.setNativeAd(nativeAd);

            // 前置loo标志统一 放到最上层
            View adChoicesView = adView.getAdChoicesView();
            if (null != adChoicesView) {
                adChoicesView.bringToFront();
            }

            // Moves the container's first child inside the NativeAdView and puts that view in its
            // place, so the registered asset views sit under it. If the container is empty, the
            // NativeAdView is never attached, yet show still returns true.
            if (adContainer.getChildCount() > 0) {
                View rootView = adContainer.getChildAt(0);
                adContainer.removeView(rootView);

                adView.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adView.addView(rootView);
                adContainer.addView(adView);
            }

            // [自渲染]【Ad】标志 置于顶层
            if (null != adView_AdFlag) {
                if (adView_AdFlag.getParent() instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) adView_AdFlag.getParent();
                    viewGroup.removeView(adView_AdFlag);
                }
                adContainer.addView(adView_AdFlag);
                adView_AdFlag.bringToFront();
            }

            return true;

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    // 广告的销毁
    @Override
    public void destroy() {
        try {
            if (null != nativeAd) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void load(String adId, Map<String, Object> mapExtra) {
        this.adId = adId;

        // The load runs on TaskExecutor, so this returns before any ad is ready.
        TaskExecutor.getInstance().execute(new AdLoadTask(this, adId, 1));
    }
}
