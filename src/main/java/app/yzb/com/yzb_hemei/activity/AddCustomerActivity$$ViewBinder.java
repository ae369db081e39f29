/*
 * Wires AddCustomerActivity's view fields to its inflated layout and detaches them again. bind
 * looks up each id in the source through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it on the target. Five of those views also get a debounced click
 * listener that forwards to target.onViewClicked, so the activity's single switch on view id
 * handles all their clicks. unbind sets the same seventeen fields back to null.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.customerview.TextLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type parameter lets the binder fill AddCustomerActivity or any subclass, since it only
 * assigns fields and calls a method declared on AddCustomerActivity.
 */
public class AddCustomerActivity$$ViewBinder<T extends AddCustomerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs on each ButterKnife.bind call. Lookups follow the field order, and a missing id in the
   * layout stops binding at that view, because findRequiredView fails instead of returning null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener is attached to the view just
    // found, before the variable moves on to the next id.
    View view;
    // The description string only feeds the error message when the id is absent or the cast fails;
    // it names both the field and the click method bound here.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // Debouncing drops a second click that arrives before the listener re-enables itself on the
    // main thread, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and the activity tells the five click sources apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = (AutoLinearLayout) finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgHead = (CircleImageView) finder.castView(view, R.id.imgHead, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.layoutAddHead, "field 'layoutAddHead' and method 'onViewClicked'");
    target.layoutAddHead = (AutoRelativeLayout) finder.castView(view, R.id.layoutAddHead, "field 'layoutAddHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edName, "field 'edName'");
    target.edName = (EditText) finder.castView(view, R.id.edName, "field 'edName'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = (EditText) finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.textlayout, "field 'textlayout'");
    target.textlayout = (TextLayout) finder.castView(view, R.id.textlayout, "field 'textlayout'");
    view = finder.findRequiredView(source, R.id.tvBirth, "field 'tvBirth'");
    target.tvBirth = (TextView) finder.castView(view, R.id.tvBirth, "field 'tvBirth'");
    view = finder.findRequiredView(source, R.id.layoutBirth, "field 'layoutBirth' and method 'onViewClicked'");
    target.layoutBirth = (AutoRelativeLayout) finder.castView(view, R.id.layoutBirth, "field 'layoutBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edQQ, "field 'edQQ'");
    target.edQQ = (EditText) finder.castView(view, R.id.edQQ, "field 'edQQ'");
    view = finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
    target.edRemark = (EditText) finder.castView(view, R.id.edRemark, "field 'edRemark'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn'");
    target.tvBtn = (TextView) finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = (AutoLinearLayout) finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields. The click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.imgHead = null;
    target.layoutAddHead = null;
    target.edName = null;
    target.edPhone = null;
    target.textlayout = null;
    target.tvBirth = null;
    target.layoutBirth = null;
    target.edQQ = null;
    target.edRemark = null;
    target.tvBtn = null;
    target.layoutSave = null;
  }
}
