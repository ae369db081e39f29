/*
 * Wires the views of AddPlusAct's layout into the activity's fields and routes their clicks to it.
 * bind looks up each id in the source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on the target. Five of the views also get a debouncing
 * listener that forwards to target.onViewClicked, which picks its action by view id. unbind clears
 * every field that bind set, so the activity drops its view references after unbinding.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddPlusAct$$ViewBinder<T extends AddPlusAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each click listener goes on whichever view the
    // lookup just before it returned.
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted description names
    // the field and method in that error; castView then casts to the field's type, here ImageView.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener drops rapid repeated clicks and passes the rest to doClick, which
    // hands the clicked view to the activity's shared handler.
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
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle' and method 'onViewClicked'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    // The title row gets the same forwarding listener as the back button, so all click handling
    // stays in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvOneScreen, "field 'tvOneScreen'");
    target.tvOneScreen = finder.castView(view, R.id.tvOneScreen, "field 'tvOneScreen'");
    view = finder.findRequiredView(source, R.id.layoutOneScreen, "field 'layoutOneScreen' and method 'onViewClicked'");
    target.layoutOneScreen = finder.castView(view, R.id.layoutOneScreen, "field 'layoutOneScreen'");
    // Each of the three level rows forwards to the same handler, which opens the matching category
    // dialog.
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
    // tvSave is declared as an AutoLinearLayout on the activity, so castView casts to that layout
    // type, not to a TextView.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    // The field is declared as a plain View, so the found view is assigned without castView.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.edpackName, "field 'edpackName'");
    target.edpackName = finder.castView(view, R.id.edpackName, "field 'edpackName'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is nulled here, but the click listeners stay attached to the views
    // themselves.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvOneScreen = null;
    target.layoutOneScreen = null;
    target.tvTwoScreen = null;
    target.layoutTwoScreen = null;
    target.tvThreeScreen = null;
    target.layoutThreeScreen = null;
    target.tvSave = null;
    target.viewLine = null;
    target.edpackName = null;
  }
}
