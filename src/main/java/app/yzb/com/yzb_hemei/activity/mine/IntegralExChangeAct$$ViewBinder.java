/*
 * Connects the points-exchange form's twelve fields to the views in its layout. Three views (the
 * back button, the city row and the confirm button) each get their own debounced listener. All
 * three forward the clicked view to the target's single onViewClicked(View), which tells them
 * apart by id. unbind nulls every field that bind set.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class IntegralExChangeAct$$ViewBinder<T extends IntegralExChangeAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view through lets the one handler switch on its id to choose between
        // going back, opening the picker or submitting.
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
    view = finder.findRequiredView(source, R.id.edContact, "field 'edContact'");
    target.edContact = finder.castView(view, R.id.edContact, "field 'edContact'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    // The description names both the field and the method, so a missing layoutCity id reports both
    // bindings in its failure message.
    view = finder.findRequiredView(source, R.id.layoutCity, "field 'layoutCity' and method 'onViewClicked'");
    target.layoutCity = finder.castView(view, R.id.layoutCity, "field 'layoutCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edDetailsAddress, "field 'edDetailsAddress'");
    target.edDetailsAddress = finder.castView(view, R.id.edDetailsAddress, "field 'edDetailsAddress'");
    // Because of the debounce, a rapid second tap on confirm is dropped instead of sending a
    // second exchange request.
    view = finder.findRequiredView(source, R.id.tvSureExchange, "field 'tvSureExchange' and method 'onViewClicked'");
    target.tvSureExchange = finder.castView(view, R.id.tvSureExchange, "field 'tvSureExchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all twelve fields set in bind; the three click listeners stay attached to their
    // views.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.edContact = null;
    target.edPhone = null;
    target.tvCity = null;
    target.layoutCity = null;
    target.edDetailsAddress = null;
    target.tvSureExchange = null;
  }
}
