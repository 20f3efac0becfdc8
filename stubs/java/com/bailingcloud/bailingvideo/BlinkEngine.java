/*
 * Stand-in for the Blink (bailingvideo) RTC SDK's engine, which cannot be had here. It holds the
 * handlers the app sets and hands them out; it makes no calls and no media. The enum values are
 * the stand-in's own.
 */
package com.bailingcloud.bailingvideo;

import java.util.HashMap;

public class BlinkEngine {

    private static final BlinkEngine instance = new BlinkEngine();

    private EventHandler eventHandler;
    private HostEventHandler hostEventHandler;
    private EngineListener engineListener;

    public static BlinkEngine getInstance() {
        return instance;
    }

    public EventHandler getEventHandler() {
        return eventHandler;
    }

    public void setEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    public HostEventHandler getHostEventHandler() {
        return hostEventHandler;
    }

    public void setHostEventHandler(HostEventHandler handler) {
        hostEventHandler = handler;
    }

    public EngineListener getEngineListener() {
        return engineListener;
    }

    public void setEngineListener(EngineListener listener) {
        engineListener = listener;
    }

    /** Channel and user events for the app; each does nothing unless overridden. */
    public abstract static class EventHandler {
        public void onUserJoined(String userId, String userName, UserType type, long talkType, int screenSharing) {
        }

        public void onControlAudioVideoDevice(int device) {
        }

        public void onNotifySharingScreen(String userId, boolean sharing) {
        }

        public void onNotifyControlAudioVideoDevice(String userId, BlinkDeviceType device, boolean open) {
        }

        public void onUserLeft(String userId) {
        }

        public void onNotifyCreateWhiteBoard(String url) {
        }

        public void onStartCaptureResult(int result) {
        }

        public void onConnectionStateChanged(int state) {
        }

        public void onNotifyUserVideoCreated(String userId, String userName, UserType type, long talkType,
                                             int screenSharing) {
        }

        public void onLeaveComplete(boolean success) {
        }

        public void onWhiteBoardURL(String url) {
        }
    }

    /** Host (channel manager) events; each does nothing unless overridden. */
    public abstract static class HostEventHandler {
        public void onHostControlUserDevice(String userId, BlinkDeviceType device, int control) {
        }

        public void onNotifyObserverRequestBecomeNormalUser(String userId) {
        }

        public void onNotifyNormalUserRequestHostAuthority(String userId) {
        }

        public void onNotifyHostControlUserDevice(String userId, String operatorId, BlinkDeviceType device,
                                                  boolean open) {
        }

        public void onObserverRequestBecomeNormalUser(int result) {
        }

        public void onNormalUserRequestHostAuthority(int result) {
        }

        public void onUpgradeObserverToNormalUser(int result) {
        }

        public void onDegradeNormalUserToObserver(int result) {
        }

        public void onRemoveUser(int result) {
        }

        public void onGetInviteURL(String url, int code) {
        }

        public void onNotifyDegradeNormalUserToObserver(String userId, String userName) {
        }

        public void onNotifyUpgradeObserverToNormalUser(String userId, String userName) {
        }

        public void onNotifyRemoveUser(String userName) {
        }

        public void onNotifyAnswerUpgradeObserverToNormalUser(String userId, boolean accepted) {
        }

        public void onNotifyAnswerObserverRequestBecomeNormalUser(String userId, long answer) {
        }

        public void onNotifyAnswerHostControlUserDevice(String userId, boolean open, BlinkDeviceType device,
                                                        boolean accepted) {
        }

        public void onNotifyAnswerDegradeNormalUserToObserver(String userId, boolean accepted) {
        }
    }

    /** Network and audio level figures; each does nothing unless overridden. */
    public abstract static class EngineListener {
        public void onNetworkSentLost(int percent) {
        }

        public void onNetworkReceiveLost(int percent) {
        }

        public void onAudioReceivedLevel(HashMap<String, String> levels) {
        }

        public void onAudioInputLevel(String level) {
        }
    }

    public enum BlinkConnectionMode {QUIC, TCP}

    public enum BlinkVideoProfile {
        BLINK_VIDEO_PROFILE_480P_15f_1(640, 480, 15);

        private final int width, height, fps;

        BlinkVideoProfile(int width, int height, int fps) {
            this.width = width;
            this.height = height;
            this.fps = fps;
        }

        public int getVideoWidth() {
            return width;
        }

        public int getVideoHeight() {
            return height;
        }

        public int getVideoFps() {
            return fps;
        }
    }

    public enum UserType {
        Blink_User_Normal(1), Blink_User_Observer(2), Blink_User_Host(3);

        private final int value;

        UserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BlinkDeviceType {
        None(0), Camera(1), Microphone(2), CameraAndMicrophone(3);

        private final int value;

        BlinkDeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BlinkActionType {
        RequestUpgradeToNormal(1), GetHostAuthority(2), InviteToOpen(3), UpgradeToNormal(4),
        DegradeToObserver(5), RemoveUser(6), Accept(7), GetInviteUrl(8);

        private final int value;

        BlinkActionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum BlinkAnswerType {
        UpgradeToNormal(1), RequestUpgradeToNormal(2), InviteToOpen(3), DegradeToObserver(4), InviteToClose(5);

        private final int value;

        BlinkAnswerType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
