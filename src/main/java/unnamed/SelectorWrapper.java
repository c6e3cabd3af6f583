package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages and synchronizes access to a Selector and provides a convenient way to breakout of a blocking select call.
 */
public class SelectorWrapper implements Closeable {
  public Selector selector;
  public AtomicBoolean wakeupPending = new AtomicBoolean(false);
  /**
   * Has no permits while a select is blocking. Integer.MAX_VALUE permits are released when it
   * returns, so tryAcquire succeeds until the next select drains them.
   */
  public Semaphore selectPermits = new Semaphore(0);

  public SelectorWrapper(Selector selector) {
    this.selector = selector;
  }

  public Selector getSelector() {
    return selector;
  }

  public Set<SelectionKey> keys() {
    return this.selector.keys();
  }

  public void select() throws IOException {
    selectWithTimeout(0);
  }

  @Override
  public void close() throws IOException {
    selector.close();
  }

  public void selectWithTimeout(long timeout) throws IOException {
    try {
      // Draining before the select is what lets wakeup tell that a select is in progress.
      selectPermits.drainPermits();
      selector.select(timeout);
    }
    finally {
      // In finally, so the permits come back even when select throws.
      selectPermits.release(Integer.MAX_VALUE);
    }
  }

  public int selectNow() throws IOException {
    return selector.selectNow();
  }

  public Set<SelectionKey> selectedKeys() {
    return selector.selectedKeys();
  }

  public boolean isOpen() {
    return selector.isOpen();
  }

  /**
   * Waits for the Selector to return from its select call, polling the select
   * permits 100 times with a 10 ms timeout each.
   *
   * @return true if the thread is interrupted while waiting.
   */
  public boolean awaitSelectorReturn() {
    boolean interrupted = false;
    // Waits at most about one second: 100 tries of 10 ms each. A timeout also returns false.
    for (int i = 0; i < 100; i++) {
      try {
        if (selectPermits.tryAcquire(10L, TimeUnit.MILLISECONDS)) break;
      }
      catch (InterruptedException e) {
        interrupted = true;
        break;
      }
    }
    return interrupted;
  }

 /**
   * A protected version of selector.wakeup - only a single wake up will be triggered,
   * even if wake up is called multiple times.
   */
  public void wakeup() {
    // true when no permit is available: the permits were drained, so a select
    // call is in progress.
    boolean gotPermit = !selectPermits.tryAcquire();

    // wake up any select call that is currently running.
    selector.wakeup();

    if (gotPermit) {
      // a select call was in progress, the wakeup above is enough.
      return;
    }

    // Only the first concurrent caller waits; later callers only wake the selector and return.
    if (wakeupPending.getAndSet(true)) {
      // we are already in the process of waking up
      selector.wakeup();
      return;
    }

    try {
      // wait for the selector to return from select.
      awaitSelectorReturn();

      // wakeup again so a subsequent select call doesn't block.
      selector.wakeup();
    }
    finally {
      // Cleared in finally so a later wakeup can wait again, even after an exception.
      wakeupPending.set(false);
    }
  }
}
