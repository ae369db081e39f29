/*
 * Connects a SupplierBankCardActivity to its layout. bind looks up the back button, title, bank
 * card list and no-data text by id and casts each into the matching field of the target. It also
 * routes back-button clicks to onViewClicked. unbind clears those fields again.
 */
package supplier.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SupplierBankCardActivity$$ViewBinder<T extends SupplierBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener passes the clicked view to onViewClicked, which decides by id what
    // to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_bank_card, "field 'rv_bank_card'");
    target.rv_bank_card = (RecyclerView) finder.castView(view, R.id.rv_bank_card, "field 'rv_bank_card'");
    view = finder.findRequiredView(source, R.id.iv_bank_no_data, "field 'ivBankNoData'");
    target.ivBankNoData = (TextView) finder.castView(view, R.id.iv_bank_no_data, "field 'ivBankNoData'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding these views.
   */
  @Override public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitle = null;
    target.rv_bank_card = null;
    target.ivBankNoData = null;
  }
}
