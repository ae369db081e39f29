/*
 * Builds and shows a Snackbar through one shared instance in steps: setParamater stores the anchor
 * view and texts, crateSnakeBar makes the Snackbar, setBackGround may recolor it, and showSnakeBar
 * displays it. The view and Snackbar stay as instance state between those calls and are dropped
 * when the view leaves its window.
 */
package app.yzb.com.yzb_hemei.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

public class SnackbarUtils {
    private View mView;
    private String Content;
    private boolean setAction;
    private String actionContent;
    private int duration;
    private ActionListen actionListen;

    private Snackbar snackbar;
    /**
     * The identity check makes detach events from an earlier anchor view, which still carries this
     * listener, leave the current view and snackbar alone.
     */
    private final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Drop the view and its snackbar once the view leaves the window.
            if (mView == v) {
                mView = null;
                snackbar = null;
            }
        }
    };
    private static SnackbarUtils snackbarUtilsl;
    public static SnackbarUtils getInstance(){
        if (snackbarUtilsl==null){
            snackbarUtilsl = new SnackbarUtils();
        }
        return snackbarUtilsl;
    }

    /**
     * 设置参数
     * @param view
     * @param Content
     * @param setAction  是否显示动作
     * @param actionContent  动作内容
     * @param duration  显示时长
     * @return
     */
    public SnackbarUtils setParamater(View view, String Content, boolean setAction, String actionContent, int duration){
        this.mView =view;
        if (view != null) {
            // Removing before adding keeps the listener registered once when the same view is
            // passed again.
            view.removeOnAttachStateChangeListener(detachListener);
            view.addOnAttachStateChangeListener(detachListener);
        }
        this.Content = Content;
        this.setAction =setAction;
        this.actionContent =actionContent;
        this.duration =duration;

        return snackbarUtilsl;
    }

    public SnackbarUtils crateSnakeBar(){
         // Needs setParamater first, since mView, Content and duration come from there.
         snackbar = Snackbar.make(mView, Content, duration);
        if(setAction){
            snackbar.setAction(actionContent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionListen is read at click time, so a listener set after the Snackbar is
                    // created still applies.
                    if (actionListen!=null){
                        actionListen.setOnActionList();
                    }
                }
            });
        }
        return snackbarUtilsl;
    }

    public SnackbarUtils showSnakeBar(){
        // Null when crateSnakeBar was never called or the anchor view has detached; then nothing
        // is shown.
        if (snackbar!=null){
            snackbar.show();
        }
        return snackbarUtilsl;
    }

    /**
     * 设置颜色
     * @return
     */
    public SnackbarUtils setBackGround(int bkColor, int tvColor, int btnColor){
        // Must follow crateSnakeBar, because it works on that Snackbar's own view to find the
        // message text and action button.
        View snackbarview=snackbar.getView();
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarview;
        snackbarview.setBackgroundColor(bkColor);
        TextView tv =snackbarview.findViewById(R.id.snackbar_text);
        tv.setTextColor(tvColor);
        Button btn =snackbarview.findViewById(R.id.snackbar_action);
        btn.setTextColor(btnColor);
        return snackbarUtilsl;
    }




    public void setActionListen(ActionListen actionListen){
        this.actionListen =actionListen;
    }

    public interface ActionListen{
        void setOnActionList();
    }
}
