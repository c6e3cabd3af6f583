/*
 * One shared holder for the receiver's latest state, created at class load and returned by
 * getInstance. Lombok generates a getter and a setter for every field, so readers see whatever the
 * last setter wrote.
 */
package unnamed;

import android.location.GpsStatus;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * The receiver's latest state as PosService and NmeaParser read it: fix, position, motion and satellites.
 */
@Getter
@Setter
public class BeidouManager {
    private static final BeidouManager INSTANCE = new BeidouManager();

    private int fixState;
    private Date fixTime;
    private Date dateTime;
    private int fixQuality;
    private double latitude;
    private double longitude;
    private double altitude;
    /**
     * Horizontal dilution of precision as NMEA reports it; lower means a tighter fix.
     */
    private double hdop;
    private double speed;
    private double bearing;
    private double magneticVariation;
    private int satellitesInView;
    private int satellitesWithSnr;
    private int satellitesUsed;
    private Satellite[][] satellites;
    private GpsStatus gpsStatus;

    public static BeidouManager getInstance() {
        return INSTANCE;
    }
}
