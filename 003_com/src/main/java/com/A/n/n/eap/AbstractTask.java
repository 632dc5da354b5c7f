package com.A.n.n.eap;

import com.A.format.messages.LabelText;
import com.A.n.n.proxy.ServerResponse;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/** A request of the licence dialog that runs in the background and tells its listeners of each answer. */
public abstract class AbstractTask {
  /** Whether a task is running. */
  public enum TaskState { IDLE, RUNNING }

  /** The states a task reports to its state listeners. */
  public static final class Status {
    public TaskState idle() { return TaskState.IDLE; }

    public TaskState running() { return TaskState.RUNNING; }
  }

  public interface Listener {
    void onResponse(ServerResponse<LabelText> response, long key);

    void onFinished(boolean cancelled, long key);

    void onChanged(AbstractTask task, long key);
  }

  public interface StateListener {
    void onStateChanged(TaskState state);
  }

  protected final ComponentHost host;
  protected final List<Listener> listeners = new CopyOnWriteArrayList<>();
  protected final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
  protected final Status status = new Status();

  protected AbstractTask(ComponentHost host) { this.host = host; }

  /** Handles an answer of the task's request. */
  protected abstract void execute(ServerResponse<LabelText> response);

  public abstract boolean isFinished(long key);

  public abstract void cancel(long key);

  abstract void notifyListeners(char keyHigh, int keyMid, int keyLow);

  /** Runs the request in the background and hands its answer (or its failure) to {@link #execute} on the UI executor. */
  protected Future<?> submit(long key, Callable<ServerResponse<LabelText>> request) {
    stateListeners.forEach(listener -> listener.onStateChanged(status.running()));
    FutureTask<Void> task = new FutureTask<>(() -> {
      ServerResponse<LabelText> response;
      try {
        response = request.call();
      } catch (InterruptedException e) {
        return null;
      } catch (Exception e) {
        response = ServerResponse.failure(e);
      }
      ServerResponse<LabelText> answer = response;
      host.getUiExecutor().execute(() -> execute(answer));
      return null;
    });
    host.getBackgroundExecutor().execute(task);
    return task;
  }
}
