/*
 * Shows a small message dialog with a half-transparent background and closes it by itself one
 * second later. The text is put into the layout when the view is converted, and a delayed task
 * dismisses the dialog.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * 自动消失弹框 1s
 */

public class SelfDimissDialogUtils {
    public static void showDimissDialog(Context mContext, FragmentManager fragmentManager,String text){
        final BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.self_dimiss_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        AutoLinearLayout layout =holder.getView(R.id.layout);
                        // mutate() gives this view its own drawable state, so the alpha of 150 out
                        // of 255 (about 59% opaque) does not reach other views that share the same
                        // background.
                        layout.getBackground().mutate().setAlpha(150);
                        TextView tvContext =holder.getView(R.id.tvContest);
                        tvContext.setText(text);
                    }
                })
                .setShowBottom(false)
                .show(fragmentManager);
        dialog.setDimAmount(0);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread; the runnable fires after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        },1000);
    }
}
