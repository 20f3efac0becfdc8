/*
 * Holds fixed build settings: a debug flag, app and product identifiers, version code and name,
 * and the base address for API requests.
 */
package evdaren.xiangbaoche.com;

public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "user.tripapp.com.gp";
    public static final String BUILD_TYPE = "release";
    public static final String PRODUCT_ID = "10007";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final String BASE_URL = "https://api.tripapp.example:";
}
