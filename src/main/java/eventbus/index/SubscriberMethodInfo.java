/*
 * Plain description of one subscriber method (name, event type, thread mode, priority, sticky)
 * that SubscriberIndexInfo turns into a SubscriberMethod.
 */
package eventbus.index;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethodInfo {
    /**
     * The fields are package-private so that SubscriberIndexInfo, in the same package, reads them
     * directly.
     */
    final String name;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;

    public SubscriberMethodInfo(String name, Class<?> eventType) {
        // Defaults: POSTING, priority 0, not sticky.
        this(name, eventType, ThreadMode.POSTING, 0, false);
    }

    public SubscriberMethodInfo(String name, Class<?> eventType, ThreadMode threadMode) {
        this(name, eventType, threadMode, 0, false);
    }

    public SubscriberMethodInfo(String name, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.name = name;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }
}
