/*
 * Adds one RumInterceptor to an OkHttp 2 client's interceptor list, then creates the call from
 * that client. The interceptor times each request whose URL ResourceRecorder accepts and records
 * its method, status, body length, duration and any error text. The scan and the add run under the
 * client's monitor, so concurrent newCall calls on one client add only one interceptor. A
 * RuntimeException while hooking or creating the call is logged, and null is returned.
 */
package com.tordenix.rum.android.sdk.okhttp2;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.time.Clock;
import com.tordenix.rum.capture.network.ResourceRecorder;

import java.io.IOException;

/**
 * OkHttp 2: the client gets the SDK's interceptor (once) before the call is made.
 */
public final class OkHttp2Hook {
    public static final String TAG = "OkHttp2Hook";

    private OkHttp2Hook() {}

    /**
     * The call, or null when the client could not be hooked.
     */
    public static Call newCall(OkHttpClient client, Request request) {
        try {
            // Locking the client keeps the check-then-add atomic: without it, two threads could
            // both see no RumInterceptor and both add one, which would record each request twice.
            synchronized (client) {
                boolean hooked = false;
                for (Interceptor interceptor : client.interceptors()) {
                    // The loop scans the whole list; any single RumInterceptor in it marks the
                    // client as hooked.
                    hooked |= interceptor instanceof RumInterceptor;
                }
                if (!hooked) {
                    client.interceptors().add(new RumInterceptor());
                }
            }
            // The call is created outside the lock; only the list change needs it.
            return client.newCall(request);
        } catch (RuntimeException e) {
            Logger.e(TAG, "hook okhttp2 client failed: %s", e.getMessage());
            return null;
        }
    }

    public static final class RumInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.urlString();
            // URLs that the recorder rejects pass straight through, untimed and unrecorded.
            if (!ResourceRecorder.shouldRecord(url)) {
                return chain.proceed(request);
            }
            long start = Clock.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                // A transport failure is recorded with status -1 and size 0, then rethrown, so the
                // caller still sees the same exception.
                ResourceRecorder.record(url, request.method(), -1, 0, Clock.nanoTime() - start, e.toString());
                throw e;
            }
            // The body is not read; contentLength reports -1 when the length is unknown, and that
            // -1 is what gets recorded.
            long size = response.body() == null ? 0 : response.body().contentLength();
            // The message is sent only for non-2xx responses; successful ones record a null error.
            ResourceRecorder.record(url, request.method(), response.code(), size, Clock.nanoTime() - start,
                    response.isSuccessful() ? null : response.message());
            return response;
        }
    }
}
