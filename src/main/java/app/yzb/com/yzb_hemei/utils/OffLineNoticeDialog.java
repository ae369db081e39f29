/*
 * Shows an offline notice with a quit button and a re-login button, at most one at a time. The
 * static isShow flag blocks new dialogs until a button handler resets it. Both buttons call
 * ActivityCollector.finishAll, store isLogin false in the loginType store and clear
 * APP.accountResult; the right button also opens NewLoginActivity.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import app.yzb.com.yzb_hemei.APP;
import app.yzb.com.yzb_hemei.activity.NewLoginActivity;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;

import com.base.library.util.ActivityCollector;

public class OffLineNoticeDialog {

    /**
     * Shared by all callers; only the two button handlers reset it, so a dismissal that skips both
     * leaves it true.
     */
    public static boolean isShow = false;

    /**
     * Returns nothing; it builds and shows the dialog through TipDialogUtils only when isShow is
     * false.
     */
    public static void getInstance(final Context context, FragmentManager fragmentManager) {
        if (!isShow) {
            TipDialogUtils.init(context, fragmentManager).setTitle("下线通知", true)//设置标题
                    .setContest(CommentUtils.OffLineTip)//设置内容
                    .setLeftContest("退出")//设置左按钮内容
                    .setRightContest("重新登录")//设置右按钮内容
                    .setTipDialogListen(new TipDialogUtils.tipDialogListen() {
                        @Override
                        public void btnLeft(BaseNiceDialog baseNiceDialog) {
                            ActivityCollector.finishAll();
                            // The loginType store is selected with init before put writes isLogin
                            // false to it.
                            SharedUtils.init(context, "loginType");
                            SharedUtils.put("isLogin", false);
                            APP.accountResult = null;
                            baseNiceDialog.dismiss();
                            isShow = false;
                        }

                        @Override
                        public void btnRight(BaseNiceDialog baseNiceDialog) {
                            ActivityCollector.finishAll();
                            SharedUtils.init(context, "loginType");
                            SharedUtils.put("isLogin", false);
                            APP.accountResult = null;
                            // Unlike the left button, this one opens NewLoginActivity after
                            // clearing login state and before dismissing.
                            BaseUtils.with(context).into(NewLoginActivity.class);
                            baseNiceDialog.dismiss();
                            isShow = false;
                        }
                    }).show(true);
            // Set after show(true); until a button handler resets it, later calls return without
            // showing anything.
            isShow = true;
        }
    }
}
