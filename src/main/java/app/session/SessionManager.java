/*
 * Acts as the central hub for a video-call session. A single instance, created when the class
 * loads, holds the signaling manager, the signaling service, the event bus and the current
 * connection manager. Signaling events arrive through signalListener. It first updates user and
 * peer-connection state on the connection manager, then posts matching notifications to the
 * engine's event or host handler through the shared uiExecutor queue. In the other direction,
 * connectionListener takes the local session descriptions and ICE candidates raised by the
 * connection manager and sends them out through the signaling manager. init must run first: it
 * stores the context, builds the signaling pieces and event bus, sets up a persistent device id,
 * and registers receivers for channel events and connectivity changes.
 */
package app.session;

import util.Logger;
import util.Preferences;
import util.TaskQueue;
import util.UserInfo;
import event.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.bailingcloud.bailingvideo.BlinkEngine;
import com.bailingcloud.bailingvideo.engine.connection.BlinkConnectionClient;
import com.bailingcloud.bailingvideo.engine.connection.ConnectionListener;
import com.bailingcloud.bailingvideo.engine.connection.ConnectionManager;
import com.bailingcloud.bailingvideo.engine.connection.ConnectionManagerLegacy;
import com.bailingcloud.bailingvideo.engine.connection.ConnectionManagerV1;
import com.bailingcloud.bailingvideo.engine.context.receiver.NetworkReceiver;
import com.bailingcloud.bailingvideo.engine.signal.SignalListener;
import com.bailingcloud.bailingvideo.engine.signal.SignalService;
import com.bailingcloud.bailingvideo.engine.signal.SignalTransferManager;
import com.bailingcloud.bailingvideo.engine.view.VideoViewManager;
import com.blink.IceCandidate;
import com.blink.SessionDescription;
import com.blink.StreamInfo;

import java.util.UUID;

public class SessionManager {

    /**
     * Built eagerly at class load. getInstance returns this object, and the private constructor
     * stops other code from creating a second one.
     */
    private static final SessionManager instance = new SessionManager();

    /**
     * One queue that receives every handler notification posted below. It is also handed to the
     * signaling manager in init and to each connection manager in createConnectionManager, so all
     * of them schedule work through it.
     */
    private TaskQueue uiExecutor = new TaskQueue();
    /**
     * Package-visible and null until createConnectionManager runs; releaseConnection sets it back
     * to null. Every callback below that touches it checks for null first, so connection work is
     * skipped while no manager exists.
     */
    ConnectionManager connectionManager;
    /**
     * Built by initEventReceiver and registered on eventManager there.
     */
    private BroadcastReceiver eventReceiver;
    /**
     * Preference keys; within this class only uuidKey is read or written, by initUuid.
     */
    public static final String uuidKey = "blink_uuid";
    public static final String configProfileKey = "blink_config_profile";
    public static final String configVersionKey = "blink_config_version";

    /**
     * Assigned by init, so getContext returns null before then. registerNetworkReceiver and
     * createConnectionManager both use this context.
     */
    public static Context appContext = null;


    private static Handler mainHandler = new Handler();

    public static Context getContext() {
        return appContext;
    }


    /**
     * Plain mutable name/value holder with no behavior of its own.
     */
    public static class StringPair {
        public String name;
        public String value;
    }

    /**
     * Static, mutable settings shared by the whole process rather than held per session.
     * createConnectionManager reads connectionVersion, onNotifyAnswer compares against
     * localUserId, and onNotifyCreateWhiteBoard sets whiteBoardOpened.
     */
    public static class Config {
        public static final String MODE_DISABLED = "0";
        public static final String MODE_ENABLED = "1";

        public static final String CODEC_VP8 = "VP8";
        public static final String CODEC_VP9 = "VP9";
        public static final String CODEC_H264 = "H264";

        public static final int STATE_IDLE = 0;
        public static final int STATE_ACTIVE = 1;

        public static String localUserId;

