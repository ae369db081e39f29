package jiguang.chat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the JChat module's error reporter (the chat module can't be had): shows a short
 * toast for a failed chat response code, using the codes of the JMessageClient stand-in.
 */
public class HandleResponseCode {

    /** flag is accepted and ignored: every caller passes false. Call on the main thread. */
    public static void onHandle(Context context, int code, boolean flag) {
        String message;
        switch (code) {
            case 898001:
                message = "用户名已存在";
                break;
            case 898002:
            case 801003:
                message = "用户不存在";
                break;
            case 801004:
                message = "密码错误";
                break;
            case 800001:
                message = "未登录";
                break;
            case 800002:
                message = "文件不存在";
                break;
            default:
                message = "操作失败: " + code;
                break;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
