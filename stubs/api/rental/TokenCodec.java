/*
 * 替身：租车服务器核对 token 的一侧（测试与 README 启动用的替身服务器的一部分）。
 * 应用用 util.SecureCodec.encrypt("type|account", 服务器给的密钥) 生成 token；这里按同一协议解开。
 */
package rental;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

final class TokenCodec {

    private TokenCodec() {
    }

    /** 解开 token，得到明文；密钥不对或 token 残缺时返回 null */
    static String decrypt(String token, String secret) {
        if (token == null || secret == null || token.length() < 4) {
            return null;
        }
        String caMd5 = md5Hex(secret);
        String keya = md5Hex(caMd5.substring(0, 16));
        String keyb = md5Hex(caMd5.substring(16, 32));
        String cryptKey = keya + md5Hex(keya + token.substring(0, 4));
        byte[] data;
        try {
            // MIME 解码器跳过换行（android.util.Base64.DEFAULT 会带换行），也不要求补齐的 '='
            data = Base64.getMimeDecoder().decode(token.substring(4));
        } catch (IllegalArgumentException e) {
            return null;
        }
        // 应用加密前按 GBK 取字节
        String plain = new String(rc4(data, cryptKey), Charset.forName("GBK"));
        if (plain.length() < 26) {
            return null;
        }
        String text = plain.substring(26);
        return plain.substring(10, 26).equals(md5Hex(text + keyb).substring(0, 16)) ? text : null;
    }

    private static byte[] rc4(byte[] in, String key) {
        byte[] k = key.getBytes(StandardCharsets.US_ASCII);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + k[i % k.length]) % 256;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[in.length];
        for (int n = 0, i = 0, j = 0; n < in.length; n++) {
            i = (i + 1) % 256;
            j = (j + s[i]) % 256;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (in[n] ^ s[(s[i] + s[j]) % 256]);
        }
        return out;
    }

    private static String md5Hex(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
