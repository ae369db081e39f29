package com.github.rubensousa.floatingtoolbar;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for FloatingToolbar's animator base (the library isn't served): what a show or hide
 * animation needs to know about the toolbar, its fab, the view that holds the fab and the app bar
 * beside it. FloatingAnimatorLollipopImpl runs the animations themselves.
 */
abstract class FloatingAnimator {

    /** Told when a hide has put the fab back. */
    interface FloatingAnimatorListener {
        void onAnimationFinished();
    }

    private final FloatingToolbar floatingToolbar;
    private FloatingAnimatorListener animationListener;

    FloatingAnimator(FloatingToolbar floatingToolbar) {
        this.floatingToolbar = floatingToolbar;
    }

    void setAnimationListener(FloatingAnimatorListener listener) {
        this.animationListener = listener;
    }

    /** Stops a fade of the fab left over from an earlier hide before the new animations start. */
    public void show() {
        getFab().animate().cancel();
        getFab().setAlpha(1f);
    }

    public void hide() {
        getFab().animate().cancel();
    }

    FloatingToolbar getFloatingToolbar() {
        return floatingToolbar;
    }

    FloatingActionButton getFab() {
        return floatingToolbar.getFab();
    }

    FloatingAnimatorListener getAnimationListener() {
        return animationListener;
    }

    /** Extra time added to every duration and delay: none. */
    long getDelay() {
        return 0;
    }

    /** The view the fab is laid out in. */
    View getRootView() {
        return (View) getFab().getParent();
    }

    /** The app bar laid out beside the fab, which moves the fab as it scrolls, if there is one. */
    AppBarLayout getAppBar() {
        ViewGroup parent = (ViewGroup) getFab().getParent();
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof AppBarLayout) {
                return (AppBarLayout) parent.getChildAt(i);
            }
        }
        return null;
    }

    /** A fab in the horizontal middle moves only up and down; any other moves sideways too. */
    boolean shouldMoveFabX() {
        float fabCentre = getFab().getLeft() + getFab().getWidth() / 2f;
        return Math.abs(fabCentre - getRootView().getWidth() / 2f) > getFab().getWidth() / 2f;
    }
}
