package gg.allabex.app.util.internal;

/**
 * Build switches: which backend environment MyUrlConfig uses, and whether the pulse service may
 * run. The development root is plain http, so a run can send it to a local server with the JVM's
 * http.proxyHost / http.proxyPort.
 */
public class MySwitches {
    public static final int ENVIRONMENT_DEVELOPMENT = 1;
    public static final int ENVIRONMENT_TEST = 2;
    public static final int ENVIRONMENT_PRODUCTION = 3;

    private static final int ENVIRONMENT = ENVIRONMENT_DEVELOPMENT;

    public static boolean pulseServiceEnabled = true;

    public static int getEnvironmentType() {
        return ENVIRONMENT;
    }
}
