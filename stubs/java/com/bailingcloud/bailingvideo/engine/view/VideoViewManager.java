/*
 * Stand-in for the Blink SDK's video view manager (no video here): it keeps the ids of the users
 * whose views it was told to remove.
 */
package com.bailingcloud.bailingvideo.engine.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoViewManager {

    private static final VideoViewManager instance = new VideoViewManager();

    public final List<String> removed = new CopyOnWriteArrayList<>();

    public static VideoViewManager getInstance() {
        return instance;
    }

    public void removeView(String userId) {
        removed.add(userId);
    }
}
