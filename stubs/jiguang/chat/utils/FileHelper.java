package jiguang.chat.utils;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the JChat module's file paths (the chat module can't be had): where a user's avatar
 * would be kept on external storage. It only names the path; it makes no file.
 */
public class FileHelper {

    public static String getUserAvatarPath(String userName) {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "chat" + File.separator + "avatar" + File.separator + userName + ".png";
    }
}
