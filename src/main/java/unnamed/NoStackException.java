/*
 * Hands out one shared instance with a preset stack trace, unless ENABLE_STACK makes getInstance
 * create a new instance each time.
 */
package unnamed;

public final class NoStackException
        extends ReaderError
{

    public static final NoStackException instance = new NoStackException();

    static
    {
        instance.setStackTrace(STACK_TRACE);
    }


    public static NoStackException getInstance()
    {
        return ENABLE_STACK ? new NoStackException() : instance;
    }

}
