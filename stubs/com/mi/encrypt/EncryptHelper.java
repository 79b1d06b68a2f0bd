// Stand-in for the vendor request-encryption SDK's EncryptHelper, which no
// registry serves. Hybrid encryption with the JDK: a fresh AES-128 key per call encrypts the data
// (AES/CBC/PKCS5Padding), and the RSA public key set by the interceptor wraps that key
// (RSA/ECB/PKCS1Padding). Output: 2-byte length of the wrapped key, wrapped key, 16-byte IV, data.
package com.mi.encrypt;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class EncryptHelper {
    private static final EncryptHelper sInstance = new EncryptHelper();
    private final SecureRandom mRandom = new SecureRandom();
    private volatile RSAPublicKey mPublicKey;

    public static EncryptHelper getInstance() {
        return sInstance;
    }

    public void setPublicKey(RSAPublicKey publicKey) {
        mPublicKey = publicKey;
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException, IOException {
        if (mPublicKey == null) {
            throw new GeneralSecurityException("no public key");
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128, mRandom);
        SecretKey key = keyGenerator.generateKey();
        byte[] iv = new byte[16];
        mRandom.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = aes.doFinal(data);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, mPublicKey);
        byte[] wrappedKey = rsa.doFinal(key.getEncoded());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(wrappedKey.length);
        out.write(wrappedKey);
        out.write(iv);
        out.write(body);
        out.flush();
        return bytes.toByteArray();
    }
}
