package unnamed;

public class WifiOnlyException extends ms {
    /**
     * The message is fixed; no cause or network details are attached.
     */
    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type");
    }
}
