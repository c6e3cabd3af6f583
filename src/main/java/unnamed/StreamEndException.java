package unnamed;

import java.io.IOException;

/**
 * Thrown by a BlockStreamProcessor subclass when its input has no more records; process ends
 * its block loop on it.
 */
public class StreamEndException extends IOException {
}
