/*
 * Immutable record of one channel member. The constructor sets all four fields once, and the
 * getters return them unchanged.
 */
package util;

/**
 * A user in a channel: id, name, talk type and screen-sharing status.
 */
public class UserInfo {

    private final String userId;
    private final String userName;
    private final long talkType;
    private final int screenSharingStatus;

    public UserInfo(String userId, String userName, long talkType, int screenSharingStatus) {
        this.userId = userId;
        this.userName = userName;
        this.talkType = talkType;
        this.screenSharingStatus = screenSharingStatus;
    }

    public String getUserName() {
        return userName;
    }

    public long getTalkType() {
        return talkType;
    }

    public int getScreenSharingStatus() {
        return screenSharingStatus;
    }
}
