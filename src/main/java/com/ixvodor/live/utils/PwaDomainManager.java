/*
 * Probes candidate base URLs one at a time with a GET to a fixed API path and accepts the first
 * whose JSON reply has a "code" equal to "success", ignoring case. resolve starts at index 0. Each
 * transport failure, non-2xx reply, unparsable body or other code moves on to the next index from
 * inside the OkHttp callback. A match is stored through Constants.setSelectedPwaBaseUrl and handed
 * back. If every candidate misses, the previously selected URL from Constants is returned instead,
 * and the result is posted to the main thread.
 */
package com.ixvodor.live.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class PwaDomainManager {
    /**
     * Redirects are off, so a candidate that answers 3xx is not isSuccessful and counts as a miss
     * instead of being followed elsewhere. The 4-second timeouts bound each probe, so for example
     * three unreachable hosts can delay the answer by roughly 12 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(4, TimeUnit.SECONDS)
            .readTimeout(4, TimeUnit.SECONDS)
            .writeTimeout(4, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * This is appended to the base URL with no separator, so each candidate must end with a slash
     * for the URL to be well formed.
     */
    private static final String HEALTH_PATH = "pwa-api/live/api/homepage/circle/get_circle_list_by_type_group?pageNo=1&queryType=2";

    private PwaDomainManager() {
    }

    public interface ResolveCallback {
        void onResolved(String baseUrl);
    }

    public static void resolve(final ResolveCallback callback) {
        List<String> candidates = Constants.getPwaCandidateBaseUrls();
        probe(candidates, 0, callback);
    }

    private static void probe(final List<String> candidates, final int index, final ResolveCallback callback) {
        // Running past the end of the list falls back to whatever selection Constants already
        // holds rather than reporting failure.
        if (index >= candidates.size()) {
            dispatch(callback, Constants.getSelectedPwaBaseUrl());
            return;
        }

        final String baseUrl = candidates.get(index);
        Request request = new Request.Builder()
                .url(baseUrl + HEALTH_PATH)
                .get()
                .header("Accept", "application/json")
                .build();

        // The call is asynchronous, so each probe returns right away and the next one is started
        // from the callback thread; the stack does not grow with the number of candidates.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                probe(candidates, index + 1, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean matched = false;
                // Try-with-resources closes the response even when parsing throws, and any JSON or
                // IO error lands in the catch and counts as a miss.
                try (Response ignored = response; ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        String text = body.string();
                        JSONObject json = new JSONObject(text);
                        matched = "success".equalsIgnoreCase(json.optString("code"));
                    }
                } catch (Exception e) {
                    matched = false;
                }

                if (matched) {
                    // The match is persisted before dispatch, so code run by the callback already
                    // reads the new selection.
                    Constants.setSelectedPwaBaseUrl(baseUrl);
                    dispatch(callback, baseUrl);
                } else {
                    probe(candidates, index + 1, callback);
                }
            }
        });
    }

    private static void dispatch(ResolveCallback callback, String baseUrl) {
        // A null callback still keeps the side effect of storing the selected URL.
        if (callback == null) {
            return;
        }
        MAIN_HANDLER.post(() -> callback.onResolved(baseUrl));
    }
}
