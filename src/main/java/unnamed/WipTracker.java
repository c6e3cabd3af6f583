/*
 * Gives an AbstractTask an AtomicInteger counter named wip, starting at zero.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class WipTracker extends AbstractTask {
    public final AtomicInteger wip = new AtomicInteger();
}
