/*
 * Gson helpers: readTree parses one value into a JsonElement and turns low-level failures into
 * Gson exceptions, writeTree writes an element back out, and asWriter adapts any Appendable to a
 * Writer so output can target a StringBuilder or similar.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonIoUtils {

    public static JsonElement readTree(JsonReader jsonReader) throws JsonParseException {
        boolean isEmpty = true;
        try {
            // peek runs before isEmpty is cleared, so an EOFException here means no content at
            // all; one thrown later means a truncated document and becomes a syntax error.
            jsonReader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(jsonReader);
        } catch (EOFException e) {
            // an empty document reads as the null element
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            // Other I/O failures come from the source rather than the text, so they map to
            // JsonIOException.
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static void writeTree(JsonElement jsonElement, JsonWriter jsonWriter) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(jsonWriter, jsonElement);
    }

    public static Writer asWriter(Appendable appendable) {
        // A Writer is returned as is, with no wrapper added.
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    public static final class AppendableWriter extends Writer {
        public final Appendable appendable;
        public final CharArrayCharSequence charBuffer = new CharArrayCharSequence();

        public AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        @Override
        public void write(int c) throws IOException {
            this.appendable.append((char) c);
        }

        @Override
        public void write(char[] chars, int offset, int length) throws IOException {
            // The array is wrapped in the one reusable CharSequence instead of copied;
            // Appendable.append takes an end index, so offset 2, length 3 appends chars 2 to 4.
            CharArrayCharSequence charArrayCharSequence = this.charBuffer;
            charArrayCharSequence.chars = chars;
            this.appendable.append(charArrayCharSequence, offset, length + offset);
        }

        /**
         * Flushing or closing this writer never touches the wrapped Appendable.
         */
        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }

        public static class CharArrayCharSequence implements CharSequence {
            public char[] chars;

            @Override
            public int length() {
                // Reports the whole array, not the written range; append is always given explicit
                // bounds.
                return this.chars.length;
            }

            @Override
            public char charAt(int index) {
                return this.chars[index];
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return new String(this.chars, start, end - start);
            }
        }
    }
}
