// Stand-in for the absent IDE host: a running debugger driver. It runs the debugger's process, hands the handler what
// the debugger reports (in order, on the driver's handler thread) and remembers what a handler threw for checkErrors.
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.BaseProcessHandler;
import com.intellij.openapi.util.Key;
import com.jetbrains.cidr.execution.debugger.memory.Address;
import com.jetbrains.cidr.execution.debugger.memory.AddressRange;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DebuggerDriver {
  /** Receives what a running driver reports. */
  public interface Handler extends java.util.EventListener {
    default void handleRunning() {}

    default void handleTargetTerminated(ExitStatus exitStatus) {}

    default void handleBreakpoint(StopPlace stopPlace, int breakpointNumber) {}

    default void handleWatchpoint(StopPlace stopPlace, int watchpointNumber) {}

    default void handleSignal(StopPlace stopPlace, String signal, String meaning) {}

    default void handleException(StopPlace stopPlace, Address exceptionAddress, String exceptionFile,
                                 DebuggerSourceFileHash exceptionHash, int exceptionLine, String description) {}

    default void handleInterrupted(StopPlace stopPlace) {}

    default void handleExited(int code) {}

    default void handleAttached(int pid) {}

    default void handleConnected(String connection) {}

    default void handleDetached() {}

    default void handleDisconnected() {}

    default void handleBreakpointUpdated(LLBreakpoint breakpoint) {}

    default void handleDebuggerOutput(String text, Key type) {}

    /** Text the debugged program printed. */
    default void handleTargetOutput(String text, Key type) {}
  }

  /** Where the target stopped: the thread reported stopped and its frame. */
  public static class StopPlace {
    public final LLThread thread;
    public final LLFrame frame;

    public StopPlace(LLThread thread) { this(thread, null); }

    public StopPlace(LLThread thread, LLFrame frame) {
      this.thread = thread;
      this.frame = frame;
    }

    @Override
    public String toString() { return thread + (frame == null ? "" : " " + frame); }
  }

  /** How the target ended: its exit code and the debugger's words for it. */
  public static class ExitStatus {
    public final int exitCode;
    public final String description;

    public ExitStatus(int exitCode) { this(exitCode, "exited with code " + exitCode); }

    public ExitStatus(int exitCode, String description) {
      this.exitCode = exitCode;
      this.description = description;
    }

    @Override
    public String toString() { return description; }
  }

  /** A part of a longer list the driver read, and whether there is more. */
  public static class ResultList<T> {
    public final List<T> list;
    public final boolean hasMore;

    public ResultList(List<T> list, boolean hasMore) {
      this.list = list;
      this.hasMore = hasMore;
    }
  }

  /** The target a driver loaded. */
  public static class Inferior {
    private final DebuggerDriver driver;

    public Inferior(DebuggerDriver driver) { this.driver = driver; }

    public DebuggerDriver getDriver() { return driver; }

    /** Runs the loaded target. */
    public void start() throws ExecutionException { driver.resume(); }

    /** Detaches from a process attached to; a plain inferior is attached to none. */
    public void detach() throws ExecutionException { throw new ExecutionException("Not attached to a process"); }
  }

  /** Where the debugged target is. */
  public enum TargetState { NOT_LOADED, SUSPENDED, RUNNING, DETACHED, EXITED }

  private volatile TargetState state = TargetState.SUSPENDED;
  private volatile ExecutorService handlerThread;
  private final List<Throwable> errors = new ArrayList<>();

  public TargetState getState() { return state; }

  /** The host's driver follows the target; here the host sets it. */
  public void setState(TargetState state) { this.state = state; }

  /** Reads target memory; a driver that reaches no target can read none. */
  public List<LLMemoryHunk> dumpMemory(AddressRange range) throws ExecutionException {
    throw new ExecutionException("No target memory to read at " + range);
  }

  /** Writes target memory; a driver that reaches no target can write none. */
  public void writeMemory(com.jetbrains.cidr.execution.debugger.memory.Address address, byte[] bytes) throws ExecutionException {
    throw new ExecutionException("No target memory to write at " + address);
  }

  /** The handler the driver reports to; none for a plain driver. */
  public Handler getHandler() { return null; }

  /** Starts the thread the handler is told things on. */
  public void startHandlerProcessing() {
    if (handlerThread == null) handlerThread = Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r, "debugger driver handler");
      t.setDaemon(true);
      return t;
    });
  }

  /** Tells the handler, on the handler thread (directly before handler processing starts). */
  protected void notifyHandler(java.util.function.Consumer<Handler> event) {
    Handler handler = getHandler();
    if (handler == null) return;
    Runnable call = () -> {
      try {
        event.accept(handler);
      }
      catch (Throwable t) {
        synchronized (errors) { errors.add(t); }
      }
    };
    ExecutorService thread = handlerThread;
    if (thread == null || thread.isShutdown()) call.run();
    else thread.execute(call);
  }

  /** Waits until the handler has been told everything reported so far. */
  public void waitHandlerProcessed() {
    ExecutorService thread = handlerThread;
    if (thread == null || thread.isShutdown()) return;
    try {
      thread.submit(() -> {}).get(30, TimeUnit.SECONDS);
    }
    catch (Exception ignored) {
    }
  }

  /** Fails with what a handler threw while being told of the driver's events. */
  public void checkErrors() throws ExecutionException {
    synchronized (errors) {
      if (errors.isEmpty()) return;
      Throwable first = errors.get(0);
      errors.clear();
      throw new ExecutionException("Driver handler failed: " + first, first);
    }
  }

  /** Whether the debugger's own output logs go to files; here they go nowhere. */
  public void setRedirectOutputToFiles(boolean redirect) {}

  /** Starts the debugger's process; a plain driver has none. */
  public void startDebuggerProcess() throws ExecutionException {
    throw new ExecutionException("This driver runs no debugger process");
  }

  /** The handler of the debugger's process, once started. */
  public BaseProcessHandler<?> getProcessHandler() { return null; }

  /** Writes to the debugged target's input. */
  public java.io.OutputStream getProcessInput() { return null; }

  /** Reads a value's data; a plain driver reaches no target. */
  public LLValueData getData(LLValue value) throws ExecutionException, DebuggerCommandException {
    throw new ExecutionException("No target to read " + value + " from");
  }

  public Integer getChildrenCount(LLValue value) throws ExecutionException, DebuggerCommandException {
    throw new ExecutionException("No target to read " + value + " from");
  }

  /** Sets a breakpoint on a line of a file. */
  public LLBreakpoint addBreakpoint(String path, int line) throws ExecutionException, DebuggerCommandException {
    throw new ExecutionException("This driver sets no breakpoints");
  }

  /** Sets a breakpoint on a function. */
  public LLBreakpoint addSymbolicBreakpoint(String function) throws ExecutionException, DebuggerCommandException {
    throw new ExecutionException("This driver sets no breakpoints");
  }

  /** Loads a running process to attach to; a plain driver attaches to none. */
  public Inferior loadForAttach(int pid) throws ExecutionException {
    throw new ExecutionException("This driver attaches to no process (" + pid + ")");
  }

  /** The target's threads; a plain driver reaches no target. */
  public List<LLThread> getThreads() throws ExecutionException, DebuggerCommandException {
    throw new ExecutionException("No target to read threads from");
  }

  /** Frames of a thread's stack, from a frame on; a plain driver reaches no target. */
  public ResultList<LLFrame> getFrames(LLThread thread, int from, int count, boolean untilFirstLineWithCode)
    throws ExecutionException, DebuggerCommandException {
    throw new ExecutionException("No target to read the frames of " + thread + " from");
  }

  /** Runs or continues the target. */
  public void resume() throws ExecutionException {
    throw new ExecutionException("This driver runs no target");
  }

  /** Interrupts the running target. */
  public void interrupt() throws ExecutionException {
    throw new ExecutionException("This driver runs no target");
  }
}
