/*
 * Works on 32-bit words converted to and from byte arrays by reversing ByteUtil's byte order, and
 * performs every rotation in compression and expansion through rotateLeft on those arrays.
 * compress converts a digest and a block to ints, runs compressBlock, and converts back.
 * compressBlock expands the block into 68 w and 64 wPrime words. It then mixes eight working words
 * over 64 rounds with round-dependent boolean functions and rotated constants, and XORs the result
 * with the incoming digest. padMessage builds the padded tail, with nBlocks counting blocks
 * already processed.
 */
package unnamed;

/**
 * SM3 hash primitives: message padding, message expansion and block compression.
 */
public class Sm3 {   
    public static final byte digestSeed[] = {
    	115, -128, 22, 111, 73, 20, -78, -71, 23, 36, 66,  -41,  -38, -118,  6, 0, 
    	-87, 111, 48, -68, 22,  49,  56, -86, -29, -115, -18, 77,  -80, -5, 14, 78
    };
    
    /**
     * Rounds 0 to 15 take the first constant and rounds 16 to 63 the second, each rotated by its
     * round number in compressBlock.
     */
    public static int[] roundConstants = new int[64];
    
    static {
        for(int i = 0; i < 16; i++) {
        	roundConstants[i] = 0x79cc4519;
        }
        
        for(int i = 16; i < 64; i++) {
        	roundConstants[i] = 0x7a879d8a;
        }
    }
    
    /**
     * Compress the input block and the input message digest into a new
     * message digest.
     */
    public static byte[] compress(byte[] digest, byte[] msgBlock) {
        return intsToBytes(compressBlock(bytesToInts(digest), 
        								 bytesToInts(msgBlock)));
    }
    
    /**
     * Compress the input block and the input message digest into a new
     * message digest.
     */
    public static int[] compressBlock(int[] digest, int[] msgBlock) {
        int a = digest[0];
        int b = digest[1];
        int c = digest[2];
        int d = digest[3];
        int e = digest[4];
        int f = digest[5];
        int g = digest[6];
        int h = digest[7];
    
        int[][] arrays = expandMessage(msgBlock);

        int[] w = arrays[0];
        int[] wPrime = arrays[1];

        int tt1, tt2, ss1, ss2;
    
        for(int round = 0; round < 64; round++) {
            // The constant is rotated by the round number; rotateLeft reduces the count modulo
            // 32, so round 40 rotates by 8.
            ss1 = rotateLeft(
            		rotateLeft(a, 12) + e + rotateLeft(roundConstants[round], round),
            		7);
            ss2 = ss1 ^ rotateLeft(a, 12);
            tt1 = ffFunction(a, b, c, round) + d + ss2 + wPrime[round];
            tt2 = ggFunction(e, f, g, round) + h + ss1 + w[round];
            // The words shift down one place per round. c and g take rotated copies of b and f,
            // and the new a and e come from tt1 and bigSigma(tt2).
            d = c;
            c = rotateLeft(b, 9);
            b = a;
            a = tt1;
            h = g;
            g = rotateLeft(f, 19);
            f = e;
            e = bigSigma(tt2);
        }
    
        a ^= digest[0];
        b ^= digest[1];
        c ^= digest[2];
        d ^= digest[3];
        e ^= digest[4];
        f ^= digest[5];
        g ^= digest[6];
        h ^= digest[7];
    
        return new int[] { a, b, c, d, e, f, g, h };
    }

    public static int ffFunction(int x, int y, int z, int i) {
        // Rounds 0 to 15 use a three-way XOR, and later rounds use majority.
        if(0 <= i && i <= 15) {
        	return xor3(x, y, z);
        } else {
        	return majority(x, y, z);       	
        }
    }
    
    public static int ggFunction(int x, int y, int z, int i) {
        // parity3 computes the same XOR as xor3. choose takes y's bits where x is 1 and z's bits
        // where x is 0.
        if(0 <= i && i <= 15) {
        	return parity3(x, y, z);
        } else {
        	return choose(x, y, z);
        }
    }
    
    /**
     * x XOR x rotated by 9 XOR x rotated by 17; only the rotateLeft results reach the return
     * value.
     */
    public static int bigSigma(int x) {
        rotate(x, 9);
        int rotated9 = rotateLeft(x, 9);
        rotate(x, 17);
        return x ^ rotated9 ^ rotateLeft(x, 17); 
    }
    
    public static int rotate(int x, int n) {
        return (x << n) | (x >> (32 - n));
    }
    
    public static int smallSigma(int x) {
        return rotateLeft(x, 15) ^ x ^ rotateLeft(x, 23); 
    }
    
    /**
     * Returns a new reversed array and leaves the input untouched.
     */
    public static byte[] reverseBytes(byte[] bytes) {
    	int length = bytes.length;
    	byte[] result = new byte[length];
    	for(int i = 0; i < length; i++) {
    		result[i] = bytes[length - i - 1];
    	}
    	return result;
    }
    
    public static int bytesToInt(byte[] bytes) {
    	return ByteUtil.toInt(reverseBytes(bytes));
    }
    
    public static byte[] intToBytes(int anInteger) {
    	return reverseBytes(ByteUtil.toBytes(anInteger));
    }
    
