package gg.allabex.app.util.internal;

/**
 * Build switches: which backend environment MyUrlConfig uses, and whether the pulse service may
 * run. The environment is development unless the Java system property "app.environment" says
 * "test" or "production". The development root is plain http, so a run can send it to a local
 * server with the JVM's http.proxyHost / http.proxyPort.
 */
public class MySwitches {
    public static final int ENVIRONMENT_DEVELOPMENT = 1;
    public static final int ENVIRONMENT_TEST = 2;
    public static final int ENVIRONMENT_PRODUCTION = 3;

    public static boolean pulseServiceEnabled = true;

    public static int getEnvironmentType() {
        String environment = System.getProperty("app.environment", "development");
        if (environment.equalsIgnoreCase("production")) {
            return ENVIRONMENT_PRODUCTION;
        }
        if (environment.equalsIgnoreCase("test")) {
            return ENVIRONMENT_TEST;
        }
        return ENVIRONMENT_DEVELOPMENT;
    }
}
