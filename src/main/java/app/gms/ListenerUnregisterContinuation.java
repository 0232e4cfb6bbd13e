/*
 * Continuation for a removal task. It throws an ApiException with status code 13 when the task's
 * Boolean result is false, and returns null otherwise.
 */
package app.gms;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Continuation which throws if removal was not successful. */
public final class ListenerUnregisterContinuation implements Continuation {

  @Override
  public final Object then(@NonNull Task task) throws Exception {
    // getResult rethrows if the task failed, and unboxing a null result throws
    // NullPointerException.
    if (!(Boolean) task.getResult()) {
      throw new ApiException(new Status(
          13,
          "listener already unregistered",
          /* pendingIntent= */ null,
          /* connectionResult= */null ));
    }
    return null;
  }
}
