package evdaren.xiangbaoche.com.data.event;

/**
 * An event posted on the EventBus: its type and, for some types, a value.
 */
public class EventAction {
    public EventType type;
    public Object data;

    public EventAction(EventType type) {
        this.type = type;
    }

    public EventAction(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EventType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
