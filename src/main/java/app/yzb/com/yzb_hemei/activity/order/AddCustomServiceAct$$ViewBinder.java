/*
 * Wires the views of AddCustomServiceAct to its fields and clicks. bind looks up each view by id
 * in source through finder, casts it to the field's declared type and stores it on target. Four of
 * the views also get a listener that forwards the click to target.onViewClicked, which picks the
 * action by view id. unbind clears the same fields, so it only makes sense after bind.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddCustomServiceAct$$ViewBinder<T extends AddCustomServiceAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with a message naming the quoted field, when the id is not found in
    // source. Every id bound here must therefore exist in the layout the target has set.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    // castView returns the view as the field's type; a layout whose view at this id has a
    // different class fails here rather than later.
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener ignores further clicks until the main thread runs the reset it
    // posts. Clicks that land together on back or save therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.edMaterialName, "field 'edMaterialName'");
    target.edMaterialName = finder.castView(view, R.id.edMaterialName, "field 'edMaterialName'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.edretailPrice, "field 'edretailPrice'");
    target.edretailPrice = finder.castView(view, R.id.edretailPrice, "field 'edretailPrice'");
    view = finder.findRequiredView(source, R.id.tvOneScreen, "field 'tvOneScreen'");
    target.tvOneScreen = finder.castView(view, R.id.tvOneScreen, "field 'tvOneScreen'");
    // Uses the same forwarding as the back button; onViewClicked tells the four clickable views
    // apart only by view.getId().
    view = finder.findRequiredView(source, R.id.layoutOneScreen, "field 'layoutOneScreen' and method 'onViewClicked'");
    target.layoutOneScreen = finder.castView(view, R.id.layoutOneScreen, "field 'layoutOneScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUnitType, "field 'tvUnitType'");
    target.tvUnitType = finder.castView(view, R.id.tvUnitType, "field 'tvUnitType'");
    view = finder.findRequiredView(source, R.id.layoutUnitType, "field 'layoutUnitType' and method 'onViewClicked'");
    target.layoutUnitType = finder.castView(view, R.id.layoutUnitType, "field 'layoutUnitType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.edRemark, "field 'edRemark'");
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the click listeners stay attached to the views. Until
    // bind runs again these fields are null, so the target must not use them.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.edMaterialName = null;
    target.textView2 = null;
    target.edretailPrice = null;
    target.tvOneScreen = null;
    target.layoutOneScreen = null;
    target.tvUnitType = null;
    target.layoutUnitType = null;
    target.edRemark = null;
    target.layoutSave = null;
  }
}
