package unnamed;

import lombok.Getter;
import lombok.Setter;

/**
 * One satellite from a GSV/GSA sentence.
 */
@Getter
@Setter
public class Satellite {
    private int prn;
    private int elevation;
    private int azimuth;
    private float snr;
    private boolean used;

    /**
     * The NmeaParser slot of a PRN: 0 GPS (1-32), 1 GLONASS (65-96), 2 Galileo (301-336),
     * 3 BeiDou (201-264, 401-463), 4 any other (SBAS, QZSS ...).
     */
    public static int getSystemId(int prn) {
        if (prn >= 1 && prn <= 32) return 0;
        if (prn >= 65 && prn <= 96) return 1;
        if (prn >= 301 && prn <= 336) return 2;
        if ((prn >= 201 && prn <= 264) || (prn >= 401 && prn <= 463)) return 3;
        return 4;
    }
}
