/*
 * Binds the views of AddLocalityMaterialsAct. bind looks up each required view by its resource id
 * in the source and casts it into the matching field of the target. For the seven clickable ids
 * (back button, picture row, three category rows, save row and unit row), it also attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind sets the same fields
 * back to null, so bind has to run before the activity reads them, and unbind releases them
 * afterwards.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic in T so that the activity, or any subclass of it, is bound through this one binder.
 * Every field it writes must stay visible to this package, because the fields are assigned
 * directly.
 */
public class AddLocalityMaterialsAct$$ViewBinder<T extends AddLocalityMaterialsAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a layout that lacks this id fails here instead of leaving the field null.
    // The description string names the field and the click method, so a failure message points at
    // what needs the id.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener collapses rapid repeated taps, so onViewClicked runs once per burst
    // instead of once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binder forwards to the same method. That method tells the sources
        // apart by switching on the clicked view's id, so a new clickable id needs a case there
        // too.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only read or written by the activity, for example titles
    // and labels it sets in init.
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
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.edretailPrice, "field 'edretailPrice'");
    target.edretailPrice = finder.castView(view, R.id.edretailPrice, "field 'edretailPrice'");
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
    // viewLine is declared as a plain View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.edRemark, "field 'edRemark'");
    // The save row gets a click listener, while tv_confirm below is bound only as a field. The
    // activity changes tv_confirm's text between add and edit modes.
    view = finder.findRequiredView(source, R.id.layoutSave, "field 'layoutSave' and method 'onViewClicked'");
    target.layoutSave = finder.castView(view, R.id.layoutSave, "field 'layoutSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUnitType, "field 'tvUnitType'");
    target.tvUnitType = finder.castView(view, R.id.tvUnitType, "field 'tvUnitType'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    // The unit row is bound last. Its listener opens the unit picker through the shared
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.layoutUnitType, "field 'layoutUnitType' and method 'onViewClicked'");
    target.layoutUnitType = finder.castView(view, R.id.layoutUnitType, "field 'layoutUnitType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets to null exactly the fields that bind assigned, so the activity stops holding views after
   * unbinding. Any field added to bind needs a matching line here.
   */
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
    target.textView2 = null;
    target.edretailPrice = null;
    target.tvOneScreen = null;
    target.layoutOneScreen = null;
    target.tvTwoScreen = null;
    target.layoutTwoScreen = null;
    target.tvThreeScreen = null;
    target.layoutThreeScreen = null;
    target.viewLine = null;
    target.edRemark = null;
    target.layoutSave = null;
    target.tvUnitType = null;
    target.tv_confirm = null;
    target.layoutUnitType = null;
  }
}
