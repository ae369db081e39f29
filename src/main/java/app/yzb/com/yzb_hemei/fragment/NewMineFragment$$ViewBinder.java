/*
 * Connects the fragment's layout to its view fields and click handling. bind looks up each id in
 * the inflated tree, casts the view into the matching field of the target, and for tappable ids
 * installs a listener that forwards to the target's single onViewClicked switch. unbind later
 * clears those fields. bind must run after the layout exists and before anything reads the fields,
 * and unbind after the views are torn down. Twenty fields are assigned and the same twenty are
 * cleared, while two further ids get a listener but no field.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.CircleImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound type is T extends NewMineFragment, so one binder serves the fragment and any subclass;
 * it assigns the target's fields directly, so those fields must not be private.
 */
public class NewMineFragment$$ViewBinder<T extends NewMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step only reads the tree and writes one field, so
    // the steps do not depend on each other's order.
    View view;
    // findRequiredView throws, quoting this description, when no view with the id is found under
    // source, so every id below must be present in the layout; the text records which field and
    // which method depend on the id.
    view = finder.findRequiredView(source, R.id.imgDesign, "field 'imgDesign' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, ImageView here; a layout
    // element of an unrelated type fails at this point with the field named in the message.
    target.imgDesign = finder.castView(view, R.id.imgDesign, "field 'imgDesign'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still waiting to be re-enabled, so a quick double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, and the fragment tells the
        // cases apart by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imghead, "field 'imghead' and method 'onViewClicked'");
    target.imghead = finder.castView(view, R.id.imghead, "field 'imghead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field but no listener; the fragment writes their text, image or
    // visibility from its own setup and presenter callbacks.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgJobType, "field 'imgJobType'");
    target.imgJobType = finder.castView(view, R.id.imgJobType, "field 'imgJobType'");
    view = finder.findRequiredView(source, R.id.tvCompanyName, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tvCompanyName, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.layoutPerson, "field 'layoutPerson'");
    target.layoutPerson = finder.castView(view, R.id.layoutPerson, "field 'layoutPerson'");
    view = finder.findRequiredView(source, R.id.layoutVipCenter, "field 'layoutVipCenter' and method 'onViewClicked'");
    target.layoutVipCenter = finder.castView(view, R.id.layoutVipCenter, "field 'layoutVipCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCituSta, "field 'layoutCituSta' and method 'onViewClicked'");
    target.layoutCituSta = finder.castView(view, R.id.layoutCituSta, "field 'layoutCituSta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutMyOrder, "field 'layoutMyOrder' and method 'onViewClicked'");
    target.layoutMyOrder = finder.castView(view, R.id.layoutMyOrder, "field 'layoutMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutOrderRecord, "field 'layoutOrderRecord' and method 'onViewClicked'");
    target.layoutOrderRecord = finder.castView(view, R.id.layoutOrderRecord, "field 'layoutOrderRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBillCount, "field 'tvBillCount'");
    target.tvBillCount = finder.castView(view, R.id.tvBillCount, "field 'tvBillCount'");
    view = finder.findRequiredView(source, R.id.tvAloneMoney, "field 'tvAloneMoney'");
    target.tvAloneMoney = finder.castView(view, R.id.tvAloneMoney, "field 'tvAloneMoney'");
    view = finder.findRequiredView(source, R.id.layoutNews, "field 'layoutNews' and method 'onViewClicked'");
    target.layoutNews = finder.castView(view, R.id.layoutNews, "field 'layoutNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is only stored here; its pull-down listener is attached in the fragment's
    // initView.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_show_dqr_order_number, "field 'tvShowDqrOrderNumber'");
    target.tvShowDqrOrderNumber = finder.castView(view, R.id.tv_show_dqr_order_number, "field 'tvShowDqrOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_mine_go_self, "field 'tvMineGoSelf' and method 'onViewClicked'");
    target.tvMineGoSelf = finder.castView(view, R.id.tv_mine_go_self, "field 'tvMineGoSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_go_order_dqr, "field 'flGoOrderDqr' and method 'onViewClicked'");
    target.flGoOrderDqr = finder.castView(view, R.id.fl_go_order_dqr, "field 'flGoOrderDqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_go_order_yqr, "field 'flGoOrderYqr' and method 'onViewClicked'");
    target.flGoOrderYqr = finder.castView(view, R.id.fl_go_order_yqr, "field 'flGoOrderYqr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_go_order_ywc, "field 'flGoOrderYwc' and method 'onViewClicked'");
    target.flGoOrderYwc = finder.castView(view, R.id.fl_go_order_ywc, "field 'flGoOrderYwc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_mine, "field 'llNewMine'");
    target.llNewMine = finder.castView(view, R.id.ll_new_mine, "field 'llNewMine'");
    // This id and the next are bound only for their clicks: no field holds them, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_mine_go_customer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_go_construction, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind only nulls the twenty fields and leaves the click listeners on views that are being
   * discarded; any code that reads one of these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.imgDesign = null;
    target.imghead = null;
    target.tvName = null;
    target.imgJobType = null;
    target.tvCompanyName = null;
    target.layoutPerson = null;
    target.layoutVipCenter = null;
    target.layoutCituSta = null;
    target.layoutMyOrder = null;
    target.layoutOrderRecord = null;
    target.tvBillCount = null;
    target.tvAloneMoney = null;
    target.layoutNews = null;
    target.refresh = null;
    target.tvShowDqrOrderNumber = null;
    target.tvMineGoSelf = null;
    target.flGoOrderDqr = null;
    target.flGoOrderYqr = null;
    target.flGoOrderYwc = null;
    target.llNewMine = null;
  }
}
