/*
 * Runnable that takes the ResponseCallback from a PushNotifyTask and executes that callback's
 * HttpClient with a ResponseHandler wrapping the same callback.
 */
package app.jobs;

import network.ResponseHandler;

public final class RequestTask implements Runnable {
    public final PushNotifyTask task;

    public RequestTask(PushNotifyTask pushNotifyTask) {
        this.task = pushNotifyTask;
    }

    @Override
    public final void run() {
        ResponseCallback callback = this.task.callback;
        callback.httpClient.execute(new ResponseHandler(callback));
    }
}
