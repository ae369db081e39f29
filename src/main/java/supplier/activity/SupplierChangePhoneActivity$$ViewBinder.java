/*
 * Connects a SupplierChangePhoneActivity to its layout. bind looks up each required view by id and
 * casts it into the matching field of the target. It gives the back button, both code buttons and
 * the confirm button a debouncing listener that calls onViewClicked. unbind clears the fields.
 */
package supplier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SupplierChangePhoneActivity$$ViewBinder<T extends SupplierChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method in the error raised when the layout
    // lacks this view.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // All four listeners call the same onViewClicked, which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.edCode, "field 'edCode'");
    target.edCode = (EditText) finder.castView(view, R.id.edCode, "field 'edCode'");
    view = finder.findRequiredView(source, R.id.imgCanceOne, "field 'imgCanceOne'");
    target.imgCanceOne = (ImageView) finder.castView(view, R.id.imgCanceOne, "field 'imgCanceOne'");
    // Code button for the current number. The activity's countdown makes it unclickable until the
    // countdown ends.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = (EditText) finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edCode2, "field 'edCode2'");
    target.edCode2 = (EditText) finder.castView(view, R.id.edCode2, "field 'edCode2'");
    view = finder.findRequiredView(source, R.id.imgCanceOne2, "field 'imgCanceOne2'");
    target.imgCanceOne2 = (ImageView) finder.castView(view, R.id.imgCanceOne2, "field 'imgCanceOne2'");
    // Code button for the new number, which the activity handles the same way with its own
    // countdown.
    view = finder.findRequiredView(source, R.id.tv_code2, "field 'tv_code2' and method 'onViewClicked'");
    target.tv_code2 = (TextView) finder.castView(view, R.id.tv_code2, "field 'tv_code2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm button; the activity checks both codes before it submits the change.
    view = finder.findRequiredView(source, R.id.tv_config, "field 'tv_config' and method 'onViewClicked'");
    target.tv_config = (TextView) finder.castView(view, R.id.tv_config, "field 'tv_config'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all eleven fields that bind set, so the activity no longer references the views.
   */
  @Override public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.edCode = null;
    target.imgCanceOne = null;
    target.tv_code = null;
    target.edPhone = null;
    target.edCode2 = null;
    target.imgCanceOne2 = null;
    target.tv_code2 = null;
    target.tv_config = null;
  }
}
