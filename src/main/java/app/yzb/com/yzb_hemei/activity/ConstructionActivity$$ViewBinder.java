/*
 * Attaches the views of the construction-list screen to fields of a ConstructionActivity instance
 * and wires its click handlers. bind looks up each required view by id in the source through the
 * finder, casts it to the field's declared type and stores it on the target. For seven of the
 * views it also installs a click listener that forwards to the target's single onViewClicked
 * handler, which then branches on the view id. unbind sets all fourteen fields back to null so the
 * activity no longer holds the views.
 */
package app.yzb.com.yzb_hemei.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Typed on T so one binder also serves subclasses of ConstructionActivity; every field it writes
 * must be non-private on the activity.
 */
public class ConstructionActivity$$ViewBinder<T extends ConstructionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up the views in the same order the fields are declared. The description strings are
     * only used in the error raised when a required view is missing or cannot be cast.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so a layout lacking any of these ids
        // breaks binding at startup rather than leaving a null field to fail later.
        view = finder.findRequiredView(source, R.id.bar_ll, "field 'barLl'");
        target.barLl = (AutoLinearLayout) finder.castView(view, R.id.bar_ll, "field 'barLl'");
        view = finder.findRequiredView(source, R.id.edNameEx, "field 'edNameEx'");
        target.edNameEx = (EditText) finder.castView(view, R.id.edNameEx, "field 'edNameEx'");
        // The description also names the method because this view is both stored in a field and
        // given a click listener below.
        view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
        target.imgCance = (ImageView) finder.castView(view, R.id.imgCance, "field 'imgCance'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap does not run onViewClicked twice. The clicked view is passed on so
        // the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
        // The cast type has to match the activity's field type, TextView here, so the layout
        // element with this id must be a TextView or binding fails.
        target.imgNoRecord = (TextView) finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.construction_drawer, "field 'constructionDrawer'");
        target.constructionDrawer = (DrawerLayout) finder.castView(view, R.id.construction_drawer, "field 'constructionDrawer'");
        view = finder.findRequiredView(
                source, R.id.construction_search_ll, "field 'constructionSearchLl'");
        target.constructionSearchLl = (AutoLinearLayout) finder.castView(view, R.id.construction_search_ll, "field 'constructionSearchLl'");
        view = finder.findRequiredView(source, R.id.construction_back, "field 'constructionBack' and method 'onViewClicked'");
        target.constructionBack = (ImageView) finder.castView(view, R.id.construction_back, "field 'constructionBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_construction_go_card, "field 'ivConstructionGoCard' and method 'onViewClicked'");
        target.ivConstructionGoCard = (ImageView) finder.castView(view, R.id.iv_construction_go_card, "field 'ivConstructionGoCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_construction_screen, "field 'ivConstructionScreen' and method 'onViewClicked'");
        target.ivConstructionScreen = (ImageView) finder.castView(view, R.id.iv_construction_screen, "field 'ivConstructionScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = (ImageView) finder.castView(view, R.id.tvBack, "field 'tvBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance' and method 'onViewClicked'");
        target.tvCance = (TextView) finder.castView(view, R.id.tvCance, "field 'tvCance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_construction_wc, "field 'tvConstructionWc' and method 'onViewClicked'");
        target.tvConstructionWc = (TextView) finder.castView(view, R.id.tv_construction_wc, "field 'tvConstructionWc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field set in bind. The click listeners stay on the views, but the activity no
     * longer references them.
     */
    @Override
    public void unbind(T target) {
        target.barLl = null;
        target.edNameEx = null;
        target.imgCance = null;
        target.recycler = null;
        target.imgNoRecord = null;
        target.refresh = null;
        target.constructionDrawer = null;
        target.constructionSearchLl = null;
        target.constructionBack = null;
        target.ivConstructionGoCard = null;
        target.ivConstructionScreen = null;
        target.tvBack = null;
        target.tvCance = null;
        target.tvConstructionWc = null;
    }
}
