/*
 * Turns the HTTP result of an event upload into a success or failure call on the reporter for the
 * same batch of items. The upload counts as a success only if the body parses as JSON with code 0.
 * A missing body, a parse error or any other code ends in onUploadFailed with a plain Exception. A
 * network failure passes its IOException on.
 */
package app.ads.bootstrap;

import com.jalvator.ads.admanager.log.AdLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import event.report.ReportListener;
import event.report.EventReporter;

import java.io.IOException;
import java.util.Collection;

import org.json.JSONObject;

public final class ReportCallback implements Callback {
   /**
    * Cast to EventReporter before each call, so the object passed in must be one.
    */
   public final ReportListener.Callback listener;
   public final Collection items;

   @Override
   public final void onFailure(final Call call, final IOException ex) {
      final StringBuilder sb = new StringBuilder("上报失败: ");
      sb.append(ex.toString());
      AdLog.d("report", sb.toString());
      ((EventReporter)this.listener).onUploadFailed(this.items, ex);
   }

   @Override
   public final void onResponse(final Call call, final Response response) throws IOException {
      if (response.body() != null) {
         // A malformed body or a missing code field throws into the catch and then falls through
         // to the failure report below.
         try {
            final String json = response.body().string();
            final int code = new JSONObject(json).getInt("code");
            if (code == 0) {
               AdLog.d("report", "上报成功");
               ((EventReporter)this.listener).onUploadSuccess(this.items);
               // Returning here keeps the failure report below from also running.
               return;
            }
            else {
               final StringBuilder sb = new StringBuilder("上报失败，code：");
               sb.append(code);
               sb.append("json:");
               sb.append(json);
               AdLog.d("report", sb.toString());
            }
         }
         catch (Throwable t) {
            t.printStackTrace();
         }
      }
      AdLog.d("report", "上报失败，异常");
      ((EventReporter)this.listener).onUploadFailed(this.items, new Exception());
   }

   public ReportCallback(final ReportListener.Callback listener, final Collection items) {
      this.listener = listener;
      this.items = items;
   }
}
