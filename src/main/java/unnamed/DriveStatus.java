package unnamed;

/**
 * How received NMEA sentences are handled: protocol 0 parses them (when parsing or display is on),
 * protocol 1 forwards them as events; recording logs them.
 */
public class DriveStatus {
    public static int protocol = 0;
    public static boolean nmeaParseEnabled = true;
    public static boolean nmeaDisplayEnabled = false;
    public static boolean reportingSuspended = false;
    public static boolean recording = false;
    /** 1: forward every sentence, 0: only supported ones */
    public static int nmeaForwardMode = 0;
    /** 1: log every sentence, not only the parsed ones */
    public static int storeAllSentences = 0;
    /** 1: every sentence also flags a status update */
    public static int forceStatusUpdate = 0;
    public static long lastGgaTime;

    public static int getProtocol() { return protocol; }
    public static boolean isNmeaParseEnabled() { return nmeaParseEnabled; }
    public static boolean isNmeaDisplayEnabled() { return nmeaDisplayEnabled; }
    public static boolean isReportingSuspended() { return reportingSuspended; }
    public static boolean isRecording() { return recording; }

    public static void onGgaReceived() {
        lastGgaTime = System.currentTimeMillis();
    }
}
