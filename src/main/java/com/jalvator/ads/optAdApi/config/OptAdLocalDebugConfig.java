/*
 * Holds local debug settings: a debug flag, a log flag and a list of per-platform items, each with
 * an id and an enable switch. All are plain mutable fields. Both flags default to false, and the
 * list is null until setItemConfigs is called.
 */
package com.jalvator.ads.optAdApi.config;

import java.util.List;

public class OptAdLocalDebugConfig {
    private boolean isDebug;
    private boolean enableLog;
    /**
     * The list is stored as passed, with no copy or null check. Callers must handle a null list.
     */
    private List<ItemConfig> itemConfigs;

    public List<ItemConfig> getItemConfigs() {
        return itemConfigs;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setItemConfigs(List<ItemConfig> itemConfigs) {
        this.itemConfigs = itemConfigs;
    }

    /**
     * Each entry pairs an int platform id with an enabled flag. Nothing here checks for duplicate
     * ids in the list.
     */
    public static class ItemConfig {
        private int adPlatformId;
        private boolean enable;

        public int getAdPlatformId() {
            return adPlatformId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setAdPlatformId(int adPlatformId) {
            this.adPlatformId = adPlatformId;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
