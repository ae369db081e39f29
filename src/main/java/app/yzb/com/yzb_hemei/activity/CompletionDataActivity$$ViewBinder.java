/*
 * Wires CompletionDataActivity's views to its fields through ButterKnife. bind looks up each view
 * by id in source and casts it into the matching target field. For the back button, the city row
 * and the next button it also attaches a debounced click listener that forwards to
 * target.onViewClicked with the clicked view. unbind clears the same sixteen fields. bind needs
 * the layout already set, since every lookup is a required one.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * T is bounded by CompletionDataActivity so the binder can write that activity's package-private
 * fields directly.
 */
public class CompletionDataActivity$$ViewBinder<T extends CompletionDataActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the
        // description string names the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
        target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap on back does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share this one handler, which branches on the id of
                // p0.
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
        view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
        target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
        view = finder.findRequiredView(source, R.id.edCompany, "field 'edCompany'");
        target.edCompany = finder.castView(view, R.id.edCompany, "field 'edCompany'");
        view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
        target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
        view = finder.findRequiredView(source, R.id.edDate, "field 'edDate'");
        target.edDate = finder.castView(view, R.id.edDate, "field 'edDate'");
        view = finder.findRequiredView(source, R.id.edYearMoney, "field 'edYearMoney'");
        target.edYearMoney = finder.castView(view, R.id.edYearMoney, "field 'edYearMoney'");
        view = finder.findRequiredView(source, R.id.edDesignCount, "field 'edDesignCount'");
        target.edDesignCount = finder.castView(view, R.id.edDesignCount, "field 'edDesignCount'");
        view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
        // The city row is the only layout container here that gets a click listener; the other
        // layouts are only bound.
        view = finder.findRequiredView(source, R.id.layoutCity, "field 'layoutCity' and method 'onViewClicked'");
        target.layoutCity = finder.castView(view, R.id.layoutCity, "field 'layoutCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
        target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
        // The next button starts the field checks and the move to the picture step, through the
        // same shared handler.
        view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edCard, "field 'edCard'");
        target.edCard = finder.castView(view, R.id.edCard, "field 'edCard'");
    }

    @Override
    public void unbind(T target) {
        // unbind only nulls the fields and leaves the click listeners set in bind attached to
        // their views.
        target.btnLeftBack = null;
        target.tvTitleLeft = null;
        target.tvTitle = null;
        target.btnRight = null;
        target.tvTitleRight = null;
        target.lieanTitle = null;
        target.edCompany = null;
        target.edPhone = null;
        target.edDate = null;
        target.edYearMoney = null;
        target.edDesignCount = null;
        target.tvCity = null;
        target.layoutCity = null;
        target.edAddress = null;
        target.tvNext = null;
        target.edCard = null;
    }
}
