/*
 * Connects BrandHallActivity's views for ButterKnife. bind finds the back button and the indexable
 * list in the source and stores them on the target's fields, and it sends back-button clicks to
 * onViewClicked. unbind sets both fields back to null.
 */
package app.yzb.com.yzb_hemei.activity.brand;

import android.view.View;
import android.widget.ImageView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.yokeyword.indexablerv.IndexableLayout;

public class BrandHallActivity$$ViewBinder<T extends BrandHallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.iv_finish_brand_hall, "field 'ivFinishBrandHall' and method 'onViewClicked'");
    target.ivFinishBrandHall = finder.castView(view, R.id.iv_finish_brand_hall, "field 'ivFinishBrandHall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.castView(view, R.id.indexableLayout, "field 'indexableLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivFinishBrandHall = null;
    target.indexableLayout = null;
  }
}
