// Stand-in for com.sunsta.livery.Livery of the sunsta "livery" library (not served): holds the
// base URL that com.sunsta.bear.presenter.net.InternetClient builds its Retrofit on.
package com.sunsta.livery;

public class Livery {

    private static final Livery INSTANCE = new Livery();

    private volatile String baseUrl;

    private Livery() {
    }

    public static Livery instance() {
        return INSTANCE;
    }

    public Livery initialze(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
