/*
 * Rewrites each outgoing OkHttp request into protocol version 2 form. The method, body bytes,
 * encoded query and selected headers are packed into one JSON document. That document is encrypted
 * through the shared EncryptHelper instance and sent as a POST body. The overridden hooks report
 * that every request needs encryption and give "2" as the version. Only query keys listed as
 * reserved stay visible on the rewritten URL.
 */
package com.mi.encrypt.okhttp;

import com.mi.encrypt.EncryptHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class EncryptInterceptorV2 extends EncryptInterceptor {

    /**
     * Names of headers copied into the encrypted JSON through HeaderUtils.filter.
     */
    private final String[] mEncryptHeaderKeys;
    /**
     * Query keys left in plain text on the rewritten URL; null keeps none.
     */
    private final String[] mReservedQueryKeys;

    EncryptInterceptorV2(Builder builder) {
        super(builder);
        mEncryptHeaderKeys = builder.getEncryptHeaderKeys();
        mReservedQueryKeys = builder.getReservedQueryKeys();
    }

    /**
     * Appends each parameter whose name is reserved onto builder, in original order, after its
     * query was cleared; repeated keys are copied once per occurrence. Example: a=1&t=2&a=3 with
     * reserved {a} becomes a=1&a=3.
     */
    private static void handleReservedQueryKeys(HttpUrl url, HttpUrl.Builder builder, String[] reservedQueryKeys) {
        if (reservedQueryKeys != null) {
            Set<String> keySet = new HashSet<>(Arrays.asList(reservedQueryKeys));
            HttpUrl originUrl = url;
            for (int i = 0; i < originUrl.querySize(); i++) {
                String key = originUrl.queryParameterName(i);
                if (keySet.contains(key)) {
                    builder.addQueryParameter(key, originUrl.queryParameterValue(i));
                }
            }
        }
    }

    @Override
    protected boolean checkRequestNeedEncrypt(Request request) {
        return true;
    }

    @Override
    protected String getProtocolVersion() {
        return "2";
    }

    @Override
    protected Request.Builder generateEncryptedRequestInner(Request request) throws Exception {
        // Starts empty so a request without a body, such as a GET, still carries a zero-length
        // plain body.
        byte[] originBody = new byte[0];
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // Serializes the body into memory so its exact bytes can be embedded in the JSON.
            requestBody.writeTo(buffer);
            originBody = buffer.readByteArray();
            buffer.close();
        }

        // header queries 和 body 全部以加密的方式传输
        RequestBodyJson.Builder jsonBuilder = new RequestBodyJson.Builder();

        // body
        jsonBuilder.setMethod(request.method());
        jsonBuilder.setPlainBody(originBody);

        // query
        HttpUrl originUrl = request.url();
        // The encoded form keeps percent-escapes intact inside the payload; it is null when the
        // URL has no query.
        String originQuery = originUrl.encodedQuery();
        jsonBuilder.setQuery(originQuery);

        // encrypt headers
        jsonBuilder.setMultiMapHeaders(HeaderUtils.filter(request.headers(), mEncryptHeaderKeys));

        RequestBodyJson json = jsonBuilder.build();

        // encrypt
        String data = json.toJson();
        // getBytes() uses the platform default charset.
        byte[] encryptData = EncryptHelper.getInstance().encrypt(data.getBytes());

        MediaType mediaType;
        // The original content type labels the ciphertext; without a body, octet-stream is used.
        if (requestBody != null) {
            mediaType = requestBody.contentType();
        } else {
            mediaType = MediaType.parse("application/octet-stream");
        }

        RequestBody body = RequestBody.create(mediaType, encryptData);

        // query(null) drops the whole query, which now travels only inside the encrypted body.
        HttpUrl.Builder urlBuilder = originUrl.newBuilder().query(null);
        handleReservedQueryKeys(originUrl, urlBuilder, mReservedQueryKeys);
        HttpUrl newUrl = urlBuilder.build();

        // The method becomes POST whatever it was, since the original method rides in the JSON;
        // Content-Length is the ciphertext length.
        return request.newBuilder()
                .url(newUrl)
                .header("Content-Length", String.valueOf(body.contentLength()))
                .method("POST", body);
    }
}
