/*
 * Stand-in for the Blink SDK's channel-management events interface, as ChannelManageBroker calls
 * it.
 */
package com.bailingcloud.bailingvideo.engine.signal;

public interface ChannelEventListener {

    void onRoleChangeResult(long index, int code);

    void onInviteUrlResult(int code, String url);

    void onApplyResult(long index, int code);

    void onManageActionResult(long index, String to, long type, int code);

    void onRoleChange(String from, String managedUserId, long index);

    void onApply(String from, long index);

    void onManageAction(String from, String managedUserId, long index, long type);

    void onChannelAnswer(String from, String serverData, long index, long type, long status);
}
