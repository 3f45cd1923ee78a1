package br.com.norvolin.modulofinanceiro;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "br.com.norvolin.modulofinanceiro";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 31;
    public static final String VERSION_NAME = "1.8.2";
}
