/*
 * Wires the pay-order screen's views to a PayOrderActivity: bind looks up seven required views in
 * the source, stores each in the activity's field of the same name, and gives three of them a
 * click listener that forwards to onViewClicked. unbind clears the same seven fields so the
 * activity drops its view references, while the click listeners stay on the views.
 */
package app.yzb.com.yzb_hemei.activity.buyer;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so every one of these ids
    // must exist; the string only names the member in that error message.
    view = finder.findRequiredView(source, R.id.iv_finish_pay_order, "field 'ivFinishPayOrder' and method 'onViewClicked'");
    target.ivFinishPayOrder = finder.castView(view, R.id.iv_finish_pay_order, "field 'ivFinishPayOrder'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted, so a
    // quick double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_order_money, "field 'tvPayOrderMoney'");
    target.tvPayOrderMoney = finder.castView(view, R.id.tv_pay_order_money, "field 'tvPayOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_order_bank_no, "field 'tvPayOrderBankNo'");
    target.tvPayOrderBankNo = finder.castView(view, R.id.tv_pay_order_bank_no, "field 'tvPayOrderBankNo'");
    view = finder.findRequiredView(source, R.id.tv_pay_order_phone, "field 'tvPayOrderPhone'");
    target.tvPayOrderPhone = finder.castView(view, R.id.tv_pay_order_phone, "field 'tvPayOrderPhone'");
    view = finder.findRequiredView(source, R.id.et_pay_order_bank_code, "field 'etPayOrderBankCode'");
    target.etPayOrderBankCode = finder.castView(view, R.id.et_pay_order_bank_code, "field 'etPayOrderBankCode'");
    view = finder.findRequiredView(source, R.id.tv_pay_order_bank_get_code, "field 'tvPayOrderBankGetCode' and method 'onViewClicked'");
    target.tvPayOrderBankGetCode = finder.castView(view, R.id.tv_pay_order_bank_get_code, "field 'tvPayOrderBankGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_order_bank_submit, "field 'tvPayOrderBankSubmit' and method 'onViewClicked'");
    target.tvPayOrderBankSubmit = finder.castView(view, R.id.tv_pay_order_bank_submit, "field 'tvPayOrderBankSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; after unbind the activity must not touch these views.
    target.ivFinishPayOrder = null;
    target.tvPayOrderMoney = null;
    target.tvPayOrderBankNo = null;
    target.tvPayOrderPhone = null;
    target.etPayOrderBankCode = null;
    target.tvPayOrderBankGetCode = null;
    target.tvPayOrderBankSubmit = null;
  }
}
