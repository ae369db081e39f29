/*
 * Binds the views of AddServicePlusAct by resource id onto its fields and sends clicks from six of
 * them to target.onViewClicked through debouncing listeners. unbind later nulls those same fields.
 * bind must run after the layout is set, because every lookup is required and ButterKnife fails
 * when an id is missing.
 */
package app.yzb.com.yzb_hemei.activity.order;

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

public class AddServicePlusAct$$ViewBinder<T extends AddServicePlusAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each pair of statements finds the view, casts it to the
    // field's type and stores it on the target.
    View view;
    // The description string only appears in the error ButterKnife raises when the view is absent
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.edNameEx, "field 'edNameEx'");
    target.edNameEx = finder.castView(view, R.id.edNameEx, "field 'edNameEx'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance' and method 'onViewClicked'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    // DebouncingOnClickListener ignores further clicks until its reset is posted to the main
    // thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same method, which tells the views apart by their
        // id.
        target.onViewClicked(p0);
      }
    });
    // recycler, imgNoRecord, refresh and constructionSearchLl are plain field bindings with no
    // click handling.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.imgNoRecord, "field 'imgNoRecord'");
    target.imgNoRecord = finder.castView(view, R.id.imgNoRecord, "field 'imgNoRecord'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.construction_search_ll, "field 'constructionSearchLl'");
    target.constructionSearchLl = finder.castView(view, R.id.construction_search_ll, "field 'constructionSearchLl'");
    view = finder.findRequiredView(source, R.id.construction_back, "field 'constructionBack' and method 'onViewClicked'");
    target.constructionBack = finder.castView(view, R.id.construction_back, "field 'constructionBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_construction_go_card, "field 'ivConstructionGoCard' and method 'onViewClicked'");
    target.ivConstructionGoCard = finder.castView(view, R.id.iv_construction_go_card, "field 'ivConstructionGoCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_construction_screen, "field 'ivConstructionScreen' and method 'onViewClicked'");
    target.ivConstructionScreen = finder.castView(view, R.id.iv_construction_screen, "field 'ivConstructionScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tvBack, "field 'tvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCance is bound as a field only; no listener is attached to it.
    view = finder.findRequiredView(source, R.id.tvCance, "field 'tvCance'");
    target.tvCance = finder.castView(view, R.id.tvCance, "field 'tvCance'");
    view = finder.findRequiredView(source, R.id.tv_construction_wc, "field 'tvConstructionWc' and method 'onViewClicked'");
    target.tvConstructionWc = finder.castView(view, R.id.tv_construction_wc, "field 'tvConstructionWc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops the field references so the activity no longer holds the views; the listeners set in
    // bind stay on the views.
    target.edNameEx = null;
    target.imgCance = null;
    target.recycler = null;
    target.imgNoRecord = null;
    target.refresh = null;
    target.constructionSearchLl = null;
    target.constructionBack = null;
    target.ivConstructionGoCard = null;
    target.ivConstructionScreen = null;
    target.tvBack = null;
    target.tvCance = null;
    target.tvConstructionWc = null;
  }
}
