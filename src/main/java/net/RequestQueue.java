package net;

import api.RequestService;

/**
 * The app's network request queue as a screen sees it: clear() drops every request still
 * pending, so responses for a closed screen are not delivered.
 */
public class RequestQueue {

    private static RequestQueue instance;

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public void clear() {
        RequestService.getRequestQueue().cancelAll(request -> true);
    }
}
