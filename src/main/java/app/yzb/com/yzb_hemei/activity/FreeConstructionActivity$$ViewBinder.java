/*
 * Wires the views of FreeConstructionActivity's layout into the activity's fields and routes their
 * taps to it. bind looks up each view by id in source, casts it to the field's type and assigns it
 * to target. Seven of the views also get a click listener that forwards the tapped view to
 * target.onViewClicked, which tells them apart by id. unbind sets the same fourteen fields back to
 * null, so the activity keeps no views once unbinding has run.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

/**
 * Implements ButterKnife.ViewBinder for any subtype of FreeConstructionActivity, so the same field
 * and method names must exist on the target.
 */
public class FreeConstructionActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.FreeConstructionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout; the quoted text names the
    // field (and method) in that failure. castView then converts the found view to the declared
    // field type.
    view = finder.findRequiredView(source, R.id.bar_ll, "field 'barLl'");
    target.barLl = finder.castView(view, R.id.bar_ll, "field 'barLl'");
    view = finder.findRequiredView(source, R.id.edNameEx, "field 'edNameEx'");
    target.edNameEx = finder.castView(view, R.id.edNameEx, "field 'edNameEx'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    // Each clickable view gets its own DebouncingOnClickListener, which drops a repeated click
    // that arrives before the previous one has been handled. Every listener calls the same
    // onViewClicked, so adding a new clickable view needs a matching case in that switch.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.construction_drawer, "field 'constructionDrawer'");
    target.constructionDrawer = finder.castView(view, R.id.construction_drawer, "field 'constructionDrawer'");
    view = finder.findRequiredView(source, R.id.construction_search_ll, "field 'constructionSearchLl'");
    target.constructionSearchLl = finder.castView(view, R.id.construction_search_ll, "field 'constructionSearchLl'");
    // The back arrow, cart icon, filter icon, drawer buttons and done button all follow the same
    // find, cast and listen pattern as imgCance.
    view = finder.findRequiredView(source, R.id.construction_back, "field 'constructionBack' and method 'onViewClicked'");
    target.constructionBack = finder.castView(view, R.id.construction_back, "field 'constructionBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_construction_go_card, "field 'ivConstructionGoCard' and method 'onViewClicked'");
    target.ivConstructionGoCard = finder.castView(view, R.id.iv_construction_go_card, "field 'ivConstructionGoCard'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_construction_screen, "field 'ivConstructionScreen' and method 'onViewClicked'");
    target.ivConstructionScreen = finder.castView(view, R.id.iv_construction_screen, "field 'ivConstructionScreen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance' and method 'onViewClicked'");
    target.tvCance = finder.castView(view, R.id.tvCance, "field 'tvCance'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_construction_wc, "field 'tvConstructionWc' and method 'onViewClicked'");
    target.tvConstructionWc = finder.castView(view, R.id.tv_construction_wc, "field 'tvConstructionWc'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set in bind. A view touched after this runs is null on the activity, so
   * callbacks must not reach it afterwards.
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
