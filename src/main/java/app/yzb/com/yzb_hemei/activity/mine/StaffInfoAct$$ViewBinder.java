/*
 * Connects the views of StaffInfoAct's layout to the activity's fields and its click handler. bind
 * looks up each view by id in source through the Finder, casts it to the field's declared type and
 * stores it on target. Seven of the views also get a click listener that forwards to
 * target.onViewClicked, and unbind later clears the stored fields. bind must run once the layout
 * is in place and before any field is read.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.CircleImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T is bounded by StaffInfoAct so the binder can write the activity's package-private view fields
 * and call onViewClicked directly.
 */
public class StaffInfoAct$$ViewBinder<T extends StaffInfoAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is used by the cast and any listener
        // setup right after it, before the next lookup overwrites it.
        View view;
        // findRequiredView fails when source has no view with this id and puts the quoted
        // description in its error, so a layout missing any of these ids stops binding at that
        // view; castView likewise names the field when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
        target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending on the main thread, so a quick double tap reaches onViewClicked once; the
        // handler tells views apart by id, so each listener can forward the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
        target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
        target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle' and method 'onViewClicked'");
        target.lieanTitle = (AutoLinearLayout) finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
        target.imgHead = (CircleImageView) finder.castView(view, R.id.imgHead, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tvSix, "field 'tvSix'");
        target.tvSix = (TextView) finder.castView(view, R.id.tvSix, "field 'tvSix'");
        view = finder.findRequiredView(source, R.id.sex_rl, "field 'sex_rl' and method 'onViewClicked'");
        target.sex_rl = (AutoRelativeLayout) finder.castView(view, R.id.sex_rl, "field 'sex_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBirth, "field 'tvBirth'");
        target.tvBirth = (TextView) finder.castView(view, R.id.tvBirth, "field 'tvBirth'");
        view = finder.findRequiredView(source, R.id.layoutBirth, "field 'layoutBirth' and method 'onViewClicked'");
        target.layoutBirth = (AutoRelativeLayout) finder.castView(view, R.id.layoutBirth, "field 'layoutBirth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // edQQ gets no listener; the activity reads its current text whenever it sends a save.
        view = finder.findRequiredView(source, R.id.edQQ, "field 'edQQ'");
        target.edQQ = (EditText) finder.castView(view, R.id.edQQ, "field 'edQQ'");
        view = finder.findRequiredView(source, R.id.remark_rl, "field 'remark_rl' and method 'onViewClicked'");
        target.remark_rl = (AutoRelativeLayout) finder.castView(view, R.id.remark_rl, "field 'remark_rl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
        target.tvRemark = (TextView) finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
        // ll_user_head has no matching field, so it is looked up only to attach the click handler,
        // and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_user_head, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets each of the 17 fields that bind assigned back to null, so the activity no longer refers
     * to the views; the click listeners attached in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.btnLeftBack = null;
        target.tvTitleLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.tvTitleRight = null;
        target.lieanTitle = null;
        target.imgHead = null;
        target.tvName = null;
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvSix = null;
        target.sex_rl = null;
        target.tvBirth = null;
        target.layoutBirth = null;
        target.edQQ = null;
        target.remark_rl = null;
        target.tvRemark = null;
    }
}
