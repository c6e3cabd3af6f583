package unnamed;

/**
 * Base of the reader's failure exceptions (NoStackException): they are thrown often, so one shared
 * instance with an empty stack trace serves unless ENABLE_STACK is set.
 */
public abstract class ReaderError extends Exception {
    protected static final boolean ENABLE_STACK = false;
    protected static final StackTraceElement[] STACK_TRACE = new StackTraceElement[0];
}
