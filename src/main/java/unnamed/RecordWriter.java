/*
 * Writes a four-slot FlatBuffers table. writeRecord starts the table, puts offset in slot 2, count
 * in slot 1, flags in slot 3 and the constant byte 1 in slot 0, then returns the offset that
 * endTable gives.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordWriter extends Table {


    public static void writeVersion(FlatBufferBuilder out) {
        // The value 1 differs from the default 0, so this byte is stored. By contrast, a count,
        // offset or flags of 0 equals its default and can be left out of the buffer.
        out.addByte(0, (byte) 1, 0);
    }

    public static void writeCount(FlatBufferBuilder out, int count) {
        out.addInt(1, count, 0);
    }

    public static void writeFlags(FlatBufferBuilder out, short flags) {
        out.addShort(3, flags, 0);
    }

    public static int readResult(FlatBufferBuilder in) {
        return in.endTable();
    }

    public static void writeOffset(FlatBufferBuilder out,int offset) {
        out.addInt(2,offset,0);
    }

    /**
     * Builds a record table with four fields.
     *
     * @return the value returned by the builder on ending the table.
     */
    public static int writeRecord(FlatBufferBuilder out, int count, int offset, short flags) {
        // startTable must come before the add calls and readResult must come last. Slot numbers,
        // not call order, decide which field each value fills.
        out.startTable(4);
        writeOffset(out,offset);
        writeCount(out,count);
        writeFlags(out,flags);
        writeVersion(out);

        return readResult(out);
    }
}
