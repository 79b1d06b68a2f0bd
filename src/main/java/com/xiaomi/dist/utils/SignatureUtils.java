/*
 * Computes a package's signing certificate fingerprint: signers are read from PackageManager, the
 * first signature's bytes are hashed with SHA-1, and the digest is rendered as uppercase
 * hexadecimal. Android P and later read signing-certificate info, older releases the deprecated
 * signatures field. A package that is not found, no signers or empty signature bytes all yield
 * null.
 */
package com.xiaomi.dist.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public final class SignatureUtils {
    private static final String[] HEX = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"
    };

    public static String getSignature(Context context, String packageName) {
        Objects.requireNonNull(packageName);

        PackageManager packageManager = context.getPackageManager();
        try {
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signatures = getSignatureAndroidP(packageName, packageManager);
            } else {
                signatures = getSignatureDefault(packageName, packageManager);
            }

            if (signatures == null || signatures.length < 1) {
                return null;
            }

            // Only the first signer is used; with several signers the result depends on their
            // order in the array.
            return getStringSignatures(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            // ignore: 可能未安装
            return null;
        }
    }

    private static Signature[] getSignatureAndroidP(String packageName, PackageManager packageManager)
            throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
        return packageInfo.signingInfo.getApkContentsSigners();
    }

    private static Signature[] getSignatureDefault(String packageName, PackageManager packageManager)
            throws PackageManager.NameNotFoundException {
        @SuppressWarnings("deprecation")
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }

    private static String getStringSignatures(byte[] signatureBytes) {
        if (signatureBytes == null || signatureBytes.length == 0) {
            return null;
        }
        MessageDigest sha1 = null;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
            final byte[] digestedSignature = sha1.digest(signatureBytes);
            return toHexString(digestedSignature);
        } catch (NoSuchAlgorithmException e) {
            // ignore, never happens
            return null;
        }
    }

    private static String toHexString(byte b) {
        int ret;
        if (b >= 0) {
            ret = b;
        } else {
            // Maps the signed byte to the range 0 to 255; for example -1 becomes 255, giving
            // indices 15 and 15 and the text FF.
            ret = 256 + b;
        }
        // The high nibble is ret / 16 and the low nibble ret % 16; for example 60 yields 3 and 12,
        // so the text is 3C.
        int i = ret / 16;
        return HEX[i] + HEX[ret % 16];
    }

    /**
     * Emits two characters per byte, so a 20-byte SHA-1 digest becomes a 40-character string; an
     * empty array gives an empty string, and a null array throws NullPointerException.
     */
    public static String toHexString(byte[] block) {
        Objects.requireNonNull(block);
        StringBuilder builder = new StringBuilder();
        for (byte aBlock : block) {
            builder.append(toHexString(aBlock));
        }
        return builder.toString();
    }
}
