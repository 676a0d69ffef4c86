/*
 * Encrypts short text for the server. The Base64 public key is parsed on each call and used with
 * RSA and PKCS#1 v1.5 padding, and the result is Base64-encoded.
 */
package com.lorvatec.delivery.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密：手机号等敏感字段用服务端公钥加密后再发送
 */
public class RsaUtils {

    /**
     * The server's public key (X.509, Base64).
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9BbiLQj8fZuYqqMkDhVdnWwvvcELs20G8+F9G9ITd34K6AjTS3vT1m5HnroPcoMFnpD91kQih7eBu9dC+voEmr0d50/8sSaOFh5ur3dH8nwIHMfCF4v5+o8YoaiKgcDE0kDCLsylUaCKkJF1aMTwKzbYuE5ATZHA1mGvaxjUT3wIDAQAB";

    /**
     * The text encrypted with RSA/ECB/PKCS1Padding under the server's key, as Base64 on one line.
     */
    public static String encrypt(String text) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The text is encoded as UTF-8 first. With PKCS1 padding the input can be at most the
            // key length in bytes minus 11, and longer text fails.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, including input that is too long, is rethrown as
            // IllegalStateException, so callers need not catch checked exceptions.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
