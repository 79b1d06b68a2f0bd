// Stand-in for the vendor request-encryption SDK's base interceptor, which
// no registry serves. A request the subclass picks is replaced by the one its
// generateEncryptedRequestInner builds, tagged with the protocol and SDK versions; a failure goes
// to the ExceptionReporter and ends the call with an IOException.
package com.mi.encrypt.okhttp;

import com.mi.encrypt.EncryptHelper;
import com.mi.encrypt.VersionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class EncryptInterceptor implements Interceptor {
    public static final String HEADER_PROTOCOL = "X-Encrypt-Protocol";
    public static final String HEADER_SDK_VERSION = "X-Encrypt-Sdk";

    private final RSAPublicKeyInfo mKeyInfo;
    private final ExceptionReporter mExceptionReporter;

    protected EncryptInterceptor(Builder builder) {
        mKeyInfo = builder.keyInfo;
        mExceptionReporter = builder.exceptionReporter;
        EncryptHelper.getInstance().setPublicKey(mKeyInfo.getRsaPublicKey());
    }

    protected abstract boolean checkRequestNeedEncrypt(Request request);

    protected abstract String getProtocolVersion();

    protected abstract Request.Builder generateEncryptedRequestInner(Request request) throws Exception;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!checkRequestNeedEncrypt(request)) {
            return chain.proceed(request);
        }
        Request encrypted;
        try {
            encrypted = generateEncryptedRequestInner(request)
                    .header(HEADER_PROTOCOL, getProtocolVersion())
                    .header(HEADER_SDK_VERSION, VersionUtils.getSdkVersion())
                    .build();
        } catch (Exception e) {
            if (mExceptionReporter != null) {
                Map<String, Object> errors = new HashMap<>();
                errors.put("url", request.url().toString());
                errors.put("exception", e);
                errors.put("certificates", mKeyInfo.getCertificatePathInfo());
                mExceptionReporter.callbackException(errors);
            }
            throw new IOException("encrypt request failed", e);
        }
        return chain.proceed(encrypted);
    }

    public static class Builder {
        RSAPublicKeyInfo keyInfo;
        ExceptionReporter exceptionReporter;
        private String[] encryptHeaderKeys;
        private String[] reservedQueryKeys;

        /** Reads an X.509 certificate chain (PEM or DER); the first certificate holds the RSA key. */
        public Builder setCertificate(InputStream certificates) throws CertificateException {
            Certificate[] chain = CertificateFactory.getInstance("X.509")
                    .generateCertificates(certificates).toArray(new Certificate[0]);
            keyInfo = RSAPublicKeyInfo.fromCertificateChain(chain);
            return this;
        }

        public Builder setExceptionReporter(ExceptionReporter reporter) {
            exceptionReporter = reporter;
            return this;
        }

        public Builder setEncryptHeaderKeys(String... keys) {
            encryptHeaderKeys = keys;
            return this;
        }

        public Builder setReservedQueryKeys(String... keys) {
            reservedQueryKeys = keys;
            return this;
        }

        public String[] getEncryptHeaderKeys() {
            return encryptHeaderKeys;
        }

        public String[] getReservedQueryKeys() {
            return reservedQueryKeys;
        }

        public EncryptInterceptor buildV2() {
            return new EncryptInterceptorV2(this);
        }
    }
}
