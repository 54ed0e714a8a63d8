/*
 * Contract for running a Task on a worker thread and returning its result.
 */
package tasks;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface Runner {
  interface Task<T> {
    T execute();
  }

  <T> T runTask(Task<T> task);
}
