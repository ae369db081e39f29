/*
 * Configures and shows a tip dialog with two choice buttons, an optional title and an optional
 * bottom text row. init creates a fresh builder and keeps it, with the context and fragment
 * manager, in static fields. The setters fill instance fields and return that stored builder, and
 * show binds the fields to the views of tip_dialog_layout when they are converted. Taps on the
 * buttons and the bottom row go to the registered listeners together with the dialog, so the
 * caller decides what to do with it.
 */
package app.yzb.com.yzb_hemei.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.BaseNiceDialog;
import app.yzb.com.yzb_hemei.widget.NiceDialog;
import app.yzb.com.yzb_hemei.widget.ViewConvertListener;
import app.yzb.com.yzb_hemei.widget.ViewHolder;

import com.zhy.autolayout.AutoLinearLayout;

public class TipDialogUtils {
    private String title;
    private String leftContest;
    private String rightContest;
    private String contest;
    /**
     * These two hold drawable resource ids applied with setBackgroundResource, not color values.
     */
    private int leftBkColor =R.drawable.shape_dialog_left;
    private int rightBkColor =R.drawable.shape_dialog_right;
    private tipDialogListen dialogListen;
    private boolean isShowTitle=true;
    private boolean isShowChoiceBtn =true;
    /**
     * By default the title and choice buttons show and the bottom row is hidden.
     */
    private boolean isShowBottom =false;
    private String bottomText ="确定";
    /**
     * 0x00000000 means "not set": show applies this color only when it differs, so otherwise the
     * layout's own text color stays, and a fully transparent color can't be chosen.
     */
    private int bottomTextColor=0x00000000;
    private int leftTextColor =Color.parseColor("#000000");
    private int rightTextColor =Color.parseColor("#FFFFFF");
    private static FragmentManager mManager;
    private static Context mContest;
    private static TipDialogUtils tipDialogUtils;
    private bottomCheckListen bottomCheckListen;
    /**
     * Each call replaces the static builder, and every setter returns that static field rather
     * than this, so a chain started before a later init goes on with the newer builder.
     */
    public static TipDialogUtils init(Context context, FragmentManager manager){
        mContest=context;
        mManager =manager;
        tipDialogUtils = new TipDialogUtils();
        return tipDialogUtils;
    }

    /**
     * With isShowTitle false the title view is hidden, but its text is still set.
     */
    public TipDialogUtils setTitle(String title,boolean isShowTitle){
        this.title =title;
        this.isShowTitle=isShowTitle;
        return tipDialogUtils;
    }
    public TipDialogUtils setBottomtest(String bottomtest){
        bottomText = bottomtest;
        return tipDialogUtils;
    }
    public TipDialogUtils setBottomTextColor(int bottomTextColor){
        this.bottomTextColor = bottomTextColor;
        return tipDialogUtils;
    }
    public TipDialogUtils setLeftContest(String leftContest){
        this.leftContest =leftContest;
        return tipDialogUtils;
    }
    public TipDialogUtils setContest(String contest){
        this.contest =contest;
        return tipDialogUtils;
    }
    public TipDialogUtils setShowChoiceBtn(boolean show){
        isShowChoiceBtn=show;
        return tipDialogUtils;
    }

    public TipDialogUtils setShowBottom(boolean show){
        isShowBottom=show;
        return tipDialogUtils;
    }
    public TipDialogUtils setRightContest(String rightContest){
        this.rightContest =rightContest;
        return tipDialogUtils;
    }
    public TipDialogUtils setLeftBkColor(int drawable){
        leftBkColor =drawable;
        return tipDialogUtils;
    }
    public TipDialogUtils setRightBkColor(int drawable){
        rightBkColor =drawable;
        return tipDialogUtils;
    }
    public TipDialogUtils setLeftTextColor(int leftColor){
        leftTextColor =leftColor;
        return tipDialogUtils;
    }
    public TipDialogUtils setRightTextColor(int RightColor){
        rightTextColor =RightColor;
        return tipDialogUtils;
    }

    /**
     * Builds the dialog with the NiceDialog builder and shows it through the fragment manager
     * given to init.
     */
    public void show(boolean Cancelable){
        final BaseNiceDialog dialog = NiceDialog.init()
                .setLayoutId(R.layout.tip_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle =holder.getView(R.id.tvTitle);
                        TextView tvContest=holder.getView(R.id.tvContest);
                        Button btnLeft =holder.getView(R.id.btnLeft);
                        Button btnRight=holder.getView(R.id.btnRight);
                        TextView tvBottom =holder.getView(R.id.tvBottom);
                        tvBottom.setText(bottomText);
                        btnLeft.setBackgroundResource(leftBkColor);
                        btnRight.setBackgroundResource(rightBkColor);
                        btnLeft.setTextColor(leftTextColor);
                        btnRight.setTextColor(rightTextColor);
                        if(bottomTextColor!=0x00000000) {
                            tvBottom.setTextColor(bottomTextColor);
                        }

                        AutoLinearLayout layoutBottom =  holder.getView(R.id.layoutBottom);
                        AutoLinearLayout layoutBtn =  holder.getView(R.id.layoutChoiceBtn);
                        // The bottom row and the choice-button row are toggled on their own, so
                        // both, one or neither can be visible.
                        if (isShowBottom){
                            layoutBottom.setVisibility(View.VISIBLE);
                        }else{
                            layoutBottom.setVisibility(View.GONE);
                        }

                        if (isShowChoiceBtn){
                            layoutBtn.setVisibility(View.VISIBLE);
                        }else{
                            layoutBtn.setVisibility(View.GONE);
                        }
                        tvTitle.setText(title);
                        tvContest.setText(contest);
                        if (isShowTitle){
                            tvTitle.setVisibility(View.VISIBLE);
                        }else{
                            tvTitle.setVisibility(View.GONE);
                        }

                        btnLeft.setText(leftContest);
                        btnRight.setText(rightContest);

                        // The click handlers look up dialogListen and bottomCheckListen when
                        // tapped, so listeners set on the builder after show still take effect;
                        // with no listener a tap does nothing here.
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialogListen!=null){
                                    // The dialog is passed on so the listener can dismiss it or
                                    // leave it open.
                                    dialogListen.btnLeft(dialog);
                                }
                            }
                        });
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialogListen!=null){
                                    dialogListen.btnRight(dialog);
                                }
                            }
                        });

                        // The bottom row has its own listener type, set through setBottomListen,
                        // apart from the two buttons.
                        tvBottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (bottomCheckListen!=null){
                                    bottomCheckListen.bottomListen(dialog);
                                }
                            }
                        });
                    }
                })
                .setWidth(2)
                .setShowBottom(false)
                .show(mManager);

        if (Cancelable){
            dialog.setCancelable(false);
            dialog.setOutCancel(false);
        }
    }

    public TipDialogUtils setTipDialogListen(tipDialogListen dialogListen){
        this.dialogListen =dialogListen;
        return tipDialogUtils;
    }
    public TipDialogUtils setBottomListen(bottomCheckListen bottomCheck){
        bottomCheckListen=bottomCheck;
        return tipDialogUtils;
    }

    /**
     * Callbacks for the left and right buttons; each gets the shown dialog.
     */
    public interface tipDialogListen{
        void btnLeft(BaseNiceDialog dialog);
        void btnRight(BaseNiceDialog dialog);
    }

    public interface bottomCheckListen{
        void bottomListen(BaseNiceDialog dialog);
    }
}
