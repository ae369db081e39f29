/*
 * Connects each view of the material form layout to its field on SelfMainMaterialAct and sends
 * taps on ten of those views to the activity's single onViewClicked handler. bind looks up every
 * view by id through the Finder, casts it to the field's declared type and, for the clickable
 * views, installs a listener that passes on the tapped view. unbind clears the same thirty-four
 * fields so the activity no longer references the views. The two methods must stay in step: a
 * field added to bind has to be nulled in unbind as well.
 */
package app.yzb.com.yzb_hemei.activity;

import android.support.v7.widget.RecyclerView;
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

/**
 * Typed to the activity so the field writes and onViewClicked calls reach its package-private
 * members from the same package; ButterKnife.bind on the activity resolves to this class.
 */
public class SelfMainMaterialAct$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.SelfMainMaterialAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing id is reported
    // against both.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type. A layout that uses a
    // different widget class for this id fails here with the field description rather than at some
    // later use.
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // Debouncing stops two taps in quick succession from both reaching onViewClicked. The same
    // listener type is used for all ten clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can switch on its id; all ten listeners
        // share that one method.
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
    view = finder.findRequiredView(source, R.id.tvBrand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tvBrand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.layouyBrand, "field 'layouyBrand' and method 'onViewClicked'");
    target.layouyBrand = finder.castView(view, R.id.layouyBrand, "field 'layouyBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edretailPrice, "field 'edretailPrice'");
    target.edretailPrice = finder.castView(view, R.id.edretailPrice, "field 'edretailPrice'");
    view = finder.findRequiredView(source, R.id.edInPrice, "field 'edInPrice'");
    target.edInPrice = finder.castView(view, R.id.edInPrice, "field 'edInPrice'");
    view = finder.findRequiredView(source, R.id.edMarketPrice, "field 'edMarketPrice'");
    target.edMarketPrice = finder.castView(view, R.id.edMarketPrice, "field 'edMarketPrice'");
    view = finder.findRequiredView(source, R.id.tvOneScreen, "field 'tvOneScreen'");
    target.tvOneScreen = finder.castView(view, R.id.tvOneScreen, "field 'tvOneScreen'");
    view = finder.findRequiredView(source, R.id.layoutOneScreen, "field 'layoutOneScreen' and method 'onViewClicked'");
    target.layoutOneScreen = finder.castView(view, R.id.layoutOneScreen, "field 'layoutOneScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTwoScreen, "field 'tvTwoScreen'");
    target.tvTwoScreen = finder.castView(view, R.id.tvTwoScreen, "field 'tvTwoScreen'");
    view = finder.findRequiredView(source, R.id.layoutTwoScreen, "field 'layoutTwoScreen' and method 'onViewClicked'");
    target.layoutTwoScreen = finder.castView(view, R.id.layoutTwoScreen, "field 'layoutTwoScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvStandard, "field 'tvStandard'");
    target.tvStandard = finder.castView(view, R.id.tvStandard, "field 'tvStandard'");
    view = finder.findRequiredView(source, R.id.layoutStandard, "field 'layoutStandard' and method 'onViewClicked'");
    target.layoutStandard = finder.castView(view, R.id.layoutStandard, "field 'layoutStandard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.layoutUnit, "field 'layoutUnit' and method 'onViewClicked'");
    target.layoutUnit = finder.castView(view, R.id.layoutUnit, "field 'layoutUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclrePic, "field 'recyclrePic'");
    target.recyclrePic = finder.castView(view, R.id.recyclrePic, "field 'recyclrePic'");
    // tvSave starts the upload chain; the activity also turns off its clickability while uploads
    // run, separately from the debounce here.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvThreeScreen, "field 'tvThreeScreen'");
    target.tvThreeScreen = finder.castView(view, R.id.tvThreeScreen, "field 'tvThreeScreen'");
    view = finder.findRequiredView(source, R.id.layoutThreeScreen, "field 'layoutThreeScreen' and method 'onViewClicked'");
    target.layoutThreeScreen = finder.castView(view, R.id.layoutThreeScreen, "field 'layoutThreeScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edCount, "field 'edCount'");
    target.edCount = finder.castView(view, R.id.edCount, "field 'edCount'");
    view = finder.findRequiredView(source, R.id.tvFourScreen, "field 'tvFourScreen'");
    target.tvFourScreen = finder.castView(view, R.id.tvFourScreen, "field 'tvFourScreen'");
    view = finder.findRequiredView(source, R.id.layoutFourScreen, "field 'layoutFourScreen' and method 'onViewClicked'");
    target.layoutFourScreen = finder.castView(view, R.id.layoutFourScreen, "field 'layoutFourScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider views are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    target.viewLine2 = view;
    view = finder.findRequiredView(source, R.id.viewLine3, "field 'viewLine3'");
    target.viewLine3 = view;
    view = finder.findRequiredView(source, R.id.viewLine4, "field 'viewLine4'");
    target.viewLine4 = view;
    view = finder.findRequiredView(source, R.id.viewLine5, "field 'viewLine5'");
    target.viewLine5 = view;
  }

  /**
   * After this call every bound field reads null, so the activity must not touch them again.
   */
  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners installed in bind remain on the views themselves.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.imgPic = null;
    target.layoutShowPic = null;
    target.edMaterialName = null;
    target.tvBrand = null;
    target.layouyBrand = null;
    target.edretailPrice = null;
    target.edInPrice = null;
    target.edMarketPrice = null;
    target.tvOneScreen = null;
    target.layoutOneScreen = null;
    target.tvTwoScreen = null;
    target.layoutTwoScreen = null;
    target.tvStandard = null;
    target.layoutStandard = null;
    target.tvUnit = null;
    target.layoutUnit = null;
    target.recyclrePic = null;
    target.tvSave = null;
    target.tvThreeScreen = null;
    target.layoutThreeScreen = null;
    target.edCount = null;
    target.tvFourScreen = null;
    target.layoutFourScreen = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
    target.viewLine5 = null;
  }
}
