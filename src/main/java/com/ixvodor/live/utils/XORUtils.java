/*
 * XORs each data byte with the key byte at index i modulo the key length into a new array, so a
 * 3-byte key repeats every three bytes. Null data, a null key or an empty key returns data itself.
 */
package com.ixvodor.live.utils;

/**
 * 异或：data 的每个字节与 key 循环异或，两次异或还原
 */
public class XORUtils {
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || key == null || key.length == 0) return data;
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
