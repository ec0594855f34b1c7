package com.tordenix.rum.android.sdk.okhttp3hook;

import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.time.Clock;
import com.tordenix.rum.capture.network.ResourceRecorder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 3: the builder gets the SDK's interceptor (once), which reports each call as a resource.
 */
public final class OkHttpBuilderHook {
    public static final String TAG = "OkHttpBuilderHook";

    private OkHttpBuilderHook() {}

    /**
     * The built client, or null when the builder could not be hooked.
     */
    public static OkHttpClient build(OkHttpClient.Builder builder) {
        try {
            for (Interceptor interceptor : builder.interceptors()) {
                if (interceptor instanceof RumInterceptor) {
                    return builder.build();
                }
            }
            builder.addInterceptor(new RumInterceptor());
            return builder.build();
        } catch (RuntimeException e) {
            Logger.e(TAG, "hook okhttp3 builder failed: %s", e.getMessage());
            return null;
        }
    }

    /**
     * Times the call up to the response headers; the body is left to the caller, so streamed
     * responses are not held up.
     */
    public static final class RumInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            if (!ResourceRecorder.shouldRecord(url)) {
                return chain.proceed(request);
            }
            long start = Clock.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                ResourceRecorder.record(url, request.method(), -1, 0, Clock.nanoTime() - start, e.toString());
                throw e;
            }
            long size = response.body() == null ? 0 : response.body().contentLength();
            ResourceRecorder.record(url, request.method(), response.code(), size, Clock.nanoTime() - start,
                    response.isSuccessful() ? null : response.message());
            return response;
        }
    }
}
