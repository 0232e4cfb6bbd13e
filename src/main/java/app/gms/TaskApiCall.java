/*
 * Bridges a client call to a TaskCompletionSource. Subclasses implement doExecute, and c runs it
 * against the client and routes failures into the task. A Status failure becomes an ApiException,
 * and any other exception is set directly.
 */
package app.gms;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Abstract class implementing {@link zac} for client call wrappers.
 *
 * @param <T> a result used by a Task.
 */
public abstract class TaskApiCall<T> extends zac {
  public final TaskCompletionSource<T> completionSource;
  public TaskApiCall(int method, TaskCompletionSource<T> completionSource) {
    super(method);
    this.completionSource = completionSource;
  }

  @Override
  public final void a(@NonNull Status status) {
    // trySetException keeps the first outcome, so a failure on an already completed task is
    // ignored.
    completionSource.trySetException(new ApiException(status));
  }

  @Override
  public final void b(@NonNull Exception e) {
    completionSource.trySetException(e);
  }

  @Override
  public final void c(zabq<?> apiClient) throws DeadObjectException {
    try {
      doExecute(apiClient);
    } catch (DeadObjectException e) {
      a(zai.e(e));
      throw e;
    } catch (RemoteException e) {
      a(zai.e(e));
    } catch (RuntimeException e) {
      completionSource.trySetException(e);
    }
  }

  public abstract void doExecute(zabq<?> apiClient) throws RemoteException;
}
