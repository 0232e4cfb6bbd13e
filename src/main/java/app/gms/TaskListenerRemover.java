/*
 * Completion listener that removes its TaskCompletionSource from the manager's collection b once
 * the task finishes, whether it succeeded, failed or was canceled.
 */
package app.gms;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskListenerRemover implements OnCompleteListener {
  public final zaad manager;
  public final TaskCompletionSource source;

  public TaskListenerRemover(zaad manager, TaskCompletionSource source) {
    this.manager = manager;
    this.source = source;
  }

  @Override
  public final void onComplete(@NonNull Task task) {
    manager.b.remove(source);
  }
}
