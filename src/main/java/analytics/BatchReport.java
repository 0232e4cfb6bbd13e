/*
 * Sends a cached batch of events at once as one JSON array, with no automatic retry. The outcome
 * is passed back to EventCache.finishBatch, which marks the batch as sent or not.
 */
package analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;


import app.analytics.CityNetSelectBottomDialog;

import json.GsonProvider;

import events.CoroutinesRoom;
import events.EventCache;

import records.NewsDetailPopup;

/**
 * ClassName: BatchReport
 */
public final class BatchReport extends CityNetSelectBottomDialog {
    /**
     * Failure sets this to null, so any later getBody returns null instead of the events.
     */
    public CoroutinesRoom pendingBatch;

    public BatchReport(CoroutinesRoom pendingBatch, int version) {
        this.pendingBatch = pendingBatch;
        this.mVersionCode = version;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        return true;
    }

    @Override
    public final boolean autoRetry() {
        return false;
    }

    @Override
    public final void success(Context context) {
        EventCache.instance.finishBatch(context, pendingBatch, true);
    }

    @Override
    public final void failed(Context context, String errorCode) {
        EventCache.instance.finishBatch(context, pendingBatch, false);
        pendingBatch = null;
    }

    /**
     * Every failure path goes through failed, which releases the batch and drops the reference.
     */
    @Override
    public final void handleFail(Context context, String code, boolean created) {
        failed(context, code);
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray body = null;
        // Each stored payload string is parsed back into a JSON element, so the array holds the
        // events as objects rather than quoted strings. A null batch gives a null body, not an
        // empty array.
        CoroutinesRoom batch = pendingBatch;
        if (batch != null) {
            body = new JsonArray();
            Gson gson = GsonProvider.getGson();
            for (NewsDetailPopup group : batch.items) {
                JsonElement json = gson.fromJson(group.payload, JsonElement.class);
                body.add(json);
            }
        }
        return body;
    }
}