    /**
     * Bit rotation done on the byte representation of the integer:
     * whole bytes first, then the remaining bits.
     */
    public static int rotateLeft(int anInteger, int i) {
    	// The count is reduced modulo 32 and split into whole bytes and leftover bits. With i = 12
    	// the bytes rotate one place and then shift 4 bits. A count of 0 only round-trips the int
    	// through the byte conversions.
    	int n = i % 32;
    	byte[] bytes = intToBytes(anInteger);
    	int nBytes = n / 8;
    	int nBits = n % 8;

    	if(nBytes > 0) {
    		bytes = rotateBytes(bytes, nBytes);
    	}
    	
    	if(nBits > 0) {
    		bytes = shiftLeftBits(bytes, nBits);
    	}
    	
    	return bytesToInt(bytes);
    }
    
    public static byte[] shiftLeftBits(byte[] bytes, int n) {
    	int length = bytes.length;
    	byte[] result = new byte[length];
    	for(int i = 0; i < length; i++) {
    		// Each byte takes its own bits shifted left plus the top n bits of the next byte,
    		// wrapping from last to first. With n = 1, {0x81, 0x00} becomes {0x02, 0x01}.
    		result[i] = 
    			(byte) (((bytes[i] & 0xff) << n) | 
    				((bytes[(i + 1) % length] & 0xff) >> (8 - n)));    			
    	}
    	return result;
    }
    
    public static byte[] rotateBytes(byte[] bytes, int n) {
    	byte[] result = new byte[bytes.length];
    	// Moves the first n bytes to the end, so {1, 2, 3, 4} with n = 1 becomes {2, 3, 4, 1}.
    	System.arraycopy(bytes, n, result, 0, 
    						bytes.length - n);
    	System.arraycopy(bytes, 0, result, 
    						bytes.length - n, n);
    	return result;
    }
    
    public static byte[] intsToBytes(int[] integers) {
    	byte[] bytes = new byte[integers.length * 4];
    	for(int i = 0; i < integers.length; i++) {
    		// Each int fills four bytes at offset i * 4, so 8 ints give 32 bytes.
    		System.arraycopy(intToBytes(integers[i]), 0, bytes, i * 4, 4);
    	}
    	return bytes;
    }
    
    public static int[] bytesToInts(byte[] bytes) {
    	int[] integers = new int[bytes.length / 4];
    	byte[] fourBytes = new byte[4];
    	// If the length is not a multiple of 4, the last arraycopy reads past the end and throws.
    	for(int i = 0; i < bytes.length; i+= 4) {
    		System.arraycopy(bytes, i, fourBytes, 0, 4);    		
    		integers[i / 4] = bytesToInt(fourBytes); 
    	}
    	return integers;
    }
    
    public static int[][] expandMessage(int[] msgBlock) {
        // w holds 68 words because wPrime[i] reads w[i + 4] for i up to 63.
        int[] w = new int[68];
    
        int[] wPrime = new int[64];
    
        // A block shorter than 16 words leaves the rest zero, and anything copied at index 16 or
        // later is overwritten below.
        for(int i = 0; i < msgBlock.length; i++) {
            w[i] = msgBlock[i];
        }
    
        for(int i = 16; i < 68; i++) {
            w[i] = w[i - 16] ^ w[i - 9] 
                     ^ rotateLeft(w[i - 3], 15);
            w[i] = smallSigma(w[i]) ^ rotateLeft(w[i - 13], 7) ^ w[i - 6]; 
        }
    
        for(int i = 0; i < 64; i++) {
            wPrime[i] = w[i] ^ w[i + 4];
        }
    
        return new int[][]{ w, wPrime };
    }
    
    public static byte[] padMessage(byte[] input, int nBlocks) {
        // add one for the filling one bit at the end of the message
        int offset = 448 - (input.length * 8 + 1) % 512;
        
        // A 3-byte input gives 25, offset 423 and then 424, so 53 filling bytes and 64 bytes in
        // all. A 56-byte input gives 449, a negative first offset, then 960 - 449 = 511, which
        // becomes 512, so 64 filling bytes and 128 bytes in all.
        if(offset < 0) {
        	offset = 960 - (input.length * 8 + 1) % 512;
        }

        // plus one filling bit
        offset++;
        byte filling[] = new byte[offset / 8];

        // Padding starts with a single 1 bit
        filling[0] = (byte)0x80;

        // message length in bits, counting the nBlocks preceding 512-bit blocks
        long messageLengthBit = input.length * 8 + nBlocks * 512;
        
        byte[] package_ = new byte[input.length + filling.length + 8];
        
        // add input
        int pointer = 0;
        System.arraycopy(input, 0, package_, pointer, input.length);
        pointer += input.length;
        
        // add filling
        System.arraycopy(filling, 0, package_, pointer, filling.length);
        pointer += filling.length;
        
        // add input message length
        byte[] lengthBytes = reverseBytes(ByteUtil.longToBytes(messageLengthBit));
        System.arraycopy(lengthBytes, 0, package_, pointer, lengthBytes.length);

        return package_;
    }

    public static int xor3(int x, int y, int z) {
    	return x ^ y ^ z;
    }
    
    public static int majority(int x, int y, int z) {
    	return (x & y) | (x & z) | (y & z);
    }
    
    public static int parity3(int x, int y, int z) {
    	return x ^ y ^ z;
    }
    
    public static int choose(int x, int y, int z) {
    	return (x & y) | ((~x) & z);
    }
}
