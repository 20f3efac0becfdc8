/*
 * Base for subscriber index entries: it holds the subscriber class, an optional class of the
 * parent entry and a flag, and turns a method name plus event type into an EventBus
 * SubscriberMethod by reflection. Subclasses build their method lists through
 * createSubscriberMethod or the findSubscriberMethod shortcuts.
 */
package eventbus.index;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractSubscriberInfo implements SubscriberInfo {
    private final Class subscriberClass;
    private final Class<? extends SubscriberInfo> superClass;
    private final boolean sticky;

    protected AbstractSubscriberInfo(Class subscriberClass, Class<? extends SubscriberInfo> superClass, boolean sticky) {
        this.subscriberClass = subscriberClass;
        this.superClass = superClass;
        this.sticky = sticky;
    }

    @Override
    public Class getSubscriberClass() {
        return subscriberClass;
    }

    /**
     * Shortcut with POSTING thread mode, priority 0 and not sticky.
     */
    protected SubscriberMethod findSubscriberMethod(String methodName, Class<?> eventType) {
        return createSubscriberMethod(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    protected SubscriberMethod findSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return createSubscriberMethod(methodName, eventType, threadMode, 0, false);
    }

    protected SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType,
                                                      ThreadMode threadMode, int priority, boolean sticky) {
        try {
            // Only methods declared on subscriberClass itself are found, not inherited ones, and
            // the single parameter must be exactly eventType.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);

            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            // A missing method surfaces as an EventBusException wrapping the lookup failure.
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo() {
        if(superClass == null) {
            return null;
        } else {
            try {
                // Builds a fresh parent entry on each call; superClass needs an accessible no-arg
                // constructor, and otherwise the failure is rethrown as a RuntimeException.
                return superClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public boolean shouldCheckSuperclass() {
        // The constructor's third argument doubles as this answer.
        return sticky;
    }
}
