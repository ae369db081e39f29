/*
 * Runs the Lollipop-and-later show and hide transitions of a toolbar that grows out of a floating
 * action button. show starts four animations together: the fab slides along a path toward the
 * toolbar's row and rises in Z, while the toolbar is circularly revealed from its right edge and
 * raised above the fab. hide plays the reverse, collapsing the toolbar first and moving the fab
 * back afterwards, then notifies the animation listener. createPath builds both fab paths and
 * keeps the vertical fab-to-toolbar gap in mFabDiff between calls.
 */
package com.github.rubensousa.floatingtoolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

class FloatingAnimatorLollipopImpl extends FloatingAnimator {

    /**
     * Vertical gap from fab to toolbar, measured on the first show and reused by later paths; a
     * measured gap of 0 looks unset, so it is then measured again each time.
     */
    private float mFabDiff;

    FloatingAnimatorLollipopImpl(FloatingToolbar floatingToolbar) {
        super(floatingToolbar);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void show() {
        super.show();

        // Moves fab to the center
        ObjectAnimator animator = ObjectAnimator.ofFloat(getFab(),
                View.X,
                View.Y,
                createPath(true));

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Every duration and start delay adds getDelay(), so all parts shift together. With a
        // delay of 0 the fab moves and rises over 0–200 ms and the toolbar reveal runs 50–350 ms.
        animator.setDuration(200 + getDelay());
        animator.start();

        // Elevate fab
        animator = ObjectAnimator.ofFloat(getFab(),
                View.TRANSLATION_Z,
                getFloatingToolbar().getContext().getResources().getDimension(R.dimen.floatingtoolbar_translationz));

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200 + getDelay());
        animator.start();

        // Shows the toolbar starting with the right of the fab and ending on the left
        int cx = getFloatingToolbar().getWidth();
        // The reveal is centred on the toolbar's right edge at mid-height. Example: a 400x56
        // toolbar gives centre (400, 28) and an end radius of hypot(400, 28) ≈ 401.
        int cy = getFloatingToolbar().getHeight() / 2;
        Animator toolbarReveal = ViewAnimationUtils.createCircularReveal(
                getFloatingToolbar(),
                cx, cy,
                getFab().getWidth() / 2f,
                (float) Math.hypot(cx, cy));

        toolbarReveal.setDuration(300 + getDelay());
        toolbarReveal.setTarget(this);
        toolbarReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The swap happens as the reveal starts, so the toolbar is visible before its clip
                // grows, and the fab disappears while its slide is still running.
                getFab().setVisibility(View.INVISIBLE);
                getFloatingToolbar().setVisibility(View.VISIBLE);
            }
        });
        toolbarReveal.setInterpolator(new AccelerateInterpolator());
        toolbarReveal.setStartDelay(50 + getDelay());
        toolbarReveal.start();

        // Move the toolbar to the front, else the fab will be drawn over it
        animator = ObjectAnimator.ofFloat(getFloatingToolbar(),
                View.TRANSLATION_Z,
                getFloatingToolbar().getContext().getResources().getDimension(R.dimen.floatingtoolbar_translationz));

        animator.setDuration(300 + getDelay());
        animator.setStartDelay(50 + getDelay());
        animator.start();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void hide() {
        super.hide();

        // Moves fab to it's original position
        ObjectAnimator animator = ObjectAnimator.ofFloat(getFab(), View.X, View.Y, createPath(false));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200 + getDelay());
        // Starts after the toolbar collapse (150–350 ms at delay 0) is nearly done, so with delay
        // 0 the fab moves from 300 to 500 ms.
        animator.setStartDelay(300 + getDelay());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getAppBar() != null && getFab().getY() != getFab().getTop()) {
                    // Put the fab back at its top and fade it in again
                    getFab().setAlpha(0);
                    getFab().setY(getFab().getTop());
                    getFab().animate().alpha(1).setDuration(200)
                            .setInterpolator(new AccelerateDecelerateInterpolator()).start();
                }
                // Together with the fab lowering, this animation ends last of the hide set, so the
                // listener hears of completion only once the fab is back.
                getAnimationListener().onAnimationFinished();
            }
        });
        animator.start();

        // Lower the fab
        animator = ObjectAnimator.ofFloat(getFab(), View.TRANSLATION_Z, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(200 + getDelay());
        animator.setStartDelay(300 + getDelay());
        animator.start();

        // Hides the toolbar and returns to the fab
        int cx = getFloatingToolbar().getWidth();
        int cy = getFloatingToolbar().getHeight() / 2;
        // The collapse is centred a quarter of the way in from the left at mid-height and shrinks
        // from the full diagonal to half the fab width; a 400x56 toolbar collapses around (100,
        // 28).
        Animator toolbarReveal = ViewAnimationUtils.createCircularReveal(
                getFloatingToolbar(),
                cx / 4,
                cy,
                (float) Math.hypot(cx, cy),
                getFab().getWidth() / 2f);
        toolbarReveal.setTarget(this);
        toolbarReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility flips back only when the collapse finishes, so the toolbar stays
                // drawn for the whole shrink.
                getFloatingToolbar().setVisibility(View.INVISIBLE);
                getFab().setVisibility(View.VISIBLE);
                if (getFab().getTranslationY() < 0) {
                    // Fab is still shifted up: hide it and prepare a fade-in
                    getFab().setAlpha(0);
                    getFab().animate()
                            .alpha(1)
                            .setDuration(2);
                }
            }
        });
        toolbarReveal.setDuration(200 + getDelay());
        toolbarReveal.setInterpolator(new AccelerateInterpolator());
        toolbarReveal.setStartDelay(150 + getDelay());
        toolbarReveal.start();

        animator = ObjectAnimator.ofFloat(getFloatingToolbar(), View.TRANSLATION_Z, 0);
        animator.setDuration(200 + getDelay());
        animator.setStartDelay(150 + getDelay());
        animator.start();
    }

    private Path createPath(boolean isShowing) {
        float fabOriginalX = getFab().getLeft();
        float fabOriginalY;

        float toolbarY = getFloatingToolbar().getY();

        if (isShowing) {
            // Show animation
            mFabDiff = mFabDiff == 0 ? getFloatingToolbar().getY() - getFab().getY() : mFabDiff;
            fabOriginalY = getFab().getTop() + mFabDiff;
        } else {
            // Hide animation

            float fabTranslationY = getFab().getTranslationY();
            // With the fab translated up by 50, a gap of 100 and top 900, the end y is 750;
            // without upward translation the path ends at the fab's layout top.
            if (fabTranslationY < 0) {
                // Account for the fab's upward translation
                fabOriginalY = getFab().getTop() + fabTranslationY - mFabDiff;
            } else {
                fabOriginalY = getFab().getTop();
            }

        }

        // When the fab need not move sideways the path is a straight vertical line from its
        // current position.
        if (!shouldMoveFabX()) {
            Path path = new Path();
            path.moveTo(getFab().getX(), getFab().getY());
            path.lineTo(getFab().getX(), fabOriginalY);
            return path;
        }

        float toolbarX;

        if (isShowing) {
            // A fab whose left edge lies past the root's horizontal middle counts as right-side
            // and slides left by one fab width, otherwise right. Example: root 1080 wide, fab left
            // 900 and width 160 end at x 740.
            if (fabOriginalX > getRootView().getWidth() / 2f) {
                // It's on the right
                toolbarX = fabOriginalX + -getFab().getWidth();
            } else {
                // It's on the left
                toolbarX = fabOriginalX + getFab().getWidth();
            }
        } else {
            // Hiding
            toolbarX = fabOriginalX;
        }

        float controlX;
        // The control point sits a quarter fab width inward at the toolbar's y, bending the curve
        // toward the toolbar row; in the same example it is at x 860.
        if (fabOriginalX > getRootView().getWidth() / 2f) {
            // It's on the right
            controlX = fabOriginalX - getFab().getWidth() / 4f;
        } else {
            // It's on the left
            controlX = fabOriginalX + getFab().getWidth() / 4f;
        }

        Path path = new Path();
        path.moveTo(getFab().getX(), getFab().getY());
        path.quadTo(
                controlX,
                toolbarY,
                toolbarX,
                fabOriginalY);
        return path;
    }

}
