/*
 * Fixed application identifiers and file-name pieces; cacheFileUrlPrefix ends in the same 'cache'
 * folder name as cacheDirName.
 */
package config;

public class AppConstants
{
    public static final int appCode = 19113;
    public static final int platformType = 1;
    public static final String h5Module = "h5";
    public static final String cacheDirName = "cache";
    public static final String projectCode = "xyj";
    public static final String apkExtension = ".apk";
    public static final String cacheFileUrlPrefix = "file:///data/data/org.example.app/cache/";
}
