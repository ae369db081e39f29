/*
 * Binds the add-spread-product screen to its layout: bind looks up eleven views by resource id in
 * the given source, stores each in the matching field of the target activity, and forwards clicks
 * from two of them to the target's onViewClicked. unbind clears the same eleven fields. The
 * activity runs bind through ButterKnife.bind(this) in its onCreate, so each field set here must
 * also be nulled in unbind.
 */
package supplier.activity;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddSpreadProductActivity$$ViewBinder<T extends supplier.activity.AddSpreadProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until its field is
    // set and, for the two clickable views, until its listener is attached.
    View view;
    // findRequiredView throws, naming the field, when the id is missing from the layout, so
    // binding stops here instead of leaving a null field; the description string is used only in
    // that error message.
    view = finder.findRequiredView(source, R.id.iv_finish_add_spread_product, "field 'ivFinishAddSpreadProduct' and method 'onViewClicked'");
    target.ivFinishAddSpreadProduct = finder.castView(view, R.id.iv_finish_add_spread_product, "field 'ivFinishAddSpreadProduct'");
    // The debouncing listener drops clicks that come in quick succession after the first, so a
    // double tap on back or save reaches onViewClicked once; the target then tells the two views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_svae, "field 'tvAddSpreadProductSvae' and method 'onViewClicked'");
    target.tvAddSpreadProductSvae = finder.castView(view, R.id.tv_add_spread_product_svae, "field 'tvAddSpreadProductSvae'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get no listener; they are the form fields and title that the activity
    // reads or fills.
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_price, "field 'tvAddSpreadProductPrice'");
    target.tvAddSpreadProductPrice = finder.castView(view, R.id.tv_add_spread_product_price, "field 'tvAddSpreadProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_unit_type, "field 'tvAddSpreadProductUnitType'");
    target.tvAddSpreadProductUnitType = finder.castView(view, R.id.tv_add_spread_product_unit_type, "field 'tvAddSpreadProductUnitType'");
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_name, "field 'tvAddSpreadProductName'");
    target.tvAddSpreadProductName = finder.castView(view, R.id.tv_add_spread_product_name, "field 'tvAddSpreadProductName'");
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_remarks1, "field 'tvAddSpreadProductRemarks1'");
    target.tvAddSpreadProductRemarks1 = finder.castView(view, R.id.tv_add_spread_product_remarks1, "field 'tvAddSpreadProductRemarks1'");
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_remarks2, "field 'tvAddSpreadProductRemarks2'");
    target.tvAddSpreadProductRemarks2 = finder.castView(view, R.id.tv_add_spread_product_remarks2, "field 'tvAddSpreadProductRemarks2'");
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_remarks3, "field 'tvAddSpreadProductRemarks3'");
    target.tvAddSpreadProductRemarks3 = finder.castView(view, R.id.tv_add_spread_product_remarks3, "field 'tvAddSpreadProductRemarks3'");
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_title, "field 'tvAddSpreadProductTitle'");
    target.tvAddSpreadProductTitle = finder.castView(view, R.id.tv_add_spread_product_title, "field 'tvAddSpreadProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_unit_number, "field 'tvAddSpreadProductUnitNumber'");
    target.tvAddSpreadProductUnitNumber = finder.castView(view, R.id.tv_add_spread_product_unit_number, "field 'tvAddSpreadProductUnitNumber'");
    view = finder.findRequiredView(source, R.id.tv_add_spread_product_unit_spec, "field 'tvAddSpreadProductUnitSpec'");
    target.tvAddSpreadProductUnitSpec = finder.castView(view, R.id.tv_add_spread_product_unit_spec, "field 'tvAddSpreadProductUnitSpec'");
  }

  @Override
  public void unbind(T target) {
    // Nulling mirrors bind field for field, so a new binding needs a matching line here.
    target.ivFinishAddSpreadProduct = null;
    target.tvAddSpreadProductSvae = null;
    target.tvAddSpreadProductPrice = null;
    target.tvAddSpreadProductUnitType = null;
    target.tvAddSpreadProductName = null;
    target.tvAddSpreadProductRemarks1 = null;
    target.tvAddSpreadProductRemarks2 = null;
    target.tvAddSpreadProductRemarks3 = null;
    target.tvAddSpreadProductTitle = null;
    target.tvAddSpreadProductUnitNumber = null;
    target.tvAddSpreadProductUnitSpec = null;
  }
}
