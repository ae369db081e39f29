package cn.jpush.im.android.eventbus;

/**
 * Stand-in for the event bus bundled with JMessage (the chat module can't be had): the app only
 * posts on it and nothing subscribes through it, so a posted event is dropped.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
    }
}
