package com.base.library.Event;

/**
 * An event posted on EventBus: a code that says what happened, and the data that goes with it.
 */
public class EventCenter<T> {

    private final int eventCode;
    private T eventData;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventCenter(int eventCode, T eventData) {
        this.eventCode = eventCode;
        this.eventData = eventData;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getEventData() {
        return eventData;
    }
}
