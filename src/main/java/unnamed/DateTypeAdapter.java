/*
 * Converts java.sql.Date values to and from JSON strings through one formatter per adapter; the
 * factory hands Gson a fresh adapter only for that exact raw type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes {@link java.sql.Date} values in the "MMM d, yyyy" format.
 */
public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The match is on the exact class, so java.util.Date and subclasses get null, and Gson
            // then tries other factories.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat keeps mutable state, so read and write synchronize on the adapter; it uses
     * the default locale for month names.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            try {
                java.util.Date parsed = this.format.parse(reader.nextString());
                // The pattern has no time fields, so the parsed time is midnight of that day in
                // the default time zone.
                long time = parsed.getTime();
                return new Date(time);
            } catch (ParseException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override
    public synchronized void write(JsonWriter writer, Date date) throws IOException {
        writer.value(date == null ? null : this.format.format(date));
    }
}