        public static double threshold = 0.8;
        public static int pollCount = 50;
        public static int pollIntervalMs = 600;
        public static boolean debugEnabled = false;
        public static boolean audioEnabled = false;
        public static boolean videoEnabled = false;
        /**
         * The default capture width, height and frame rate are copied once at class load from the
         * 480P 15 fps profile. After that they are ordinary fields that code can overwrite.
         */
        public static int videoWidth = BlinkEngine.BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoWidth();
        public static int videoHeight = BlinkEngine.BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoHeight();
        public static int videoFps = BlinkEngine.BlinkVideoProfile.BLINK_VIDEO_PROFILE_480P_15f_1.getVideoFps();
        public static BlinkEngine.UserType defaultUserType = BlinkEngine.UserType.Blink_User_Normal;

        public static String videoCodec = CODEC_H264;
        /**
         * createConnectionManager builds the V1 manager for any value starting with "1", such as
         * "1" or "10", and the legacy manager for anything else.
         */
        public static String connectionVersion = "1";

        public static boolean screenSharing = false;
        public static boolean recording = false;
        public static boolean whiteBoardOpened = false;
        public static boolean connecting = false;
        public static BlinkEngine.BlinkConnectionMode connectionMode = BlinkEngine.BlinkConnectionMode.QUIC;


    }

