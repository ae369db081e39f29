package cn.jpush.im.api;

/**
 * Stand-in for JMessage's basic callback (the chat server can't be had): JMessageClient answers
 * with a response code (0 on success) and a short message, on the main thread.
 */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
