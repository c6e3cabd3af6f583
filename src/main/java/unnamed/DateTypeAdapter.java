package unnamed;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes {@link java.sql.Date} values in the "MMM d, yyyy" format.
 */
public final class DateTypeAdapter extends j11<Date> {
    public static final k11 FACTORY = new k11() {
        @Override
        public <T> j11<T> a(ez gson, s11<T> typeToken) {
            // Matches java.sql.Date exactly; any other raw type, including java.util.Date, gets
            // null.
            return typeToken.getRawType() == Date.class ? (j11<T>) new DateTypeAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is only touched inside the
     * synchronized read and write methods.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date b(j70 reader) throws IOException {
        // A JSON null is consumed and yields null rather than being parsed as text.
        if (reader.O() == o70.NULL) {
            reader.K();
            return null;
        } else {
            try {
                java.util.Date parsed = this.format.parse(reader.M());
                long time = parsed.getTime();
                return new Date(time);
            } catch (ParseException e) {
                // Parse failures are rethrown wrapped, keeping the ParseException as cause.
                throw new n70(e);
            }
        }
    }

    @Override
    public synchronized void d(s70 writer, Date date) throws IOException {
        writer.P(date == null ? null : this.format.format(date));
    }
}
