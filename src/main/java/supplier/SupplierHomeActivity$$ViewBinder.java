/*
 * Wires the three views the home screen marks with @Bind: bind looks each one up by id in the
 * source, casts it to the field's type and stores it on the target, and unbind sets the same three
 * fields back to null so the screen no longer holds them.
 */
package supplier;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.TabRadioButton;

import butterknife.ButterKnife;

public class SupplierHomeActivity$$ViewBinder<T extends SupplierHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; the string passed with each id names the field it fills.
    View view;
    view = finder.findRequiredView(source, R.id.supplier_home_content, "field 'supplierHomeContent'");
    target.supplierHomeContent = finder.castView(view, R.id.supplier_home_content, "field 'supplierHomeContent'");
    view = finder.findRequiredView(source, R.id.supplier_bottom_rg, "field 'bottomRg'");
    target.bottomRg = finder.castView(view, R.id.supplier_bottom_rg, "field 'bottomRg'");
    view = finder.findRequiredView(source, R.id.bottom_material_rb, "field 'bottom_material_rb'");
    target.bottom_material_rb = finder.castView(view, R.id.bottom_material_rb, "field 'bottom_material_rb'");
  }

  @Override
  public void unbind(T target) {
    target.supplierHomeContent = null;
    target.bottomRg = null;
    target.bottom_material_rb = null;
  }
}
