/*
 * Index entry for one subscriber class with no parent entry, resolving its listed method
 * descriptions to SubscriberMethod objects on each request.
 */
package eventbus.index;

import org.greenrobot.eventbus.SubscriberMethod;

public class SubscriberIndexInfo extends AbstractSubscriberInfo {
    private final SubscriberMethodInfo[] methodInfos;

    public SubscriberIndexInfo(Class subscriberClass, boolean sticky, SubscriberMethodInfo[] methodInfos) {
        super(subscriberClass, null, sticky);
        this.methodInfos = methodInfos;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        // Builds a new array on every call, with one reflective lookup per entry; an empty
        // methodInfos gives an empty array.
        int length = methodInfos.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];
        for(int i = 0; i < length; i++) {
            SubscriberMethodInfo info = methodInfos[i];
            methods[i] = createSubscriberMethod(info.name, info.eventType, info.threadMode, info.priority, info.sticky);
        }

        return methods;
    }
}
