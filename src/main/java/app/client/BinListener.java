/*
 * Callbacks for signalling events: user updates, packet batches, errors, status changes and
 * connect or disconnect. Each is tagged with a numeric id.
 */
package app.client;

import com.bailingcloud.bailingvideo.engine.binstack.bintransaction.binmessage.BinBody;

import java.util.ArrayList;

/**
 * 信令消息到监听器回调接口
 */
public interface BinListener {
    void onUserUpdate(long id, String userId, String extra, long type);

    void onPackets(int type, long from, long to, ArrayList<BinBody> packets);

    void onError(long id, long code, String message);

    void onStatus(long id, String status, long code);

    void onConnected(long id);

    void onDisconnected(long id);
}
