// Stand-in for Fast Android Networking's request (com.androidnetworking.common.ANRequest): a GET
// run with OkHttp on a worker thread, the body parsed with org.json, and the listener called back
// on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs each GET on a fresh thread with one shared OkHttpClient and posts the parsed body or
 * failure to the main looper; the library instead queues requests on its own executor.
 */
public class ANRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;

    ANRequest(GetRequestBuilder builder) {
        this.url = builder.url;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                ANError failure = null;
                try {
                    Response response = CLIENT.newCall(new Request.Builder().url(url).get().build()).execute();
                    try {
                        String body = response.body() != null ? response.body().string() : "";
                        if (response.isSuccessful()) {
                            result = new JSONObject(body);
                        } else {
                            failure = new ANError("HTTP " + response.code() + " for " + url);
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    failure = new ANError(e);
                }
                final JSONObject json = result;
                final ANError error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            listener.onError(error);
                        } else {
                            listener.onResponse(json);
                        }
                    }
                });
            }
        }, "ANRequest").start();
    }

    public static class GetRequestBuilder {
        private final String url;
        private Priority priority = Priority.MEDIUM;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * The priority is stored but never read, so unlike the library it orders nothing.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
