/*
 * Activity that acts as a CommonPopupWindow.ViewInterface. It has one method for each popup
 * position, each taking the view to place the popup against, and a getChildView callback that
 * receives a view together with its layout id.
 */
package com.base.library.activity;

import android.app.Activity;
import android.view.View;

import com.base.library.weight.CommonPopupWindow;

/**
 * 自定义popupwindow 的实现
 */
public class PopupWindowActivity extends Activity implements CommonPopupWindow.ViewInterface {
    private CommonPopupWindow popupWindow;

    public void showUpPop(View aboveView) {
    }

    public void showDownPop(View blowView) {
    }

    public void showLeftPop(View leftView) {
    }

    public void showRightPop(View rightView) {
    }

    public void showAll(View centreView) {
    }

    public void showReminder(View promptMessage) {
    }

    /**
     * 重写加载view
     */
    @Override
    public void getChildView(View view, int layoutResId) {

    }
}
