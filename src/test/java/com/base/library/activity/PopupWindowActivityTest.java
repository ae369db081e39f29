/*
 * Opens PopupWindowActivity through an intent and builds a CommonPopupWindow on it from a layout
 * resource. Before create returns, the builder passes the inflated view and its layout id to the
 * listener, which edits the view and keeps it. The test then checks that the shown popup uses that
 * same view as its content.
 */
package com.base.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.Screens;

import com.base.library.weight.CommonPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PopupWindowActivity, which nothing opens: Android can open it and it shows; a CommonPopupWindow
 * built on it hands its inflated layout to the caller and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowActivityTest {

    @Test
    public void opensAndShowsAPopup() {
        PopupWindowActivity activity = (PopupWindowActivity) Screens.open(
                new Intent(RuntimeEnvironment.getApplication(), PopupWindowActivity.class));
        assertTrue(activity.getWindow().getDecorView().isShown());

        View[] built = new View[1];
        CommonPopupWindow popup = new CommonPopupWindow.Builder(activity)
                .setView(R.layout.item_search)
                .setViewOnclickListener((view, layoutResId) -> {
                    // The listener receives the same layout id that was given to setView.
                    assertEquals(R.layout.item_search, layoutResId);
                    ((TextView) view.findViewById(R.id.item_search_txt1)).setText("宽窄巷子");
                    built[0] = view;
                })
                .create();
        // The decor view supplies the window the popup attaches to, and CENTER with zero offsets
        // places the popup in its middle.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        assertTrue(popup.isShowing());
        assertEquals(built[0], popup.getContentView());
    }
}
