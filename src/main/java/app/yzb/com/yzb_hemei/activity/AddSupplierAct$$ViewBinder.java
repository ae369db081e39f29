/*
 * Wires each view of the supplier form into the matching AddSupplierAct field and routes its
 * clicks. bind looks up every view by id in source through the finder, casts it to the field's
 * type and stores it on the target. Four of the views also get a debouncing click listener that
 * forwards to target.onViewClicked: the back button, the picture area, the category row and the
 * confirm button. unbind clears the same seventeen fields that bind set.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.CircleImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddSupplierAct$$ViewBinder<T extends AddSupplierAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup,
    // while view still points at that view.
    View view;
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled, so one tap on back cannot open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id; all four
        // listeners share that single handler.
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
    view = finder.findRequiredView(source, R.id.imgPic, "field 'imgPic'");
    target.imgPic = finder.castView(view, R.id.imgPic, "field 'imgPic'");
    // The picture area is clickable so the user can tap it to open the gallery or camera sheet.
    view = finder.findRequiredView(source, R.id.layoutShowPic, "field 'layoutShowPic' and method 'onViewClicked'");
    target.layoutShowPic = finder.castView(view, R.id.layoutShowPic, "field 'layoutShowPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edMaterialName, "field 'edMaterialName'");
    target.edMaterialName = finder.castView(view, R.id.edMaterialName, "field 'edMaterialName'");
    view = finder.findRequiredView(source, R.id.tvScreen, "field 'tvScreen'");
    target.tvScreen = finder.castView(view, R.id.tvScreen, "field 'tvScreen'");
    // Tapping the category row asks the presenter for the category list.
    view = finder.findRequiredView(source, R.id.layoutScreen, "field 'layoutScreen' and method 'onViewClicked'");
    target.layoutScreen = finder.castView(view, R.id.layoutScreen, "field 'layoutScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edretailPrice, "field 'edretailPrice'");
    target.edretailPrice = finder.castView(view, R.id.edretailPrice, "field 'edretailPrice'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.edContentPeople, "field 'edContentPeople'");
    target.edContentPeople = finder.castView(view, R.id.edContentPeople, "field 'edContentPeople'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.edRemanrk, "field 'edRemanrk'");
    target.edRemanrk = finder.castView(view, R.id.edRemanrk, "field 'edRemanrk'");
    // This is the submit button; its click runs the field checks in onViewClicked.
    view = finder.findRequiredView(source, R.id.tvSureAdd, "field 'tvSureAdd' and method 'onViewClicked'");
    target.tvSureAdd = finder.castView(view, R.id.tvSureAdd, "field 'tvSureAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.imgPic = null;
    target.layoutShowPic = null;
    target.edMaterialName = null;
    target.tvScreen = null;
    target.layoutScreen = null;
    target.edretailPrice = null;
    target.textView = null;
    target.edContentPeople = null;
    target.edPhone = null;
    target.edRemanrk = null;
    target.tvSureAdd = null;
  }
}
