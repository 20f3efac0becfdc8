/*
 * Holds library constants for the package name, build type and version strings; debug parses the
 * literal "true", so it is always true.
 */
package xutils;

public final class XConstants {
    public static final String libraryPackage ="org.xutils";
    public static final String buildType ="release";
    public static final String buildFlavor ="";
    public static final int versionCode =20170405;
    public static final String versionName ="3.5.0";
    public static final boolean debug = Boolean.parseBoolean("true");
}
