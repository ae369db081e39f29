/*
 * Checks that a BaseFragment subclass swaps the view it names as its loading target for a loading
 * or no-data view, and swaps it back. A minimal fragment builds a frame holding one text and is
 * added to a plain activity. The test reads the visible texts after each show call.
 */
package com.base.library.Fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A BaseFragment swaps its content for the loading or no-data view and back. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** A fragment showing one text, as a screen part built on BaseFragment would. */
    public static class ListFragment extends BaseFragment {
        /**
         * Set in onCreateView and returned as the loading target, so it stays null until the view
         * is created.
         */
        private TextView content;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(getContext());
            content = new TextView(getContext());
            content.setText("客户列表");
            root.addView(content);
            return root;
        }

        @Override
        protected View getLoadingTargeView() {
            return content;
        }
    }

    @Test
    public void showsLoadingAndNoDataInPlaceOfItsContent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListFragment fragment = new ListFragment();
        // commitNow runs onCreateView before the next line, so content exists when showLoadingView
        // is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.showLoadingView(true, "加载中...");
        assertEquals(Collections.singletonList("加载中..."), Screens.texts(activity));
        // Passing false with a null message hides the loading view and brings back the original
        // text.
        fragment.showLoadingView(false, null);
        assertEquals(Collections.singletonList("客户列表"), Screens.texts(activity));
        fragment.showNoDataView(true, "暂无数据", null, 0);
        assertEquals(Collections.singletonList("暂无数据"), Screens.texts(activity));
    }
}
