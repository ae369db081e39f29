/*
 * Connects IntegralWithDrawalAct's annotated view fields to the inflated layout and releases them
 * again. bind looks up each view by resource id through the ButterKnife Finder and casts it into
 * the matching field of the target. For the back button, the withdraw-all label and the confirm
 * label it also installs a click listener that forwards to the target's onViewClicked. unbind is
 * the counterpart and clears every field that bind set, so the activity stops holding views.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binder that IntegralWithDrawalAct's ButterKnife.bind call resolves to; T lets it work on the
 * activity or a subclass with the same fields.
 */
public class IntegralWithDrawalAct$$ViewBinder<T extends IntegralWithDrawalAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so every
   * id looked up here must exist in the layout; the description names the field, and the method
   * for clickable views, to make that error readable.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each click listener must be attached right after its own
    // lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread posts its reset, so a
    // quick double tap reaches onViewClicked only once.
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
    view = finder.findRequiredView(source, R.id.tvApiAccount, "field 'tvApiAccount'");
    target.tvApiAccount = finder.castView(view, R.id.tvApiAccount, "field 'tvApiAccount'");
    view = finder.findRequiredView(source, R.id.edInterials, "field 'edInterials'");
    target.edInterials = finder.castView(view, R.id.edInterials, "field 'edInterials'");
    // The withdraw-all label is both a bound field and a click source, like the back button above
    // and the confirm label below.
    view = finder.findRequiredView(source, R.id.tvWithDrawAll, "field 'tvWithDrawAll' and method 'onViewClicked'");
    target.tvWithDrawAll = finder.castView(view, R.id.tvWithDrawAll, "field 'tvWithDrawAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCanUserInterials, "field 'tvCanUserInterials'");
    target.tvCanUserInterials = finder.castView(view, R.id.tvCanUserInterials, "field 'tvCanUserInterials'");
    view = finder.findRequiredView(source, R.id.tvSureWithDraw, "field 'tvSureWithDraw' and method 'onViewClicked'");
    target.tvSureWithDraw = finder.castView(view, R.id.tvSureWithDraw, "field 'tvSureWithDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edRealName, "field 'edRealName'");
    target.edRealName = finder.castView(view, R.id.edRealName, "field 'edRealName'");
    view = finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layoutContent, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.tvConversion, "field 'tvConversion'");
    target.tvConversion = finder.castView(view, R.id.tvConversion, "field 'tvConversion'");
    view = finder.findRequiredView(source, R.id.tvCanWithDrawMoney, "field 'tvCanWithDrawMoney'");
    target.tvCanWithDrawMoney = finder.castView(view, R.id.tvCanWithDrawMoney, "field 'tvCanWithDrawMoney'");
  }

  /**
   * Nulls the fifteen fields that bind assigned; the listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvApiAccount = null;
    target.edInterials = null;
    target.tvWithDrawAll = null;
    target.tvCanUserInterials = null;
    target.tvSureWithDraw = null;
    target.edRealName = null;
    target.layoutContent = null;
    target.tvConversion = null;
    target.tvCanWithDrawMoney = null;
  }
}
