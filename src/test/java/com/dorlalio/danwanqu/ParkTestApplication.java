package com.dorlalio.danwanqu;

import app.util.SpUtil;
import stubserver.ParkServer;

/**
 * The app as tests and the start command run it: before the app's own start-up reads the
 * server-address setting (pref LOCAL_SERVICES), that setting points at the stand-in backend,
 * which runs in this process on a free loopback port.
 */
public class ParkTestApplication extends AndroidApplication {
    private static ParkServer server;

    public static synchronized ParkServer server() {
        if (server == null) {
            server = ParkServer.start(0);
        }
        return server;
    }

    @Override
    public void onCreate() {
        SpUtil.putString(this, "LOCAL_SERVICES", server().baseUrl() + "api/client");
        super.onCreate();
    }
}
