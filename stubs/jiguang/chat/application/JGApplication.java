package jiguang.chat.application;

import android.app.Application;

import jiguang.chat.utils.SharePreferenceManager;

/**
 * Stand-in for the JChat module's application class (the chat module can't be had): the app's
 * Application extends it. It keeps the module's flag for whether the last chat step was a
 * registration (1) or a login, and on create gives the module's cached settings their store.
 */
public class JGApplication extends Application {

    public static int registerOrLogin = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        SharePreferenceManager.init(this, "jchat_stand_in");
    }
}
