package jiguang.chat.application;

import android.app.Application;

/**
 * Stand-in for the JChat module's application class (the chat module can't be had): the app's
 * Application extends it. It keeps the module's flag for whether the last chat step was a
 * registration (1) or a login.
 */
public class JGApplication extends Application {

    public static int registerOrLogin = 1;
}