    /**
     * Turns each signaling event into two kinds of work: connection and user-state changes done at
     * once on the calling thread, and handler notifications posted to uiExecutor. Most methods
     * check for a registered handler before posting, so an event that arrives with no handler is
     * dropped rather than queued.
     */
    private SignalListener signalListener = new SignalListener() {

        @Override
        public void onUserJoined(final String userId, final String userName, final long userType,
                                 final long talkType, final int screenSharing) throws Exception {

            // Every joiner gets a user record. Only non-observers also get a peer-connection
            // client, and onUserLeft removes clients under the same observer test.
            if (connectionManager != null) {
                connectionManager.addUser(userId, userName, talkType, screenSharing);
                if (userType != BlinkEngine.UserType.Blink_User_Observer.getValue()) {
                    connectionManager.addClient(userId);
                }
            }

            uiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    //调用三种类型的用户
                    Logger.print("#  userID=" + userId + ",name" + userName + "#  加入房间");
                    // Maps the numeric user type to the enum. A value that matches none of the
                    // three falls back to Normal, so an unknown value such as 7 is reported as a
                    // normal user.
                    BlinkEngine.UserType userTypeEnum = BlinkEngine.UserType.Blink_User_Normal;
                    if (userType == BlinkEngine.UserType.Blink_User_Normal.getValue()) {
                        userTypeEnum = BlinkEngine.UserType.Blink_User_Normal;
                    } else if (userType == BlinkEngine.UserType.Blink_User_Observer.getValue()) {
                        userTypeEnum = BlinkEngine.UserType.Blink_User_Observer;
                    } else if (userType == BlinkEngine.UserType.Blink_User_Host.getValue()) {
                        userTypeEnum = BlinkEngine.UserType.Blink_User_Host;
                    }
                    // Here the handler check happens when the queued task runs, not when the event
                    // arrives, so the join task is queued even if no handler is registered yet.
                    if (BlinkEngine.getInstance().getEventHandler() != null) {
                        BlinkEngine.getInstance().getEventHandler().onUserJoined(userId, userName, userTypeEnum, talkType,
                                screenSharing);
                    }
                }
            });
        }

        @Override
        public void onChannelClose() throws Exception {

        }

        @Override
        public void onControlAudioVideoDevice(int device) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.getInstance().getEventHandler().onControlAudioVideoDevice(device);

                    }
                });
            }

        }

        @Override
        public void onHostControlUserDevice(long actionType, final String userId, final long deviceType,
                                            final int control) {
            if (BlinkEngine.getInstance().getHostEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Device codes are compared with the enum values; a code that matches none
                        // of the three is reported as None.
                        BlinkEngine.BlinkDeviceType blinkDeviceType = BlinkEngine.BlinkDeviceType.None;
                        if (deviceType == BlinkEngine.BlinkDeviceType.Camera.getValue()) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.Camera;
                        } else if (deviceType == BlinkEngine.BlinkDeviceType.Microphone.getValue()) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.Microphone;
                        } else if (deviceType == BlinkEngine.BlinkDeviceType.CameraAndMicrophone.getValue()) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.CameraAndMicrophone;
                        }
                        BlinkEngine.getInstance().getHostEventHandler().onHostControlUserDevice(userId,
                                blinkDeviceType, control);
                    }
                });
            }

        }

        @Override
        public void onNotifySharingScreen(String userId, final long sharing) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only exactly 1 counts as sharing; 0 or any other value is reported as
                        // not sharing.
                        if (sharing == 1) {
                            BlinkEngine.getInstance().getEventHandler().onNotifySharingScreen(userId, true);
                        } else {
                            BlinkEngine.getInstance().getEventHandler().onNotifySharingScreen(userId, false);
                        }
                    }
                });
            }

        }

        @Override
        public void onChannelError(String userId) {

        }

        @Override
        public void onNotifyControlAudioVideoDevice(final String userId, final long talkType, final long deviceType) {

            if (BlinkEngine.getInstance().getEventHandler() != null) {
                // The stored talk type is updated before the notification is posted. Because this
                // sits inside the handler check, the stored type is also left unchanged when no
                // event handler is registered.
                if (connectionManager != null) {
                    updateTalkType(userId, talkType, deviceType);
                }
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.BlinkDeviceType blinkDeviceType = BlinkEngine.BlinkDeviceType.None;
                        // Device codes are matched against the literals 1, 2 and 3, which
                        // updateTalkType also uses for camera and microphone; any other code
                        // becomes None.
                        if (deviceType == 1) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.Camera;
                        } else if (deviceType == 2) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.Microphone;
                        } else if (deviceType == 3) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.CameraAndMicrophone;
                        }
                        // A talkType of 1 reports the device as opened, and any other value as
                        // closed. This is the same open/close split updateTalkType applies to the
                        // stored type.
                        BlinkEngine.getInstance().getEventHandler().onNotifyControlAudioVideoDevice(userId,
                                blinkDeviceType,
                                (talkType == 1) ? true : false);
                    }
                });
            }

        }

        @Override
        public void onUserLeft(final String userId, final long userType) throws Exception {
            if (connectionManager != null) {
                if (userType != BlinkEngine.UserType.Blink_User_Observer.getValue()) {
                    // On leave, the client is removed before the user record, the reverse of the
                    // join order. A user record therefore exists whenever the same user has a
                    // client.
                    connectionManager.removeClient(userId);
                }
                connectionManager.removeUser(userId);
            }

            if (BlinkEngine.getInstance().getEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.getInstance().getEventHandler().onUserLeft(userId);
                    }
                });
            }
            // The video view is removed directly on the calling thread, not through uiExecutor,
            // and whether or not a handler is registered.
            if (VideoViewManager.getInstance() != null) {
                VideoViewManager.getInstance().removeView(userId);
            }

        }

        @Override
        public void onNotifyUserRequest(final String userId, final long actionType) {
            if (BlinkEngine.getInstance().getHostEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the upgrade request and the host-authority request produce a
                        // callback; other action types are ignored.
                        if (actionType == BlinkEngine.BlinkActionType.RequestUpgradeToNormal.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onNotifyObserverRequestBecomeNormalUser(userId);
                        } else if (actionType == BlinkEngine.BlinkActionType.GetHostAuthority.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onNotifyNormalUserRequestHostAuthority(userId);
                        }
                    }
                });
            }

        }


        @Override
        public void onNotifyHostControlUserDevice(String operatorId, String userId, final long connectionType,
                                                  final long deviceType) {
            if (BlinkEngine.getInstance().getHostEventHandler() != null) {
                final String localUserId = userId;
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.BlinkDeviceType blinkDeviceType = BlinkEngine.BlinkDeviceType.None;
                        if (deviceType == BlinkEngine.BlinkDeviceType.Camera.getValue()) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.Camera;
                        } else if (deviceType == BlinkEngine.BlinkDeviceType.Microphone.getValue()) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.Microphone;
                        } else if (deviceType == BlinkEngine.BlinkDeviceType.CameraAndMicrophone.getValue()) {
                            blinkDeviceType = BlinkEngine.BlinkDeviceType.CameraAndMicrophone;
                        }
                        // The affected user's id is passed before the operator's id.
                        // connectionType equal to InviteToOpen reports true, and any other value
                        // reports false.
                        BlinkEngine.getInstance().getHostEventHandler().onNotifyHostControlUserDevice(localUserId, operatorId,
                                blinkDeviceType,
                                connectionType == BlinkEngine.BlinkActionType.InviteToOpen.getValue() ? true
                                        : false);
                    }
                });
            }

        }

        @Override
        public void onUserRequestResult(final long actionType, final int userId) {
            if (BlinkEngine.getInstance().getHostEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (actionType == BlinkEngine.BlinkActionType.RequestUpgradeToNormal.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onObserverRequestBecomeNormalUser(userId);
                        } else if (actionType == BlinkEngine.BlinkActionType.GetHostAuthority.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onNormalUserRequestHostAuthority(userId);
                        }
                    }
                });
            }

        }

        @Override
        public void onHostActionResult(final long actionType, final int userId) {
            if (BlinkEngine.getInstance().getHostEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only UpgradeToNormal, DegradeToObserver and RemoveUser produce a
                        // callback; other action types are dropped.
                        if (actionType == BlinkEngine.BlinkActionType.UpgradeToNormal.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onUpgradeObserverToNormalUser(userId);
                        } else if (actionType == BlinkEngine.BlinkActionType.DegradeToObserver.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onDegradeNormalUserToObserver(userId);
                        } else if (actionType == BlinkEngine.BlinkActionType.RemoveUser.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onRemoveUser(userId);
                        }
                    }
                });
            }

        }

        @Override
        public void onNotifyCreateWhiteBoard(final String url) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                // The whiteboard flag is set on the signaling thread before the notification is
                // queued, and only when an event handler is registered.
                Config.whiteBoardOpened = true;
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.getInstance().getEventHandler().onNotifyCreateWhiteBoard(url);
                    }
                });
            }
        }

        @Override
        public void onStartCaptureResult(int result) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.getInstance().getEventHandler().onStartCaptureResult(result);
                    }
                });
            }
        }

        @Override
        public void onGetInviteUrl(final int code, final String url) {
            if (BlinkEngine.getInstance().getHostEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        BlinkEngine.getInstance().getHostEventHandler().onGetInviteURL(url, code);
                    }
                });
            }
        }

        @Override
        public void onOfferReceived(String userId, SessionDescription description) throws Exception {
            if (connectionManager != null) {
                Logger.debug("ContentValues", "onOfferReceived");
                // The received offer is applied as the remote description before createAnswer, as
                // the offer/answer model requires that order.
                BlinkConnectionClient client = connectionManager.getClient(userId);
                client.setRemoteDescription(description);
                client.createAnswer();
            }
        }

        @Override
        public void onRemoteDescription(String userId, SessionDescription description) throws Exception {
            if (connectionManager != null) {
                // Unlike onOfferReceived, this only stores the remote description and creates no
                // answer.
                connectionManager.getClient(userId).setRemoteDescription(description);
            }

            // The log runs whether or not a manager exists and records whether the description
            // could be applied.
            Logger.debug("ContentValues", "onRemoteDescription audioVideoClient != null=" + (connectionManager != null));

        }

        @Override
        public void onRemoteIceCandidate(String userId, IceCandidate candidate) throws Exception {

            if (connectionManager != null) {
                // Candidates from the peer are added to that user's client. Removals below use the
                // same per-user lookup.
                connectionManager.getClient(userId).addRemoteIceCandidate(candidate);
            }
        }

        @Override
        public void onRemoteIceCandidatesRemoved(String userId, IceCandidate[] candidates) throws Exception {
            Logger.debug("ContentValues", "onRemoteIceCandidatesRemoved");
            if (connectionManager != null) {
                connectionManager.getClient(userId).removeRemoteIceCandidates(candidates);
            }
        }

        @Override
        public void onTalkTypeChanged(String userId, long type) {

            if (connectionManager != null) {
                // The new type is stored on the client before renegotiating with createOffer. This
                // path passes false as the first flag, while the rejoin path in initEventReceiver
                // passes true.
                connectionManager.getClient(userId).talkType = type;
                connectionManager.getClient(userId).createOffer(false, type);
            }

        }

        @Override
        public void onConnectionStateChanged(int state) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // The state code is passed through to the handler unchanged.
                        BlinkEngine.getInstance().getEventHandler().onConnectionStateChanged(state);
                    }
                });
            }
        }

        @Override
        public void onNotifyHostAction(String userId, String userName, final long actionType) {
            if (BlinkEngine.getInstance().getHostEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (actionType == BlinkEngine.BlinkActionType.DegradeToObserver.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onNotifyDegradeNormalUserToObserver(userId,
                                    userName);
                        } else if (actionType == BlinkEngine.BlinkActionType.UpgradeToNormal.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onNotifyUpgradeObserverToNormalUser(userId,
                                    userName);
                        } else if (actionType == BlinkEngine.BlinkActionType.RemoveUser.getValue()) {
                            // For RemoveUser only the user name reaches the handler; the other two
                            // actions pass both id and name.
                            BlinkEngine.getInstance().getHostEventHandler().onNotifyRemoveUser(userName);
                        }
                    }
                });
            }
        }

        @Override
        public void onNotifyAnswer(final String userId, final String targetId, final long answerType,
                                   final long deviceType, final long host) {
            if (BlinkEngine.getInstance().getHostEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // There are three answer families: upgrade answers, observer upgrade
                        // requests, and device invitations or demotions. Any other answerType
                        // produces no callback. In most branches, host equal to Accept becomes the
                        // accepted flag.
                        BlinkEngine.BlinkDeviceType blinkDeviceType = BlinkEngine.BlinkDeviceType.None;
                        if (answerType == BlinkEngine.BlinkAnswerType.UpgradeToNormal.getValue()) {
                            BlinkEngine.getInstance().getHostEventHandler().onNotifyAnswerUpgradeObserverToNormalUser(userId,
                                    host == BlinkEngine.BlinkActionType.Accept.getValue() ? true
                                            : false);
                        } else if (answerType == BlinkEngine.BlinkAnswerType.RequestUpgradeToNormal
                                .getValue()) {
                            // When the accepted request belongs to the local user, the connection
                            // manager leaves observer mode before the handler is told. equals is
                            // called on targetId, so targetId must be non-null.
                            if (host == BlinkEngine.BlinkActionType.Accept.getValue() && targetId
                                    .equals(Config.localUserId)) {
                                getConnectionManager().setObserver(false);
                            }

                            // This branch passes host to the handler as the raw number rather than
                            // as an accepted flag.
                            BlinkEngine.getInstance().getHostEventHandler().onNotifyAnswerObserverRequestBecomeNormalUser(
                                    targetId, host);
                        } else {
                            if (answerType == BlinkEngine.BlinkAnswerType.InviteToOpen.getValue() ||
                                    answerType == BlinkEngine.BlinkAnswerType.InviteToClose.getValue()) {
                                // The device code is mapped to the enum the same way as in
                                // onHostControlUserDevice; an unmatched code stays None.
                                if (deviceType == BlinkEngine.BlinkDeviceType.Camera.getValue()) {
                                    blinkDeviceType = BlinkEngine.BlinkDeviceType.Camera;
                                } else if (deviceType == BlinkEngine.BlinkDeviceType.Microphone.getValue()) {
                                    blinkDeviceType = BlinkEngine.BlinkDeviceType.Microphone;
                                } else if (deviceType ==
                                        BlinkEngine.BlinkDeviceType.CameraAndMicrophone.getValue()) {
                                    blinkDeviceType = BlinkEngine.BlinkDeviceType.CameraAndMicrophone;
                                }
                                BlinkEngine.getInstance().getHostEventHandler().onNotifyAnswerHostControlUserDevice(userId,
                                        answerType == BlinkEngine.BlinkAnswerType.InviteToOpen.getValue() ? true
                                                : false,
                                        blinkDeviceType,
                                        host == BlinkEngine.BlinkActionType.Accept.getValue() ? true
                                                : false);
                            } else if (answerType == BlinkEngine.BlinkAnswerType.DegradeToObserver.getValue()) {
                                // The manager is told to degrade that user before the handler is
                                // notified; this step is skipped when no manager exists.
                                if (getConnectionManager() != null) {
                                    getConnectionManager().degradeToObserver(userId);
                                }
                                BlinkEngine.getInstance().getHostEventHandler().onNotifyAnswerDegradeNormalUserToObserver(userId,
                                        host == BlinkEngine.BlinkActionType.Accept.getValue() ? true
                                                : false);
                            }
                        }
                    }
                });
            }

        }

        @Override
        public void onNotifyUserVideoCreated(final String userId, final String userName,
                                             BlinkEngine.UserType userType, final long talkType,
                                             final int screenSharingStatus) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                uiExecutor.post(new Runnable() {
                    @Override
                    public void run() {

                        BlinkEngine.getInstance().getEventHandler().onNotifyUserVideoCreated(userId, userName,
                                Config.defaultUserType,
                                talkType,
                                screenSharingStatus);
                    }
                });
            }

        }


    };


    /**
     * Created in init and used by initEventReceiver to build and register the channel-event
     * receiver.
     */
    private EventBus eventManager;
    /**
     * Created and registered with the application context by registerNetworkReceiver.
     */
    private NetworkReceiver networkReceiver;

    /**
     * Carries traffic the other way. Local session descriptions, ICE candidates and candidate
     * removals raised by the connection manager are sent to the remote side through the signaling
     * manager. A connected ICE link becomes a user-video notification.
     */
    private ConnectionListener connectionListener = new ConnectionListener() {

        @Override
        public void onLocalDescription(final String userId, final SessionDescription description) {

            // Each forward is skipped when init has not yet created the signaling manager.
            if (getSignalManager() != null) {
                getSignalManager().sendSessionDescription(userId, description);
            }
        }

        @Override
        public void onIceCandidate(final String userId, final IceCandidate candidate) {

            if (getSignalManager() != null) {
                getSignalManager().sendIceCandidate(userId, candidate);
            }
        }

        @Override
        public void onIceDisconnected(final String userId) {

        }

        @Override
        public void onIceConnected(final String userId) {
            if (BlinkEngine.getInstance().getEventHandler() != null) {
                // These defaults are used when no user record exists: an empty name, type 1 and no
                // screen sharing.
                BlinkEngine.UserType userType = BlinkEngine.UserType.Blink_User_Normal;
                String userName = "";
                long type = 1;
                int screenSharing = 0;
                if (connectionManager != null && connectionManager.userInfos.get(userId) != null) {
                    UserInfo userInfo = connectionManager.userInfos.get(userId);
                    type = userInfo.getTalkType();
                    screenSharing = userInfo.getScreenSharingStatus();
                    userName = userInfo.getUserName();
                }
                if (type == BlinkEngine.UserType.Blink_User_Normal.getValue()) {
                    userType = BlinkEngine.UserType.Blink_User_Normal;
                } else if (type == BlinkEngine.UserType.Blink_User_Observer.getValue()) {
                    userType = BlinkEngine.UserType.Blink_User_Observer;
                } else if (type == BlinkEngine.UserType.Blink_User_Host.getValue()) {
                    userType = BlinkEngine.UserType.Blink_User_Host;
                }

                Logger.debug("ContentValues",
                        "receive media stream : onIceConnected:--->user:" + userId + "  talkType:"
                                + type + "   screenSharingStatus:"
                                + screenSharing + ",userName=" + userName);

                // Calls signalListener's own method rather than the handler. The notification
                // therefore goes through the same handler check and uiExecutor posting as a
                // signaled video-created event.
                if (signalListener != null) {
                    signalListener
                            .onNotifyUserVideoCreated(userId, userName, userType, type, screenSharing);
                }

            }


        }

        @Override
        public void onPeerConnectionClosed(final String channelId) {

        }

        @Override
        public void onPeerConnectionError(String userId, String errorReason) {

        }

        @Override
        public void onStreamInfoReady(String userId, final StreamInfo[] streamInfo) {

        }

        @Override
        public void onIceCandidatesRemoved(String userId, final IceCandidate[] candidates) {
            if (getSignalManager() != null) {
                getSignalManager().sendIceCandidateRemovals(userId, candidates);
            }
        }

    };


    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return instance;
    }

    // generate a uuid uniquely identify the device
    private void initUuid() {
        // Reads the stored device id and generates a new one only when none is stored or the
        // stored one is empty.
        String uuid = Preferences.getInstance().getString(uuidKey);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // Dashes are replaced with '0'. The id keeps the 36-character length of a standard
            // UUID string but contains only hex digits.
            uuid = uuid.replaceAll("-", "0");
            // The id is saved once, so later runs of init reuse it. It is not kept in a field
            // here; readers go through Preferences with uuidKey.
            Preferences.getInstance().putString(uuidKey, uuid);
        }
    }

    /**
     * Requires a non-null connectionManager, which the caller checks. It does nothing for users
     * without a record and otherwise rewrites the record with a new talk-type code.
     */
    private void updateTalkType(String userId, long talkType, long deviceType) {

        String userName = "";
        if (connectionManager.userInfos.containsKey(userId)) {
            UserInfo userInfo = connectionManager.userInfos.get(userId);
            long currentType = userInfo.getTalkType();

            userName = userInfo.getUserName();
            // A talkType of 1 opens the device and any other value closes it. For example, opening
            // the camera turns 0 into 1 and 3 into 2; opening the microphone turns 2 into 1 and 3
            // into 0.
            if (talkType == 1) {
                if (deviceType == 1) { //CAMERA
                    if (currentType == 0) {
                        currentType = 1;
                    }
                    // Each pair of tests is safe to run in sequence because no first test's result
                    // equals the second test's source value. In this case 0 becomes 1, and the
                    // next test only looks for 3.
                    if (currentType == 3) {
                        currentType = 2;
                    }
                } else if (deviceType == 2) { //MICROPHONE
                    if (currentType == 2) {
                        currentType = 1;
                    }
                    if (currentType == 3) {
                        currentType = 0;
                    }
                }
            } else {
                // Closing reverses the transitions: the camera turns 1 into 0 and 2 into 3, and
                // the microphone turns 1 into 2 and 0 into 3. Device codes other than 1 and 2
                // leave the type unchanged.
                if (deviceType == 1) { //CAMERA
                    //关闭
                    if (currentType == 1) {
                        currentType = 0;
                    }
                    if (currentType == 2) {
                        currentType = 3;
                    }
                } else if (deviceType == 2) { //MICROPHONE
                    if (currentType == 1) {
                        currentType = 2;
                    }
                    if (currentType == 0) {
                        currentType = 3;
                    }
                }
            }
            // The record is replaced with a new UserInfo rather than edited in place. It keeps the
            // same id and name and carries the updated type, even when the type did not change.
            UserInfo userInfo2 = new UserInfo(userId, userName, currentType, 0);
            connectionManager.userInfos.put(userId, userInfo2);
            Logger.info("update talkType for user:" + userId + "  to type:" + currentType
                    + ",userName=" + userName);
        }
    }

    private void initEventReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("event_join_channel");
        intentFilter.addAction("event_leave_channel");
        intentFilter.addAction("event_connection_failed");
        intentFilter.addAction("event_get_ewb");

        // Maps the four channel events to handler calls, comparing result codes as raw numbers.
        // Unlike signalListener, it calls the handlers directly instead of posting them to
        // uiExecutor.
        eventReceiver = eventManager.createReceiver(new EventBus.Listener() {
            @Override
            public void onEvent(String event, int code, Bundle extra) {
                if ("event_join_channel".equals(event)) {
                    // Code 1048579 reports state 5005 and may renegotiate; code 1048580 reports
                    // 5006. Any other join code produces nothing.
                    if (1048579 == code) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onConnectionStateChanged(5005);

                            if (connectionManager != null && getSignalManager() != null) {

                                // Renegotiation runs only when connections still exist and the
                                // signaling layer has flagged it as needed. The offer goes to the
                                // client keyed by the signaling manager's own user id, with flags
                                // true and 1.
                                if (connectionManager.hasConnections() && SignalTransferManager.needRenegotiation) {
                                    Logger.warn("ContentValues", "cretate offer...，join 重新协商SDP！");
                                    connectionManager
                                            .getClient(getSignalManager().getUserId()).createOffer(true, 1L);
                                    Logger.debug("ContentValues", "重新协商SDP");
                                }
                            }
                        }
                    } else if (1048580 == code) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onConnectionStateChanged(5006);
                        }
                    }
                } else if ("event_leave_channel".equals(event)) {
                    // Code 1048580 reports the leave as unsuccessful and 1048579 as successful;
                    // other codes send no callback.
                    if (1048580 == code) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onLeaveComplete(false);
                        }
                    } else if (1048579 == code) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            BlinkEngine.getInstance().getEventHandler().onLeaveComplete(true);
                        }
                    }
                    // Signaling is released after every leave event, whatever its code, including
                    // codes that produced no callback.
                    if (getSignalManager() != null) {
                        getSignalManager().release();
                    }
                } else if ("event_get_ewb".equals(event)) {
                    if (1048579 == code) {
                        if (BlinkEngine.getInstance().getEventHandler() != null) {
                            // On success the whiteboard URL is read from the bundle under "key".
                            BlinkEngine.getInstance().getEventHandler()
                                    .onWhiteBoardURL(extra.getString("key"));
                        }
                    } else if (BlinkEngine.getInstance().getEventHandler() != null) {
                        // Any code other than 1048579 reports an empty URL. A registered handler
                        // therefore gets exactly one URL callback per whiteboard event.
                        BlinkEngine.getInstance().getEventHandler().onWhiteBoardURL("");
                    }

                } else if ("event_connection_failed".equals(event)) {
                    if (BlinkEngine.getInstance().getEventHandler() != null) {
                        try {
                            // The cast unboxes an Integer. A missing bundle or value throws
                            // NullPointerException and a non-integer value throws
                            // ClassCastException; both are caught and printed, and no state
                            // callback is sent.
                            int errorCode = (int) extra.get("key");
                            BlinkEngine.getInstance().getEventHandler().onConnectionStateChanged(errorCode);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // This needs eventManager, which is why init builds the bus before calling
        // initEventReceiver.
        eventManager.registerReceiver(eventReceiver, intentFilter);
    }

    private void registerNetworkReceiver() {
        // Listens for the platform's connectivity-change broadcast on the stored application
        // context, so appContext must already be set.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        appContext.registerReceiver(networkReceiver, filter);
    }

    /**
     * The order matters. The context is stored first because registerNetworkReceiver uses it,
     * Preferences is initialized before initUuid reads it, and the bus is built before
     * initEventReceiver registers on it.
     */
    public void init(Context ctx) {
        appContext = ctx;
        // The signaling manager gets signalListener and the shared queue, so its events reach the
        // handlers above.
        signalManager = new SignalTransferManager(signalListener, uiExecutor);

        signalService = new SignalService();
        this.eventManager = new EventBus(ctx);
        Preferences.init(ctx);
        initUuid();
        initEventReceiver();
        registerNetworkReceiver();

    }

    /**
     * Static, so signalStartTask, which is itself static, can read and set signalService without
     * an instance.
     */
    private static SignalTransferManager signalManager;
    private static SignalService signalService;

    public SignalTransferManager getSignalManager() {
        return signalManager;
    }

    public SignalService getSignalService() {
        return signalService;
    }

    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    /**
     * Only the reference is dropped; nothing is closed here. Afterward, signal callbacks skip
     * connection work and onIceConnected falls back to its default user info.
     */
    public void releaseConnection() {
        connectionManager = null;

    }

    /**
     * Replaces any current manager. Both implementations share uiExecutor and report back through
     * connectionListener, so signaling works the same either way.
     */
    public ConnectionManager createConnectionManager() {
        if (Config.connectionVersion.startsWith("1")) {
            connectionManager = new ConnectionManagerV1(getContext(), uiExecutor,
                    connectionListener);
        } else {
            connectionManager = new ConnectionManagerLegacy(getContext(), uiExecutor,
                    connectionListener);
        }
        return connectionManager;
    }

    public EventBus getEventManager() {
        return eventManager;
    }

    public SignalListener getSignalListener() {
        return signalListener;
    }

    /**
     * Static task that starts signaling. It creates a SignalService first when init has not yet
     * made one, so it can run before init.
     */
    public static Runnable signalStartTask = new Runnable() {
        @Override
        public void run() {
            if (signalService == null) {
                signalService = new SignalService();
            }
            signalService.start();
        }
    };
}
