/*
 * Connects BillSelectMaterialsActivity's view fields to views found by id in the given source, and
 * routes taps on imgBack, imgScreen and tvCancel to its onViewClicked. bind has to run before the
 * activity reads those fields, and unbind sets all eight of them back to null.
 */
package app.yzb.com.yzb_hemei.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillSelectMaterialsActivity$$ViewBinder<T extends BillSelectMaterialsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails binding with the quoted description when the layout lacks the id,
        // so a bound field is never left null. The one local view variable is reused for every
        // lookup.
        view = (View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        // castView casts the found view to the declared type of the field it is assigned to.
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // The debouncing listener ignores further taps until clicks are re-enabled on the main
        // thread after the first one, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search field, the list, the empty-state views and the refresh layout get no listener
        // here; the activity wires them itself.
        view = (View) finder.findRequiredView(source, R.id.edSearch, "field 'edSearch'");
        target.edSearch = finder.castView(view, R.id.edSearch, "field 'edSearch'");
        view = (View) finder.findRequiredView(source, R.id.imgScreen, "field 'imgScreen' and method 'onViewClicked'");
        target.imgScreen = finder.castView(view, R.id.imgScreen, "field 'imgScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
        target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
        view = (View) finder.findRequiredView(source, R.id.tvNoRecord, "field 'tvNoRecord'");
        target.tvNoRecord = finder.castView(view, R.id.tvNoRecord, "field 'tvNoRecord'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        // Clears every view reference that bind set, so the target no longer holds its views after
        // unbinding.
        target.imgBack = null;
        target.edSearch = null;
        target.imgScreen = null;
        target.tvCancel = null;
        target.recyclerView = null;
        target.imgNoRecord = null;
        target.tvNoRecord = null;
        target.refresh = null;
    }
}
