/*
 * Gson-mapped config response carrying status, request id, country, ip, a test flag, the
 * AdConfigData tree, a list of doubles under uarx and the report_event_ids list. Beyond accessors,
 * debugLog is a diagnostic that, when LogConfig.enabled is set, walks placements, rules, groups
 * and instance ids into a text dump, sends it to AdLog.d under the tag DDDebug and appends it with
 * a timestamp to AdLog.txt in the app's external files directory. Fields have getters only, so
 * values come from deserialisation.
 */
package com.jalvator.ads.optBean.net;

import android.content.Context;

import app.AppContext;

import androidx.annotation.Keep;

import com.jalvator.ads.ad.data.GroupData;
import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.admanager.log.AdLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import log.LogConfig;

@Keep
public class AdConfigRsp {

    @SerializedName(value = "code")
    private int code;

    @SerializedName(value = "success")
    private boolean success;

    @SerializedName(value = "request_id")
    private String requestId;

    @SerializedName(value = "country")
    private String country;

    @SerializedName(value = "is_test")
    private boolean isTest;

    @SerializedName(value = "ip")
    private String ip;

    @SerializedName(value = "data")
    private AdConfigData adConfigData;

    @SerializedName(value = "uarx")
    private List<Double> uarx;

    @SerializedName(value = "report_event_ids")
    private List<Integer> reportEventIds;

    public AdConfigData getAdConfigData() {
        return adConfigData;
    }

    public int getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getIp() {
        return ip;
    }

    public List<Integer> getReportEventIds() {
        return reportEventIds;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<Double> getUarx() {
        return uarx;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTest() {
        return isTest;
    }

    /**
     * str is a caller-supplied label printed at the top; with logging disabled the method returns
     * before building anything.
     */
    public void debugLog(String str) {
        if (!LogConfig.enabled) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str).append("===============================\n");
        sb.append("requestId: ").append(this.requestId).append("\n");
        // Each level that is null or empty adds a marker line instead of descending, so partial
        // responses still dump without a NullPointerException; for example a placement with no
        // rules prints its id line and then rules is null or zero.
        if (adConfigData == null) {
            sb.append("(adConfigData == null\n");
        } else if (adConfigData.getPlacements() == null || adConfigData.getPlacements().size() == 0) {
            sb.append("Placements is null or zero\n");
        } else {
            for (AdPlacementData ple : adConfigData.getPlacements()) {
                sb.append("---------------------------------\n");
                sb.append("placement id = ").append(ple.getPlacementId()).append("\n");
                if (ple.getRules() == null || ple.getRules().size() == 0) {
                    sb.append("rules is null or zero\n");
                } else {
                    for (AdPlacementData.AdPlacementRule rule : ple.getRules()) {
                        sb.append("rule id = ").append(rule.getRuleId()).append("\n");
                        if (rule.getGroups() == null || rule.getGroups().size() == 0) {
                            sb.append("groups is null or zero\n");
                        } else {
                            for (GroupData group : rule.getGroups()) {
                                sb.append("group id = ").append(group.getGroupId()).append("\n");
                                if (group.getAdList() == null || group.getAdList().size() == 0) {
                                    sb.append("adList is null or zero\n");
                                } else {
                                    // Instance ids of one group go on a single line, each followed
                                    // by ;; so ids 11 and 12 give instance id = 11;;instance id =
                                    // 12;; and then a newline.
                                    for (OptAdInfoInner inner : group.getAdList()) {
                                        sb.append("instance id = ").append(inner.getInstanceId()).append(";;");
                                    }
                                    sb.append("\n");
                                }
                            }
                        }
                    }
                }
            }
        }
        sb.append("\n").append("end end end end end end end end end end\n");
        String content =  sb.toString();
        AdLog.d("DDDebug", content);
        try {
            if (LogConfig.enabled) {
                // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class; it
                // uses the device's default locale and time zone.
                String info = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS").format(new Date()) + " : \n";
                info = info + content + "\n\n";

                // 创建文件
                Context context = AppContext.getInstance().getContext();
                // getExternalFilesDir can return null when shared storage is unavailable; any
                // IOException that follows is caught below and only printed.
                File externalFilesDir = context.getExternalFilesDir("");
                File file = new File(externalFilesDir, "AdLog.txt");
                if (!file.exists()) {
                    file.createNewFile();
                }

                // 打开一个随机访问文件流，按读写方式
                RandomAccessFile randomFile = new RandomAccessFile(file, "rwd");
                try {
                    //文件长度，字节数
                    long fileLength = file.length();
                    //将写文件指针移到文件尾。
                    randomFile.seek(fileLength);
                    randomFile.write(info.getBytes());
                } finally {
                    // Closed in finally so the handle is released even when seek or write throws.
                    randomFile.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
