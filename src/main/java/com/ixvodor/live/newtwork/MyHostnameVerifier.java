/*
 * Creating an instance replaces the default hostname verifier for every HttpsURLConnection in the
 * process. The replacement is a wrapper that delegates to the verifier captured when the class
 * loaded.
 */
package com.ixvodor.live.newtwork;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier {
    /**
     * This is captured once, before any constructor runs, so creating more instances never wraps
     * an earlier wrapper.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public MyHostnameVerifier() {
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return PLATFORM_VERIFIER.verify(hostname, session);   //交由系统默认校验
            }
        });
    }
}
