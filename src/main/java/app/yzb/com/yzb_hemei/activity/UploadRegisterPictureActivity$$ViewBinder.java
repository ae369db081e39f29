/*
 * Attaches the activity's layout views to its fields and sends clicks to its single click handler.
 * bind looks up each required view by resource id in the source and casts it into the matching
 * field of the target. For the nine clickable views, it also sets a debouncing listener that calls
 * onViewClicked with the clicked view, so one method can switch on the view id. unbind only nulls
 * the seventeen fields and leaves the listeners on the views.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * T is bounded by the activity type, so the binder can write the activity's package-private view
 * fields and call onViewClicked directly.
 */
public class UploadRegisterPictureActivity$$ViewBinder<T extends UploadRegisterPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each result is cast and, where needed, given its
    // listener before the local is reassigned to the next view.
    View view;
    // findRequiredView throws when the id is absent from the layout, with a message built from
    // this description of the field and method being bound.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The title-bar views are only stored in fields and get no listener, so onViewClicked never
    // receives their ids.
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
    // The licence preview image and its add button share the handler; onViewClicked tells them
    // apart by id to decide whether the bottom sheet offers viewing the stored picture.
    view = finder.findRequiredView(source, R.id.imgPermit, "field 'imgPermit' and method 'onViewClicked'");
    target.imgPermit = finder.castView(view, R.id.imgPermit, "field 'imgPermit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The layouts around each image are bound without listeners; the activity hides them once
    // their slot holds a picture.
    view = finder.findRequiredView(source, R.id.layoutPermit, "field 'layoutPermit'");
    target.layoutPermit = finder.castView(view, R.id.layoutPermit, "field 'layoutPermit'");
    view = finder.findRequiredView(source, R.id.imgCardOne, "field 'imgCardOne' and method 'onViewClicked'");
    target.imgCardOne = finder.castView(view, R.id.imgCardOne, "field 'imgCardOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCardOne, "field 'layoutCardOne'");
    target.layoutCardOne = finder.castView(view, R.id.layoutCardOne, "field 'layoutCardOne'");
    view = finder.findRequiredView(source, R.id.imgCardTwo, "field 'imgCardTwo' and method 'onViewClicked'");
    target.imgCardTwo = finder.castView(view, R.id.imgCardTwo, "field 'imgCardTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCardTwo, "field 'layoutCardTwo'");
    target.layoutCardTwo = finder.castView(view, R.id.layoutCardTwo, "field 'layoutCardTwo'");
    // Both submit actions go through the same handler: one validates the three paths first, the
    // other goes straight to the confirmation dialog.
    view = finder.findRequiredView(source, R.id.tvSumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = finder.castView(view, R.id.tvSumbit, "field 'tvSumbit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnImgPermit, "field 'btnImgPermit' and method 'onViewClicked'");
    target.btnImgPermit = finder.castView(view, R.id.btnImgPermit, "field 'btnImgPermit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnImgCardOne, "field 'btnImgCardOne' and method 'onViewClicked'");
    target.btnImgCardOne = finder.castView(view, R.id.btnImgCardOne, "field 'btnImgCardOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnImgCardTwo, "field 'btnImgCardTwo' and method 'onViewClicked'");
    target.btnImgCardTwo = finder.castView(view, R.id.btnImgCardTwo, "field 'btnImgCardTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNotSubmit, "field 'tvNotSubmit' and method 'onViewClicked'");
    target.tvNotSubmit = finder.castView(view, R.id.tvNotSubmit, "field 'tvNotSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these assignments the activity no longer references its views, and any later access
    // through these fields finds null.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.imgPermit = null;
    target.layoutPermit = null;
    target.imgCardOne = null;
    target.layoutCardOne = null;
    target.imgCardTwo = null;
    target.layoutCardTwo = null;
    target.tvSumbit = null;
    target.btnImgPermit = null;
    target.btnImgCardOne = null;
    target.btnImgCardTwo = null;
    target.tvNotSubmit = null;
  }
}
