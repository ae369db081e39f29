/*
 * Copies text to the system clipboard and shows a toast. getInstance must run first, since copy
 * uses the clipboard manager it stores in a static field.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipDataUtils {

    private static ClipboardManager mClipboardManager;
    private static ClipData mClipData;

    public static ClipDataUtils getInstance(Context context) {
        mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return new ClipDataUtils();
    }

    public void copy(String inputContext) {
        // The label is fixed; only inputContext is the copied content.
        mClipData = ClipData.newPlainText("Simple test", inputContext);
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

}
