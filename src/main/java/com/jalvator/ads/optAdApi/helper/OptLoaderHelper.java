/*
 * Pauses, resets and resumes automatic refreshing across four loader registries: the strategy map
 * in AdLoaderManager, interstitial loaders in AdLoadController, native loaders in
 * NativeLoadManager and mix-banner strategies in MixBannerLoadManager. Stopping and starting walk
 * each map here and touch only non-null loaders whose isAutoRefresh is true, calling stopWork or
 * startWork(true); resetting instead delegates to each manager's refreshStrategies. Resetting and
 * starting first require AdConfig to be initialised and otherwise hand off to the app's
 * AssistCallback and return, while stopping has no such guard. The three methods are synchronized
 * on the class, so one never interleaves with another, and each prints and swallows any Throwable.
 */
package com.jalvator.ads.optAdApi.helper;

import ad.loader.AdLoader3;

import app.ads.bootstrap.AdConfig;

import java.util.Map;
import java.util.Set;

import adloader.AdLoaderManager;

import ads.manager2.AdLoadController;

import app.ads.loader.NativeLoadManager;

import ads.manager.MixBannerLoadManager;

/**
 * @Description 自动加载功能控制接口
 */
public class OptLoaderHelper {

    /**
     * 所有类型的预加载器暂停自动刷新
     */
    public static synchronized void stopAllAutoLoader() {
        // One try covers all four loops, so a Throwable in, say, the interstitial loop ends the
        // method and the native and mix-banner loaders are not stopped.
        try {
            //stop all strategy loader
            Set<Map.Entry<String, AdLoader3>> entries1 = AdLoaderManager.getInstance().loaderMap.entrySet();
            for (Map.Entry<String, AdLoader3> item : entries1) {
                AdLoader3 val = item.getValue();
                // Null entries are skipped, and loaders whose isAutoRefresh is false are left
                // untouched.
                if (val != null) {
                    //all is active auto refresh
                    if (val.isAutoRefresh()) {
                        //stop check running auto refresh task
                        val.stopWork();
                    }
                }
            }
            //stop all interstitial loader
            Set<Map.Entry<Integer, AdLoader3>> entries3 = AdLoadController.getInstance().loaders.entrySet();
            for (Map.Entry<Integer, AdLoader3> item : entries3) {
                AdLoader3 val = item.getValue();
                if (val != null) {
                    //valid && check refresh switch
                    if (val.isAutoRefresh()) {
                        //stop check running auto refresh task
                        val.stopWork();
                    }
                }
            }
            //stop all native loader
            Set<Map.Entry<Integer, AdLoader3>> entries4 = NativeLoadManager.getInstance().loaders.entrySet();
            for (Map.Entry<Integer, AdLoader3> item : entries4) {
                AdLoader3 val = item.getValue();
                if (val != null) {
                    //valid && check refresh switch
                    if (val.isAutoRefresh()) {
                        //stop check running auto refresh task
                        val.stopWork();
                    }
                }
            }

            //stop all mixbanner loader
            Set<Map.Entry<String, AdLoader3>> entries7 = MixBannerLoadManager.getInstance().strategies.entrySet();
            for (Map.Entry<String, AdLoader3> item : entries7) {
                AdLoader3 val = item.getValue();
                if (val != null) {
                    //valid && check refresh switch
                    if (val.isAutoRefresh()) {
                        //stop check running auto refresh task
                        val.stopWork();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置所有的预加载器。
     */
    public static synchronized void resetAllAutoLoader() {
        try {

            // When the SDK is not initialised nothing is reset and no retry is scheduled here; the
            // reset happens only on a later call made after initialisation.
            if (!AdConfig.getInstance().isInitialized()) {
                //如果sdk没有初始化 应该回调给接入层重新初始化
                if (AdConfig.getInstance().sdkConfig != null && AdConfig.getInstance().sdkConfig.getAssistCallback() != null) {
                    AdConfig.getInstance().sdkConfig.getAssistCallback().reInitSdk();
                }
                return;
            }

            //reset all strategy loader
            AdLoaderManager.getInstance().refreshStrategies();
            //reset all interstitial loader
            AdLoadController.getInstance().refreshStrategies();
            //reset all native loader
            NativeLoadManager.getInstance().refreshStrategies();
            //reset all mixbanner loader
            MixBannerLoadManager.getInstance().refreshStrategies();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 所有类型的预加载器都恢复自动刷新
     */
    public static synchronized void startAllAutoLoader() {
        try {

            // Same guard as resetAllAutoLoader: with no initialised SDK, only the re-init request
            // is made and no loader is started.
            if (!AdConfig.getInstance().isInitialized()) {
                //如果sdk没有初始化 应该回调给接入层重新初始化
                if (AdConfig.getInstance().sdkConfig != null && AdConfig.getInstance().sdkConfig.getAssistCallback() != null) {
                    AdConfig.getInstance().sdkConfig.getAssistCallback().reInitSdk();
                }
                return;
            }

            //resume all strategy loader
            Set<Map.Entry<String, AdLoader3>> entries = AdLoaderManager.getInstance().loaderMap.entrySet();
            for (Map.Entry<String, AdLoader3> item : entries) {
                AdLoader3 val = item.getValue();
                if (val != null) {
                    //valid && autoRefresh
                    if (val.isAutoRefresh()) {
                        // The filter matches stopAllAutoLoader, so a stop followed by a start
                        // resumes loaders chosen by the same isAutoRefresh test; every registry
                        // gets startWork(true).
                        val.startWork(true);
                    }
                }
            }
            //resume all interstitial loader
            Set<Map.Entry<Integer, AdLoader3>> entries2 = AdLoadController.getInstance().loaders.entrySet();
            for (Map.Entry<Integer, AdLoader3> item : entries2) {
                AdLoader3 val = item.getValue();
                if (val != null) {
                    //valid && check refresh switch
                    if (val.isAutoRefresh()) {
                        val.startWork(true);
                    }
                }
            }
            //resume all native loader
            Set<Map.Entry<Integer, AdLoader3>> entries3 = NativeLoadManager.getInstance().loaders.entrySet();
            for (Map.Entry<Integer, AdLoader3> item : entries3) {
                AdLoader3 val = item.getValue();
                if (val != null) {
                    //valid && check refresh switch
                    if (val.isAutoRefresh()) {
                        val.startWork(true);
                    }
                }
            }
            //resume all mixbanner loader
            Set<Map.Entry<String, AdLoader3>> entries6 = MixBannerLoadManager.getInstance().strategies.entrySet();
            for (Map.Entry<String, AdLoader3> item : entries6) {
                AdLoader3 val = item.getValue();
                if (val != null) {
                    //valid && check refresh switch
                    if (val.isAutoRefresh()) {
                        val.startWork(true);
                    }
                }
            }

        } catch (Throwable e) {
            // As in the other methods, a failure in an earlier registry leaves later ones not
            // started, and only a stack trace records it.
            e.printStackTrace();
        }
    }

}
