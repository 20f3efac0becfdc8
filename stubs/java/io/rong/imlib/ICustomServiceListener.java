package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.CSGroupItem;
import io.rong.imlib.model.CustomServiceMode;

/**
 * Stand-in for the RongCloud IM SDK, which cannot be had here: hears how starting a
 * customer-service chat went. The stand-in calls only onSuccess or onError; its service has human
 * agents only, no groups and no evaluations, so the other methods are never called.
 */
public interface ICustomServiceListener {
    void onSuccess(CustomServiceConfig config);

    void onError(int code, String message);

    void onModeChanged(CustomServiceMode mode);

    void onQuit(String message);

    void onSelectGroup(List<CSGroupItem> groups);

    void onPullEvaluation(String dialogId);
}
