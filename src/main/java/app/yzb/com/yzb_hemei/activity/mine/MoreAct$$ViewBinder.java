/*
 * Connects MoreAct's view fields to the views of its layout and wires up its click handling. bind
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on the target. For seven of those views it also installs a listener that forwards taps to
 * target.onViewClicked. unbind sets the same 21 fields back to null, so after it runs, every field
 * it lists reads null.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * One instance serves MoreAct or any subclass of it; it holds no state of its own, so everything
 * goes through the target and Finder passed in.
 */
public class MoreAct$$ViewBinder<T extends MoreAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup, and each listener is attached to whatever view holds at
        // that moment, so each setOnClickListener must come straight after its own lookup.
        View view;
        // findRequiredView fails with the given description when the id is absent from source, so
        // the layout must contain every id listed here; the description names the field and, where
        // one is wired, the click method.
        view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
        // castView converts the found View to the field's declared type, here ImageView; a view of
        // another class makes the bind fail, reported under the same field name.
        target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        // The debouncing listener drops further clicks that arrive while a handled one is still
        // being processed, so a fast double tap reaches onViewClicked once; the clicked view is
        // passed on so onViewClicked can tell sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
        target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        // The title row is wired to onViewClicked like the others, but that method has no case for
        // its id, so a tap there changes nothing.
        view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle' and method 'onViewClicked'");
        target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword' and method 'onViewClicked'");
        target.layoutPassword = finder.castView(view, R.id.layoutPassword, "field 'layoutPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutCleanRubbish, "field 'layoutCleanRubbish' and method 'onViewClicked'");
        target.layoutCleanRubbish = finder.castView(view, R.id.layoutCleanRubbish, "field 'layoutCleanRubbish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutVersionCode, "field 'layoutVersionCode' and method 'onViewClicked'");
        target.layoutVersionCode = finder.castView(view, R.id.layoutVersionCode, "field 'layoutVersionCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutExitApp, "field 'layoutExitApp' and method 'onViewClicked'");
        target.layoutExitApp = finder.castView(view, R.id.layoutExitApp, "field 'layoutExitApp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
        target.layoutPhone = finder.castView(view, R.id.layoutPhone, "field 'layoutPhone'");
        view = finder.findRequiredView(source, R.id.tvCleanRubbish, "field 'tvCleanRubbish'");
        target.tvCleanRubbish = finder.castView(view, R.id.tvCleanRubbish, "field 'tvCleanRubbish'");
        view = finder.findRequiredView(source, R.id.tvVersionCode, "field 'tvVersionCode'");
        target.tvVersionCode = finder.castView(view, R.id.tvVersionCode, "field 'tvVersionCode'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        // The divider views are kept as plain View, so they are stored without castView.
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
        target.view3 = view;
        view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
        target.view4 = view;
        view = finder.findRequiredView(source, R.id.tvChangeUser, "field 'tvChangeUser'");
        target.tvChangeUser = finder.castView(view, R.id.tvChangeUser, "field 'tvChangeUser'");
        // layoutChangeUser is the last of the seven views given a click listener; the seven match
        // the ids listed in MoreAct's @OnClick annotation.
        view = finder.findRequiredView(source, R.id.layoutChangeUser, "field 'layoutChangeUser' and method 'onViewClicked'");
        target.layoutChangeUser = finder.castView(view, R.id.layoutChangeUser, "field 'layoutChangeUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.layoutPassword = null;
    target.layoutCleanRubbish = null;
    target.layoutVersionCode = null;
    target.layoutExitApp = null;
    target.layoutPhone = null;
    target.tvCleanRubbish = null;
    target.tvVersionCode = null;
    target.tvPhone = null;
    target.view1 = null;
    target.view2 = null;
    target.titleBar = null;
    target.view3 = null;
    target.view4 = null;
    target.tvChangeUser = null;
    target.layoutChangeUser = null;
    }
}
