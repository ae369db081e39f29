package jiguang.chat.utils;

/** Stand-in for the JChat module's background runner (the chat module can't be had). */
public class ThreadUtil {

    public static void runInThread(Runnable task) {
        new Thread(task).start();
    }
}
