/*
 * Base for stream transforms that read input in fixed-size blocks. process wraps the input in a
 * PushbackInputStream, calls onStart, then repeats: readBlockHeader yields a group length, that
 * length is split into getBlockSize pieces for processBlock, and onFinish runs after each group.
 * The loop ends only when a StreamEndException escapes, which triggers onEnd; any other
 * IOException propagates and skips onEnd.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BlockStreamProcessor {
    public BlockStreamProcessor() {
    }

    public abstract int getTotalLength();

    public abstract int getBlockSize();

    /**
     * The default reads nothing from the stream, so every group has the fixed getTotalLength.
     */
    public int readBlockHeader(PushbackInputStream inputStream, OutputStream outputStream) throws IOException {
        return this.getTotalLength();
    }

    public abstract void processBlock(PushbackInputStream inputStream, OutputStream outputStream, int length) throws IOException;

    public void onStart(PushbackInputStream inputStream, OutputStream outputStream) throws IOException {
    }

    public void onEnd(PushbackInputStream inputStream, OutputStream outputStream) throws IOException {
    }

    public void onFinish(PushbackInputStream inputStream, OutputStream outputStream) throws IOException {
    }

    public byte[] encodeToBytes(String text) throws IOException {
        byte[] bytes = new byte[text.length()];
        // This String.getBytes overload keeps only the low eight bits of each char, so characters
        // above 255 lose their high byte.
        text.getBytes(0, text.length(), bytes, 0);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        this.process(inputStream, outputStream);
        return outputStream.toByteArray();
    }

    public void process(InputStream inputStream, OutputStream outputStream) throws IOException {
        PushbackInputStream pushbackStream = new PushbackInputStream(inputStream);
        this.onStart(pushbackStream, outputStream);

        try {
            while (true) {
                int length = this.readBlockHeader(pushbackStream, outputStream);
                int offset;
                // Full blocks are emitted while a whole block still fits strictly below length;
                // with block size 4 and length 10 this gives 4 and 4, leaving offset 8 for the
                // tail below.
                for (offset = 0; this.getBlockSize() + offset < length; offset += this.getBlockSize()) {
                    this.processBlock(pushbackStream, outputStream, this.getBlockSize());
                }

                // An exact fit (length 8: one 4 in the loop, then this 4) avoids a zero tail;
                // length 10 ends here with 10 - 8 = 2, and length 0 still makes one processBlock
                // call with 0.
                if (this.getBlockSize() + offset == length) {
                    this.processBlock(pushbackStream, outputStream, this.getBlockSize());
                } else {
                    this.processBlock(pushbackStream, outputStream, length - offset);
                }

                this.onFinish(pushbackStream, outputStream);
            }
        } catch (StreamEndException e) {
            // The end of the input stops the block loop
            this.onEnd(pushbackStream, outputStream);
        }
    }

    /**
     * Copies byte by byte into buffer from offset; returns length when filled, the short count
     * when input ends partway, or -1 when it ends before the first byte.
     */
    public int readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        for (int index = 0; index < length; ++index) {
            int value = inputStream.read();
            if (value == -1) {
                return index == 0 ? -1 : index;
            }

            buffer[index + offset] = (byte) value;
        }

        return length;
    }
}
