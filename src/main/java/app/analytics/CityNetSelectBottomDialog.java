package app.analytics;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Random;

import app.device.DeviceIdManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * ClassName: CityNetSelectBottomDialog
 * Description: 一条上报。AppAnalytics 取 getBody 发往 getUrl；不立即上报时，setToCache(true) 的上报进 EventCache 批量发送，其余丢弃。
 */
public abstract class CityNetSelectBottomDialog {
    public static final Random random = new Random();

    /**
     * App version sent in the envelope; 0 means the installed version code.
     */
    public int mVersionCode;
    public boolean toCache;
    public int retryCount;

    public abstract JsonArray getBody(Context context);

    /**
     * The report server, set as "ana.url" by AppAnalytics.setup. Empty means none is configured,
     * and nothing is sent.
     */
    public String getUrl(Context context) {
        return AppAnalytics.instance.getReportUrl();
    }

    public boolean isReportImmediately(Context context) {
        return false;
    }

    public final void setToCache(boolean toCache) {
        this.toCache = toCache;
    }

    public boolean autoRetry() {
        return true;
    }

    /**
     * Retries allowed after the first failure.
     */
    public int getTriggerCount() {
        return 3;
    }

    public int retryDelay(int retryCount) {
        return 1000 * (retryCount + 1);
    }

    public void success(Context context) {
    }

    public void failed(Context context, String errorCode) {
    }

    /**
     * Called once the report is given up: by default it counts as failed.
     */
    public void handleFail(Context context, String code, boolean created) {
        failed(context, code);
    }

    /**
     * Called after the body went into EventCache; flush is true when a batch upload started at
     * once.
     */
    public void onCached(Context context, boolean flush) {
    }

    public final boolean isDeviceIDEmpty(Context context) {
        return TextUtils.isEmpty(DeviceIdManager.getDeviceId(context));
    }

    public static int getRandomInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Adds the SIM operator's mcc and mnc, e.g. "310" and "260"; left out when unknown.
     */
    public static void fillMccMnc(Context context, JsonObject json) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm != null ? tm.getNetworkOperator() : null;
            if (operator != null && operator.length() > 3) {
                json.addProperty("mcc", operator.substring(0, 3));
                json.addProperty("mnc", operator.substring(3));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Answer of one send: a 2xx is success; anything else is retried while autoRetry allows.
     */
    public final class ReportCallback implements Callback {
        public final Context context;

        public ReportCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            AppAnalytics.instance.onSendFailed(context, CityNetSelectBottomDialog.this, String.valueOf(e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            int code = response.code();
            response.close();
            if (code >= 200 && code < 300) {
                AppAnalytics.instance.onSent(context, CityNetSelectBottomDialog.this);
            } else {
                AppAnalytics.instance.onSendFailed(context, CityNetSelectBottomDialog.this, String.valueOf(code));
            }
        }
    }
}
