/*
 * Attaches the twelve view fields of OrderAddRoomAct to their views in the inflated layout, and
 * later clears them. bind looks up each id through the ButterKnife Finder, which throws when a
 * required view is absent, then casts the view to the field's declared type. unbind sets the same
 * fields back to null so the activity no longer holds its views. bind has to run before any of
 * these fields is read, and after unbind every one of them is null.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

public class OrderAddRoomAct$$ViewBinder<T extends OrderAddRoomAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view variable is reused for every lookup, because each view is stored in its
        // target field right after the cast.
        view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack'");
        target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.mode_type_ll, "field 'mode_type_ll'");
        target.mode_type_ll = finder.castView(view, R.id.mode_type_ll, "field 'mode_type_ll'");
        view = finder.findRequiredView(source, R.id.mode_type_1, "field 'mode_type_1'");
        target.mode_type_1 = finder.castView(view, R.id.mode_type_1, "field 'mode_type_1'");
        view = finder.findRequiredView(source, R.id.mode_type_2, "field 'mode_type_2'");
        target.mode_type_2 = finder.castView(view, R.id.mode_type_2, "field 'mode_type_2'");
        view = finder.findRequiredView(source, R.id.mode_type_3, "field 'mode_type_3'");
        target.mode_type_3 = finder.castView(view, R.id.mode_type_3, "field 'mode_type_3'");
        view = finder.findRequiredView(source, R.id.mode_ind_1, "field 'mode_ind_1'");
        target.mode_ind_1 = finder.castView(view, R.id.mode_ind_1, "field 'mode_ind_1'");
        view = finder.findRequiredView(source, R.id.mode_ind_2, "field 'mode_ind_2'");
        target.mode_ind_2 = finder.castView(view, R.id.mode_ind_2, "field 'mode_ind_2'");
        view = finder.findRequiredView(source, R.id.mode_ind_3, "field 'mode_ind_3'");
        target.mode_ind_3 = finder.castView(view, R.id.mode_ind_3, "field 'mode_ind_3'");
        view = finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm'");
        target.ll_confirm = finder.castView(view, R.id.ll_confirm, "field 'll_confirm'");
        view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
        target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    }

    @Override
    public void unbind(T target) {
        // Each field that bind assigned is nulled here, so a field added to bind needs a matching
        // line in this method.
        target.btnLeftBack = null;
        target.tvTitle = null;
        target.mode_type_ll = null;
        target.mode_type_1 = null;
        target.mode_type_2 = null;
        target.mode_type_3 = null;
        target.mode_ind_1 = null;
        target.mode_ind_2 = null;
        target.mode_ind_3 = null;
        target.ll_confirm = null;
        target.imgNoRecord = null;
        target.recycler = null;
    }
}
