/*
 * Binds the six views of BuyerConstructionActivity's layout to the activity's fields, and sends
 * clicks on the back icon and the add text to the activity's one click handler. bind looks up each
 * view by id through the finder, requiring it to exist, and casts it to the field's type. unbind
 * later sets the same six fields back to null.
 */
package app.yzb.com.yzb_hemei.activity.buyer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

 public class BuyerConstructionActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.buyer.BuyerConstructionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the handler, so that a missing view reports
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.iv_finish_buyerconstruction, "field 'ivFinishBuyerconstruction' and method 'onViewClicked'");
    target.ivFinishBuyerconstruction = finder.castView(view, R.id.iv_finish_buyerconstruction, "field 'ivFinishBuyerconstruction'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This uses the same handler as the back icon; onViewClicked tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_add_buyer_construction, "field 'tvAddBuyerConstruction' and method 'onViewClicked'");
    target.tvAddBuyerConstruction = finder.castView(view, R.id.tv_add_buyer_construction, "field 'tvAddBuyerConstruction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other four views are bound only as fields, with no listeners attached here.
    view = finder.findRequiredView(source, R.id.et_search_construction, "field 'etSearchConstruction'");
    target.etSearchConstruction = finder.castView(view, R.id.et_search_construction, "field 'etSearchConstruction'");
    view = finder.findRequiredView(source, R.id.recycler_buyer_construction, "field 'recyclerBuyerConstruction'");
    target.recyclerBuyerConstruction = finder.castView(view, R.id.recycler_buyer_construction, "field 'recyclerBuyerConstruction'");
    view = finder.findRequiredView(source, R.id.tv_buyer_construction_no_data, "field 'tvBuyerConstructionNoData'");
    target.tvBuyerConstructionNoData = finder.castView(view, R.id.tv_buyer_construction_no_data, "field 'tvBuyerConstructionNoData'");
    view = finder.findRequiredView(source, R.id.refresh_buyer_construction, "field 'refreshBuyerConstruction'");
    target.refreshBuyerConstruction = finder.castView(view, R.id.refresh_buyer_construction, "field 'refreshBuyerConstruction'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that still reads these fields sees null, so it must not run once
    // unbind has been called.
    target.ivFinishBuyerconstruction = null;
    target.tvAddBuyerConstruction = null;
    target.etSearchConstruction = null;
    target.recyclerBuyerConstruction = null;
    target.tvBuyerConstructionNoData = null;
    target.refreshBuyerConstruction = null;
  }
}
