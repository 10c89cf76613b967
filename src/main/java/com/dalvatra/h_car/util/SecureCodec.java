/*
 * Reversible string encoding keyed by a shared string ca. Both directions derive keys from the MD5
 * hex of ca and a 4-character random salt. encrypt puts a 10-character filler and a 16-hex MD5 tag
 * in front of the text, runs the GBK bytes through the rc4Crypt stream cipher and Base64-encodes
 * the result behind the salt. decrypt reverses those steps and accepts the text only if the tag
 * recomputes.
 */
package com.dalvatra.h_car.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class SecureCodec {

    /**
     * Substring that clips out-of-range arguments instead of throwing. A negative len takes the
     * characters before start: ("abcdef", 5, -3) gives "cde". A negative start shortens len: (-2,
     * 5) gives "abc". A start past the end gives an empty result, and len is capped at what
     * remains: (4, 10) gives "ef".
     */
    private static String safeSubstring(String str, int start, int len) {
        int x = start, y = len;
        if (x >= 0) {
            if (y < 0) {
                y = 0 - y;
                if (x - y >= 0) {
                    x = x - y;
                } else {
                    y = x;
                    x = 0;
                }
            } else {
                x = start;
                y = len;
            }
            if (x > str.length()) {
                return "";
            }
        } else {
            if (y < 0) {
                return "";
            } else {
                if (y + x <= 0) {
                    return "";
                }
                y = len + x;
                x = 0;
            }
        }
        int rLen = str.length() - x;
        if (rLen < y) {
            y = rLen;
        }
        return str.substring(x, x + y);
    }

    private static String substringFrom(String s, int i) {
        return safeSubstring(s, i, s.length());
    }

    /**
     * Key scheduling starts from the identity permutation and swaps each position with one chosen
     * by the running sum of state and key bytes. Indices 128 to 255 are stored as negative bytes,
     * so toUnsigned restores them before any arithmetic.
     */
    private static byte[] initKeyState(final byte[] bKey, final int rc4KSALen) {
        byte[] key = new byte[rc4KSALen];
        int k = 0;
        int i, j = 0;
        for (i = 0; i < rc4KSALen; i++) {
            k = i;
            key[k] = (byte) k;
        }
        for (i = 0; i < rc4KSALen; i++) {
            j = (j + toUnsigned(key[i]) + bKey[i % bKey.length]) % rc4KSALen;
            byte tmp = key[i];
            key[i] = key[j];
            key[j] = tmp;
        }
        return key;
    }

    /**
     * Draws len characters from a 35-symbol alphabet made of the lowercase letters except i, plus
     * the digits.
     */
    private static String randomString(int len) {
        char[] randomSource = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
                'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        int l = randomSource.length;
        String result = "";
        Random rand = new SecureRandom();
        for (int i = 0; i < len; i++) {
            result += randomSource[Math.abs(rand.nextInt(l))];
        }
        return result;
    }

    /**
     * Returns an empty string for a null argument or on any exception. The output is the
     * 4-character salt followed by Base64, and the salt makes repeated calls on the same input
     * differ.
     */
    public static String encrypt(String str, String ca) {
        String result = "";
        try {
            if (str == null || ca == null) {
                return "";
            }
            String ckey_h = "0000000000";
            String ca_md5 = md5Hex(ca);
            String keya = md5Hex(safeSubstring(ca_md5, 0, 16));
            String keyb = md5Hex(safeSubstring(ca_md5, 16, 16));
            String keyc = randomString(4);
            String cryptkey = keya + md5Hex(keya + keyc);
            // decrypt relies on this plaintext layout: characters 0 to 9 are filler, 10 to 25 hold
            // the tag, and the text starts at 26.
            str = ckey_h + safeSubstring(md5Hex(str + keyb), 0, 16) + str;
            byte[] tmpKey = rc4Crypt(str.getBytes("GBK"), cryptkey);
            String encoded = Base64Util.encode(tmpKey);
            result = keyc + encoded;
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Returns an empty string for null input or on an exception, and "2" when the tag never
     * matches.
     */
    public static String decrypt(String str, String ca) {

        String result = "";
        try {
            if (str == null || ca == null) {
                return "";
            }
            String ca_md5 = md5Hex(ca);
            String keya = md5Hex(safeSubstring(ca_md5, 0, 16));
            String keyb = md5Hex(safeSubstring(ca_md5, 16, 16));
            String keyc = safeSubstring(str, 0, 4);
            String cryptkey = keya + md5Hex(keya + keyc);
            byte[] base64DecodedBytes = Base64Util.decode(substringFrom(str, 4));
            String decoded = new String(rc4Crypt(base64DecodedBytes, cryptkey), "GBK");
            // The tag check also serves as the padding probe: on a mismatch it retries with one
            // '=' appended and then with two, for input whose Base64 padding was stripped.
            if (safeSubstring(decoded, 10, 16).equals(safeSubstring(md5Hex(substringFrom(decoded, 26) + keyb), 0, 16))) {
                result = substringFrom(decoded, 26);
            } else {
                base64DecodedBytes = Base64Util.decode(substringFrom(str + "=", 4));
                decoded = new String(rc4Crypt(base64DecodedBytes, cryptkey), "GBK");
                if (safeSubstring(decoded, 10, 16).equals(safeSubstring(md5Hex(substringFrom(decoded, 26) + keyb), 0, 16))) {
                    result = substringFrom(decoded, 26);
                } else {
                    base64DecodedBytes = Base64Util.decode(substringFrom(str + "==", 4));
                    decoded = new String(rc4Crypt(base64DecodedBytes, cryptkey), "GBK");
                    if (safeSubstring(decoded, 10, 16).equals(safeSubstring(md5Hex(substringFrom(decoded, 26) + keyb), 0, 16))) {
                        result = substringFrom(decoded, 26);
                    } else {
                        result = "2";
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * The same call encrypts and decrypts, since each byte is XORed with a keystream derived only
     * from ca. A fresh state on every call means the keystream always restarts from its beginning.
     */
    private static byte[] rc4Crypt(final byte[] byBuff, final String ca) {
        if (byBuff == null || ca == null)//数据为空，直接返回
        {

            return null;
        }
        byte[] ByOut = new byte[byBuff.length];
        byte[] ByState = initKeyState(ca.getBytes(), 256);
        int i, j = 0, k = 0;
        for (i = 0; i < byBuff.length; i++) {
            k++;
            k = k % ByState.length;
            j = (j + toUnsigned(ByState[k])) % ByState.length;
            byte byTemp = ByState[k];
            ByState[k] = ByState[j];
            ByState[j] = byTemp;
            ByOut[i] = (byte) (byBuff[i] ^ toUnsigned(ByState[(toUnsigned(ByState[k]) + toUnsigned(ByState[j])) % ByState.length]));
        }
        return ByOut;
    }

    /**
     * Returns 32 lowercase hex characters. Single-digit bytes are zero-padded, so byte 0x0a
     * becomes "0a" rather than "a". Yields an empty string if MD5 is unavailable.
     */
    private static String md5Hex(String data) {
        String result = "";
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            byte[] digest = messageDigest.digest();
            int i;
            for (i = 0; i < digest.length; i++) {
                String temp = Integer.toHexString(digest[i] & 0XFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                buf.append(temp);
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }
        return result;
    }

    /**
     * Maps a signed byte to 0 to 255: -1 gives 255 and 5 stays 5.
     */
    private static int toUnsigned(byte b) {
        return (b + 256) % 256;
    }

}
