/*
 * Repeating-key XOR over byte arrays.
 */
package com.beltavo.voicebase.utils;

public class XORUtils {

    /**
     * 逐字节与 key 循环异或，再调用一次即还原
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        // A null input, null key or empty key returns data itself, not a copy.
        if (data == null || key == null || key.length == 0) {
            return data;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key index wraps; with a 3-byte key, byte 4 uses key[1].
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
