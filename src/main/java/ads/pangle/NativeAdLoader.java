/*
 * Loads Pangle native ads and binds them into an AdContainer. loadAd loads against a bidding
 * payload through NativeLoadListener. load uses an anonymous listener that also reads a bid price
 * from the ad's extra info and attaches it as bid info. Both paths store the result in nativeAd.
 * show renders that ad into the container's text, media, icon and ad-logo views, then registers
 * the clickable views with a NativeInteractionListener. destroy only drops the reference, so a
 * later show returns false.
 */
package ads.pangle;

import ads.bid.AdEvent;
import ad.platform.AdBase;
import ad.platform.AdConfig;
import ad.platform.AdListener2;
import logging.AdLogger;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.optActualAd.nativeadrender.AdChoicesView;

import container.AdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NativeAdLoader extends AdBase {
	/**
	 * Assigned only in load; show and the holder use it for log lines.
	 */
	public String adId;
	/**
	 * Written by either load listener and can be null after a no-fill success; show refuses to
	 * render while it is null.
	 */
	public PAGNativeAd nativeAd;

	public NativeAdLoader(final AdConfig adConfig) {
		super(adConfig);
		this.adId = "";
	}

	@Override
	public void loadAd(final String adId, final AdEvent adEvent) {
		AdLog.d("third", "[Pangle] [原生] 开始加载，adId：" + adId);
		PAGNativeRequest adRequest = new PAGNativeRequest();
		// The bid payload from adEvent is passed to the SDK so that it loads the ad matching that
		// bid; adEvent must not be null.
		adRequest.setAdString(adEvent.payload);
		PAGNativeAd.loadAd(adId, adRequest, new NativeLoadListener(this, adId));
	}

	@Override
	public boolean show(final AdContainer container) {
		AdLog.d("third", "[Pangle] [原生] 开始调用show，adId：" + this.adId);
		Context context = container.getContext();
		// Nothing is rendered without a context or a loaded ad, and false tells the caller that
		// the show failed.
		if (context == null || this.nativeAd == null) {
			return false;
		}
		AdLog.d("third", "[Pangle] [原生] 开始show，adId：" + this.adId);
		// A fresh holder is made for each show call, so its shown flag allows one impression
		// report per binding.
		NativeAdHolder nativeAdHolder = new NativeAdHolder(nativeAd, this, this.adId);
		final PAGNativeAd naitveAd = (PAGNativeAd) nativeAdHolder.value;
		if (naitveAd == null) {
			return false;
		}
		try {
			// The flag is set before any view work; if a later step throws, the flag stays set
			// while show returns false.
			nativeAdHolder.shown = true;
			PAGNativeAdData nativeAdData = naitveAd.getNativeAdData();
			String title = nativeAdData.getTitle();
			String desc = nativeAdData.getDescription();
			String cta = nativeAdData.getButtonText();
			container.setTitle(title);
			container.setDesc(desc);
			container.setcallToActionViewText(cta);

			ViewGroup mediaView = container.getMediaView();
			if(mediaView != null){
				// Old content is cleared so that repeated shows into the same container don't
				// stack media views.
				mediaView.removeAllViews();
				View adMediaView = nativeAdData.getMediaView();
				// If Pangle's media view has no layout params yet, new wrap-content params are
				// used.
				ViewGroup.LayoutParams mediaLayoutParams = adMediaView.getLayoutParams();
				if (mediaLayoutParams == null) {
					mediaLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				// The size is forced to wrap content even when the SDK's view arrived with its own
				// params.
				mediaLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				mediaLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				mediaView.addView(adMediaView, mediaLayoutParams);
			}


			PAGImageItem logo = nativeAdData.getIcon();
			if(logo != null && container.getAdIconView() != null){
				// 修改ICON比例，
				ViewGroup adIconView = container.getAdIconView();
				adIconView.removeAllViews();
				// The layout params exist only after addView, which is why the size is set after
				// adding the view.
				ImageView imageView = new ImageView(container.getContext());
				adIconView.addView(imageView);
				imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
				// Glide loads the icon URL as a bitmap asynchronously, tied to the ImageView's
				// lifecycle.
				com.bumptech.glide.Glide.with(imageView).asBitmap().load(logo.getImageUrl()).into(imageView);
			}

			// 注册需要点击的view
			List<View> clickViewList = new ArrayList<>();
			// Missing views are skipped, and an empty list is still passed to registration.
			if(container.getCallToActionView() != null)
				clickViewList.add(container.getCallToActionView());

			if(container.getAdIconView() != null)
				clickViewList.add(container.getAdIconView());

			if(container.getMediaView() != null)
				clickViewList.add(container.getMediaView());

			if(container.getTitleView() != null)
				clickViewList.add(container.getTitleView());

			if(container.getDescView() != null)
				clickViewList.add(container.getDescView());

			// 自定义或第三方布局时，必须要把容器也注册上去，可点击
			List<View> creativeViewList = new ArrayList<>();
			// The call-to-action view ends up in both the clickable list and the creative list.
			creativeViewList.add(container);
			if(container.getCallToActionView() != null)
				creativeViewList.add(container.getCallToActionView());

			// addView 带adlogo
			ViewGroup adChoicesView = container.getAdChoicesView();
			View adLogo = nativeAdData.getAdLogoView();
			if (adLogo != null){
				// If the container has no ad-choices slot, a new AdChoicesView is created and
				// attached to the container with its own RelativeLayout params.
				if(adChoicesView == null) {
					adChoicesView = new AdChoicesView(container.getContext());
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -2);
					lp.addRule(11);
					lp.setMargins(15, 0, 15, 0);

					container.addView(adChoicesView, lp);
				}else {
					// 移除上一个view
					adChoicesView.removeAllViews();
				}

				adChoicesView.setVisibility(View.VISIBLE);
				adChoicesView.addView(adLogo);
				// bringToFront keeps the logo above the media view added earlier.
				adChoicesView.bringToFront();
			}else if(adChoicesView != null){
				// Without an SDK logo, an existing slot is hidden so that a previous ad's logo
				// doesn't stay visible.
				adChoicesView.setVisibility(View.GONE);
			}

			// After this call, SDK impression and click callbacks reach the loader through the
			// holder.
			naitveAd.registerViewForInteraction(container, clickViewList, creativeViewList, null, new NativeInteractionListener(nativeAdHolder));
			return true;
		} catch (Throwable th) {
			th.printStackTrace();
			return false;
		}
	}

	@Override
	public void load(final String adId, final Map<String, Object> extra) {
		// dataInfo stays null when extra is null, lacks the key, or holds another type (the cast
		// failure is swallowed); in each case no bid info is attached.
		OptAdInfoInner dataInfo = null;
		this.adId = adId;
		if (extra != null) {
			try {
				dataInfo = (OptAdInfoInner) extra.get("arg_ad_data_info");
			} catch (Exception e) {
			}
		}
		AdLog.d("third", "[Pangle] [原生] 开始加载，adId：" + adId);
		// An effectively final copy, so that the anonymous listener can capture it.
		final OptAdInfoInner capturedInfo = dataInfo;
		PAGNativeAd.loadAd(adId, new PAGNativeRequest(), new PAGNativeAdLoadListener() {
			@Override
			public void onError(int code, String message) {
				StringBuilder builder = new StringBuilder("[Pangle] [原生] 加载失败，adId：");
				AdLogger.appendCode(builder, adId, " code：", code, " message：");
				AdLogger.log(builder, message, "third");
				NativeAdLoader.this.notifyLoadFailed(-1001, code, message);
			}

			@Override
			public void onAdLoaded(PAGNativeAd ad) {
				AdListener2 adListener2 = NativeAdLoader.this;
				final OptAdInfoInner optAdInfoInner = capturedInfo;
				// 读取竞价价格，有价格时回传竞价信息
				if (ad != null && ad.getMediaExtraInfo() != null) {
					Double priceObj = 0.0d;
					try {
						priceObj = (Double) ad.getMediaExtraInfo().get("price");
					} catch (Exception e) {
					}
					// A missing or non-Double price collapses to 0.0.
					double price = priceObj != null ? priceObj.doubleValue() : 0.0d;
					// Prices below 1e-10, including 0 and negative values, count as no price. For
					// example, a price of 0.35 passes: reportRevenue(0.35) is called and an
					// AdEvent in USD wrapping a NativeBidNotifier is stored.
					if (!(price < 1.0E-10d)) {
						adListener2.reportRevenue(price);
						if (optAdInfoInner != null) {
							AdEvent adEvent = new AdEvent(price, "USD", "", new NativeBidNotifier(ad));
							adEvent.shown = true;
							optAdInfoInner.setBidInfo(adEvent);
						}
					}
				}
				// The field is assigned before the null check, so a no-fill result also clears any
				// earlier ad.
				NativeAdLoader.this.nativeAd = ad;
				if (ad == null) {
					NativeAdLoader.this.notifyLoadFailed(-1001, -1, "feedAdListener loaded success .but ad no fill ");
					AdLog.d("third", "[Pangle] [原生] 加载失败，adId：" + adId + " code：" + -1001 + " message：" + "feedAdListener loaded success .but ad no fill ");
					return;
				}
				AdLogger.log(new StringBuilder("[Pangle] [原生] 加载成功，adId："), adId, "third");
				NativeAdLoader.this.notifyLoaded();
			}
		});
	}

	@Override
	public void destroy() {
		// Only the reference is dropped; no SDK call is made.
		this.nativeAd = null;
	}
}
