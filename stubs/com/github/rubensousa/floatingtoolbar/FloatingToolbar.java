package com.github.rubensousa.floatingtoolbar;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for FloatingToolbar (the library isn't served): a bar, hidden at first, that holds one
 * custom view. A tap on the attached fab shows it: the fab moves over and the bar opens out of it
 * (FloatingAnimatorLollipopImpl); hide() runs that backwards. A show asked for while a hide is
 * still putting the fab back is ignored.
 */
public class FloatingToolbar extends FrameLayout {

    private final FloatingAnimator animator;
    private FloatingActionButton fab;
    private boolean showing;
    private boolean hiding;

    public FloatingToolbar(Context context) {
        this(context, null);
    }

    public FloatingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
        animator = new FloatingAnimatorLollipopImpl(this);
        animator.setAnimationListener(new FloatingAnimator.FloatingAnimatorListener() {
            @Override
            public void onAnimationFinished() {
                hiding = false;
            }
        });
    }

    public void setCustomView(View view) {
        removeAllViews();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void attachFab(FloatingActionButton fab) {
        this.fab = fab;
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    public void show() {
        if (fab == null || showing || hiding) {
            return;
        }
        showing = true;
        animator.show();
    }

    public void hide() {
        if (fab == null || !showing) {
            return;
        }
        showing = false;
        hiding = true;
        animator.hide();
    }

    public boolean isShowing() {
        return showing;
    }

    FloatingActionButton getFab() {
        return fab;
    }
}
