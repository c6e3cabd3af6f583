/*
 * Parses NMEA sentences (GGA, RMC, GSV and GSA) into static per-system satellite state and pushes
 * the results into BeidouManager. It posts NmeaEvents on EventBus2 and, while DriveStatus reports
 * recording, stores the raw sentence through DriveStore. GSV builds each system's satellite array
 * and counts, and GSA marks satellites in those arrays as used. RMC ends the cycle:
 * finishSatelliteData totals the counts, sorts and publishes the arrays, then clears the update
 * flags. GSA therefore only affects satellites that GSV has already created, and all of this state
 * is shared through static fields.
 */
package unnamed;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public class NmeaParser {
    /**
     * Indexed by system id. The talker prefix maps GP to 0, GL to 1, GA to 2, BD to 3, and
     * anything else to 4, whose prns are offset by 192. Slot 5 can only be reached through
     * Satellite.getSystemId in parseGsa.
     */
    public static int[] fixCounts = new int[6];
    public static int[] snrCounts = new int[6];
    public static int[] viewCounts = new int[6];
    public static Satellite[][] satellites = new Satellite[6][];
    /**
     * Set when parseGsv rebuilds a system's array; finishSatelliteData zeroes the counts and drops
     * the array of any system without this flag.
     */
    public static boolean[] systemUpdated = new boolean[6];
    /**
     * True once any GSA has been parsed since the last finishSatelliteData; while it is false,
     * satellites with a nonzero SNR are marked used instead.
     */
    public static boolean gsaPending = false;


    // parse nmea sentences, strip the checksum if there is one, then parse the sentence
    public static void parseNmea(String nmeaMessage, Context context) {

        // Each flag becomes one bit in postNmeaEvent; index 0 is always set, so every posted event
        // carries bit 1.
        boolean[] whichUpdated = new boolean[]{true, false, false, false,
                false};
        // Decides whether the raw sentence is stored while recording; only recognised sentence
        // types set it, unless storeAllSentences is 1.
        boolean log = false;
        try {
            String curMsg;
            // Everything from '*' onward (the checksum) is cut off before matching and splitting.
            if (nmeaMessage.indexOf('*') != -1) {
                curMsg = nmeaMessage.substring(0, nmeaMessage.indexOf('*'));
            } else {
                curMsg = nmeaMessage;
            }
            if (DriveStatus.storeAllSentences == 1)
                log = true;
            if (DriveStatus.forceStatusUpdate == 1)
                whichUpdated[2] = true;
            if (curMsg.startsWith("$GPGGA") || curMsg.startsWith("$GNGGA")) {
                parseGga(curMsg);
                DriveStatus.onGgaReceived();
                postFixEvent();
                whichUpdated[2] = true;
                log = true;
            } else if (curMsg.startsWith("$GPRMC") || curMsg.startsWith("$GNRMC")) {
                parseRmc(curMsg);
                finishSatelliteData();
                whichUpdated[1] = true;
                whichUpdated[2] = true;
                whichUpdated[3] = true;
                whichUpdated[4] = true;
                log = true;
            } else if (curMsg.substring(3, 6).equals("GSV")) {
                parseGsv(curMsg);
                whichUpdated[2] = true;
                log = true;
            } else if (curMsg.substring(3, 6)
                    .equals("GSA")) {
                parseGsa(curMsg);
                log = true;
            }

        } catch (Exception e) {
            System.out.println("Exception in parseNmea:" + e);
        }

        // Runs even after an exception, and passes the original message with its checksum still
        // attached.
        postNmeaEvent(nmeaMessage, whichUpdated);
        if (DriveStatus.isRecording() && log == true) {
            // GGA sentences are stored with the flag true and all others with false.
            if (nmeaMessage.startsWith("$GPGGA") || nmeaMessage.startsWith(
                    "$GNGGA"))
                DriveStore.getInstance(context).store(nmeaMessage, true);
            else
                DriveStore.getInstance(context).store(nmeaMessage, false);
        }

    }

    /**
     * A lighter path that does no field parsing: only GGA triggers DriveStatus and the fix event,
     * and every sentence is stored while recording, without the log gate.
     */
    public static void processSentence(String nmeaMsg, Context context) {
        try {
            String curMsg;
            if (nmeaMsg.indexOf('*') != -1) {
                curMsg = nmeaMsg
                        .substring(0, nmeaMsg.indexOf('*'));
            } else {
                curMsg = nmeaMsg;
            }
            if (curMsg.startsWith("$GPGGA") || curMsg.startsWith("$GNGGA")) {
                DriveStatus.onGgaReceived();
                postFixEvent();
            }
        } catch (Exception e) {
            System.out.println("Exception in driveStore:" + e);
        }

        if (DriveStatus.isRecording()) {
            if (nmeaMsg.startsWith("$GPGGA") || nmeaMsg
                    .startsWith("$GNGGA"))
                DriveStore.getInstance(context).store(nmeaMsg, true);
            else
                DriveStore.getInstance(context).store(nmeaMsg, false);
        }
    }

    public static void postFixEvent() {
        // Type 1 marks a fix event, as opposed to type 0, which carries the sentence and its
        // update bits.
        NmeaEvent nmeaEvent = new NmeaEvent(1);
        EventBus2.getInstance().post(nmeaEvent);
    }

    public static void postNmeaEvent(String nmeaMessage, boolean[] whichUpdated) {

        // Packs the five flags into bits 1, 2, 4, 8 and 16. For example, a GGA sets indices 0 and
        // 2, giving 1|4 = 5, and an RMC sets all five, giving 31.
        final int event = (whichUpdated[0] ? 1 : 0) | (whichUpdated[1] ? 2 :
                0) | (whichUpdated[2] ? 4 : 0) | (whichUpdated[3] ? 8 : 0) | (
                whichUpdated[4] ? 16 : 0);
        NmeaEvent nmeaEvent = new NmeaEvent(0, event, nmeaMessage);
        EventBus2.getInstance().post(nmeaEvent);
    }


    public static void parseGga(String nmeaMessage) {
        // Parse GGA sentence
        String[] curMsg = nmeaMessage.split(",");
        try {
            // Fields 2 and 3 hold the latitude and hemisphere, and fields 4 and 5 the longitude. A
            // failure here skips the remaining setters and notifyChanged.
            BeidouManager.getInstance().setLatitude(
                    parseCoordinate(curMsg[2], curMsg[3]));
            BeidouManager.getInstance().setLongitude(
                    parseCoordinate(curMsg[4], curMsg[5]));
            // String.split drops trailing empty fields, so the length checks let short sentences
            // default altitude, HDOP and fix quality to 0.
            if (curMsg.length > 9 && !curMsg[9].equals("")) {
                BeidouManager.getInstance().setAltitude(
                        Double.parseDouble(curMsg[9]));
            } else {
                BeidouManager.getInstance().setAltitude(0);
            }

            if (curMsg.length > 8 && !curMsg[8].equals("")) {
                BeidouManager.getInstance().setHdop(
                        Double.parseDouble(curMsg[8]));
            } else {
                BeidouManager.getInstance().setHdop(0);
            }
            if (curMsg.length > 6 && !curMsg[6].equals(""))
                BeidouManager.getInstance().setFixQuality(
                        Integer.parseInt(curMsg[6]));
            else
                BeidouManager.getInstance().setFixQuality(0);
            LocationNotifier.getInstance().notifyChanged();
        } catch (Exception e) {
            System.out.println("Exception in parseGGA:" + e);
        }
    }

    public static void parseRmc(String nmeaMessage) {
        String[] curMsg = nmeaMessage.split(",");
        // Fields 7 and 8 are speed and bearing, and fields 9 and 1 are date and time. A sentence
        // cut short before field 9 throws and is caught.
        try {
            if (curMsg[7].equals("")) {
                BeidouManager.getInstance().setSpeed(0);
            } else {
                // Converts knots to metres per second; 10 knots becomes 5.144.
                BeidouManager.getInstance().setSpeed(
                        Double.parseDouble(curMsg[7]) * 0.5144);
            }
            if (curMsg[8].equals("")) {
                BeidouManager.getInstance().setBearing(0);
            } else {
                BeidouManager.getInstance().setBearing(
                        Double.parseDouble(curMsg[8]));
            }
            parseDateTime(curMsg[9], curMsg[1]);
        } catch (Exception e) {
            System.out.println("Exception in parseRMC:" + e);
        }
    }

    public static void parseDateTime(String date, String time) {
        // Date and time are joined as "ddMMyy HHmmss" and read in GMT. DateFormat.parse ignores
        // trailing text, so a fractional time such as "123519.00" parses to whole seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "ddMMyy HHmmss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // An empty date or time leaves the previous date and time unchanged.
        if (date.equals("") || time.equals(""))
            return;
        try {
            java.util.Date d = simpleDateFormat.parse(date + " " + time);
            BeidouManager.getInstance().setDateTime(d);
        } catch (ParseException e) {
            System.out.println("Exception in parseDateTime:" + e);
        }
    }

    public static void parseGsa(String nmeaMessage) {
        String[] curMsg = nmeaMessage.split(",");
        try {
            gsaPending = true;
            int sysId;
            boolean seperateSys = false;
            // Characters 1 and 2 of the first field form the talker prefix.
            if (curMsg[0].substring(1, 3).equals("GP")) {
                sysId = 0;
            } else if (curMsg[0].substring(1, 3).equals("BD")) {
                sysId = 3;
            } else if (curMsg[0].substring(1, 3).equals("GL")) {
                sysId = 1;
            } else if (curMsg[0].substring(1, 3).equals("GA")) {
                sysId = 2;
            } else if (curMsg[0].substring(1, 3).equals("GN")) {
                // mixed systems: the system is taken from each satellite's prn
                sysId = 0;
                seperateSys = true;
            } else {
                sysId = 4;
            }
            // Skips the mode fields and the last three fields (PDOP, HDOP and VDOP). A standard
            // sentence with 12 prn slots splits into 18 fields, so i runs from 3 to 14.
            for (int i = 3; i < curMsg.length - 3; i++) {
                if (!curMsg[i].equals("")) {
                    //offset qzss satellite prn
                    int satelliteId = Integer.parseInt(curMsg[i]);
                    if (sysId == 4)
                        satelliteId += 192;
                    int curSysId;
                    if (seperateSys)
                        curSysId = Satellite.getSystemId(satelliteId);
                    else
                        curSysId = sysId;
                    // A system whose GSV has not arrived yet has no array, so its satellites
                    // cannot be marked.
                    if (satellites[curSysId] == null) {
                        continue;
                    }
                    for (int j = 0; j < satellites[curSysId].length; j++) {
                        if (satellites[curSysId][j].getPrn() == satelliteId) {
                            // Counts a satellite only the first time it is marked, so a repeated
                            // GSA does not inflate fixCounts.
                            if (!satellites[curSysId][j].isUsed()) {
                                fixCounts[curSysId]++;
                            }
                            satellites[curSysId][j].setUsed(true);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in parseGSA:" + e);
        }
    }

    /**
     * Field 1 is the message count, field 2 this message's number and field 3 the number of
     * satellites in view. Each group of four fields after that holds prn, elevation, azimuth and
     * SNR.
     */
    public static void parseGsv(String nmeaMessage) {
        String[] curMsg = nmeaMessage.split(",");
        try {
            int sysId;
            if (curMsg[0].substring(1, 3).equals("GP")) {
                sysId = 0;
            } else if (curMsg[0].substring(1, 3).equals("BD")) {
                sysId = 3;
            } else if (curMsg[0].substring(1, 3).equals("GL")) {
                sysId = 1;
            } else if (curMsg[0].substring(1, 3).equals("GA")) {
                sysId = 2;
            } else {
                sysId = 4;
            }
            // satellites in view is a two-digit field in the GSV sentence
            int satellitesInView = Integer.parseInt(curMsg[3]);
            if (satellitesInView < 0 || satellitesInView > 99) {
                return;
            }
            // Message 1 or a change in the in-view count discards the old array, resets this
            // system's counts and marks it as updated for finishSatelliteData.
            if (curMsg[2].equals("1") || satellites[sysId] == null || satellites[sysId].length != satellitesInView) {
                satellites[sysId] = new Satellite[satellitesInView];
                for (int i = 0; i < satellites[sysId].length; i++) {
                    satellites[sysId][i] = new Satellite();
                }
                fixCounts[sysId] = 0;
                snrCounts[sysId] = 0;
                viewCounts[sysId] = 0;
                systemUpdated[sysId] = true;
            }
            viewCounts[sysId] = satellitesInView;
            // A non-final message carries four satellites; the final one carries (length-1)/4.
            // With two satellites that is 11/4 = 2 for 12 fields, and still 10/4 = 2 if split
            // drops an empty trailing SNR.
            int satellitesInFrame = 4;
            if (!curMsg[1].equals(curMsg[2]))
                satellitesInFrame = 4;
            else
                satellitesInFrame = (curMsg.length - 1) / 4;
            for (int i = 0; i < satellitesInFrame; i++) {
                // Message 3, slot 1 lands at index (3-1)*4+1 = 9. An index beyond the array
                // throws, and the rest of the sentence is dropped.
                int index = (Integer.parseInt(curMsg[2]) - 1) * 4 + i;

                // A fresh Satellite replaces the slot, so a used mark from an earlier GSA on it is
                // lost.
                satellites[sysId][index] = new Satellite();
                if (curMsg[4 + (i * 4)].equals(""))
                    satellites[sysId][index].setPrn(-1);
                else {
                    if (sysId == 4) {
                        satellites[sysId][index].setPrn(Integer.parseInt(
                                curMsg[4 + (i * 4)]) + 192);
                    } else {
                        satellites[sysId][index].setPrn(Integer.parseInt(
                                curMsg[4 + (i * 4)]));
                    }
                }
                if (curMsg.length > 5 + (i * 4) && !curMsg[5 + (i * 4)].equals(
                        "")) {
                    satellites[sysId][index].setElevation(Integer.parseInt(
                            curMsg[5 + (i * 4)]));
                } else {
                    satellites[sysId][index].setElevation(0);
                }
                if (curMsg.length > 6 + (i * 4) && !curMsg[6 + (i * 4)].equals(
                        "")) {
                    satellites[sysId][index].setAzimuth(Integer.parseInt(
                            curMsg[6 + (i * 4)]));
                } else {
                    satellites[sysId][index].setAzimuth(0);
                }
                if (curMsg.length > 7 + (i * 4) && !curMsg[7 + (i * 4)].equals(
                        "")) {
                    satellites[sysId][index].setSnr(Float.parseFloat(
                            curMsg[7 + (i * 4)]));
                    // Counts only satellites with a non-empty SNR field; the count accumulates
                    // across messages until the next rebuild.
                    snrCounts[sysId]++;
                } else {
                    satellites[sysId][index].setSnr(0);
                }

            }
        } catch (Exception e) {
            System.out.println("Exception in parseGSV:" + e);
        }
    }


    /**
     * Converts ddmm.mmmm to decimal degrees. For example, "4807.038" splits into "48" and
     * "07.038", giving 48 + 7.038/60 ≈ 48.1173; S and W negate the result. A value without a
     * decimal point throws, and parseGga catches it.
     */
    public static double parseCoordinate(String value, String direction) {
        if (value.equals("")) {
            return 0;
        }
        double result;
        String degreesS = value.substring(0,
                value.substring(0, value.indexOf(".")).length() - 2);
        String secondsS = value.substring(value.indexOf(".") - 2, value
                .length());
        double degreesD = Integer.parseInt(degreesS);
        double secondsD = Double.parseDouble(secondsS);
        secondsD = secondsD / 60;
        result = degreesD + secondsD;
        if (direction.equals("S") || direction.equals("W")) {
            result = -result;
        }
        return result;
    }

    public static void finishSatelliteData() {
        int fixCount = 0;
        int viewCount = 0;
        int snrCount = 0;
        // A system that got no GSV since the last RMC contributes nothing to the totals.
        for (int i = 0; i < 6; i++) {
            if (!systemUpdated[i]) {
                fixCounts[i] = 0;
                snrCounts[i] = 0;
                viewCounts[i] = 0;
                continue;
            }
            fixCount += fixCounts[i];
            snrCount += snrCounts[i];
            viewCount += viewCounts[i];
        }
        BeidouManager.getInstance().setSatellitesInView(viewCount);
        BeidouManager.getInstance().setSatellitesWithSnr(snrCount);
        BeidouManager.getInstance().setSatellitesUsed(fixCount);
        for (int i = 0; i < 6; i++) {
            if (!systemUpdated[i]) {
                satellites[i] = null;
                continue;
            }
            // without GSA data, mark satellites that have a signal as used while there is a fix
            if (BeidouManager.getInstance().getFixQuality() != 0 && !gsaPending) {
                for (int j = 0; j < satellites[i].length; j++) {
                    if (satellites[i][j] != null && (satellites[i][j].getSnr() != 0)) {
                        satellites[i][j].setUsed(true);
                    }
                }
            }

            Comparator<Satellite> comparator = new SatelliteComparator();
            try {
                // Orders by prn; sort failures are swallowed so publishing continues.
                Arrays.sort(satellites[i], comparator);
            } catch (Exception e) {
                System.out
                        .println(
                                "Catch a exception when sort satellite array in NmeaParser:finishSatelliteData");
            }
        }
        // Publishes the static arrays themselves, so later GSV parsing works on the same array
        // references.
        BeidouManager.getInstance().setSatellites(satellites);
        for (int i = 0; i <= 4; i++) {
            systemUpdated[i] = false;
        }
        // Resetting these makes the next cycle depend only on sentences that arrive after this
        // RMC.
        gsaPending = false;
    }

    public static class SatelliteComparator implements Comparator<Satellite> {
        @Override
        public int compare(Satellite left, Satellite right) {
            // Null entries sort after all others; everything else is ordered by ascending prn.
            if (left == null) {
                return 1;
            } else if (right == null) {
                return -1;
            }
            if (left.getPrn() < right.getPrn()) {
                return -1;
            } else if (left.getPrn() > right.getPrn()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Whether the sentence is a supported nmea sentence
     */
    public static boolean isSupportedSentence(String substring) {
        // GGA and RMC are matched by talker prefix, while GSV and GSA are accepted for any talker
        // by characters 3 to 5; a string shorter than six characters throws.
        return substring.startsWith("$GPGGA")
                || substring.startsWith("$GNGGA") || substring.startsWith(
                "$GPRMC") || substring.startsWith("$GNRMC") || substring
                .startsWith("$GPGGA") || substring.startsWith("$GNGGA")
                || substring.substring(3, 6).equals("GSV") || substring
                .substring(3, 6).equals("GSA");
    }
}
