package com.cyvitia.gx.core.aes;

import android.util.Base64;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.RiderApplication;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the access token the web pages are given: AES (ECB, PKCS5 padding) with the key of the
 * setting aes_key, which the web pages share, as Base64.
 */
public class AESUtils {

    /**
     * The key is the UTF-8 bytes of aes_key, so that setting must be 16, 24 or 32 bytes long for
     * AES to accept it. Any failure is rethrown as an IllegalStateException.
     */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = RiderApplication.getAppContext().getString(R.string.aes_key).getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // NO_WRAP keeps the Base64 text on one line, with no line breaks.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
