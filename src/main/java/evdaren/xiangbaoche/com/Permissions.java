/*
 * Declares the custom permission name used for push messages.
 */
package evdaren.xiangbaoche.com;

public final class Permissions {
    public static final class PushPermission {
        public static final String JPUSH_MESSAGE = "evdaren.xiangbaoche.com.permission.JPUSH_MESSAGE";
    }
}
