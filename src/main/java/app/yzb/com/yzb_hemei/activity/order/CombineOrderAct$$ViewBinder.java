/*
 * Wires the views of CombineOrderAct into its fields. bind looks each id up in source through the
 * finder, casts it to the field's declared type and assigns it on the target, and for eight ids it
 * also installs a click listener that forwards the clicked view to target.onViewClicked. Every
 * lookup goes through findRequiredView, so a layout lacking any of these ids fails at bind time
 * with the quoted field description rather than leaving a null field. unbind clears the same
 * fields, so bind has to run before the activity reads any of them and unbind after it last does.
 * CombineOrderAct calls ButterKnife.bind(this) in onCreate ahead of every method that touches
 * these views.
 */
package app.yzb.com.yzb_hemei.activity.order;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T is bounded by CombineOrderAct so the assignments below can reach its fields, which are
 * declared without an access modifier and are therefore visible from this class in the same
 * package.
 */
public class CombineOrderAct$$ViewBinder<T extends CombineOrderAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup,
    // before the variable is reassigned, so it lands on the intended view.
    View view;
    // The description string only names the field in the error raised when the id is missing or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_pad_nomal, "field 'tvPadNomal'");
    target.tvPadNomal = (TextView) finder.castView(view, R.id.tv_pad_nomal, "field 'tvPadNomal'");
    // Descriptions that mention the method mark the ids that also get a listener; these are the
    // ids listed in the @OnClick annotation on onViewClicked.
    view = finder.findRequiredView(source, R.id.fl_order, "field 'flOrder' and method 'onViewClicked'");
    target.flOrder = (FrameLayout) finder.castView(view, R.id.fl_order, "field 'flOrder'");
    // The debouncing base class ignores further clicks, on any debounced view, until the main
    // thread has run the re-enable step it posts after each handled click, so a quick double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // onViewClicked switches on p0.getId(), which is why all eight listeners can share one
        // target method.
        target.onViewClicked(p0);
      }
    });
    // The back arrow's handler asks for confirmation before finishing the activity.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // This title-bar text acts as the edit/done toggle, so it is the only title view that gets a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = (AutoLinearLayout) finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = (TextView) finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // imgCompile, layoutChoiceSite and layoutNoChoice all land in the same case of onViewClicked,
    // which opens the site picker.
    view = finder.findRequiredView(source, R.id.imgCompile, "field 'imgCompile' and method 'onViewClicked'");
    target.imgCompile = (ImageView) finder.castView(view, R.id.imgCompile, "field 'imgCompile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutChoiceSite, "field 'layoutChoiceSite' and method 'onViewClicked'");
    target.layoutChoiceSite = (AutoLinearLayout) finder.castView(view, R.id.layoutChoiceSite, "field 'layoutChoiceSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNoChoice, "field 'layoutNoChoice' and method 'onViewClicked'");
    target.layoutNoChoice = (AutoRelativeLayout) finder.castView(view, R.id.layoutNoChoice, "field 'layoutNoChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFont, "field 'layoutFont'");
    target.layoutFont = (AutoLinearLayout) finder.castView(view, R.id.layoutFont, "field 'layoutFont'");
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = (TextView) finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    target.tvMaterialsNum = (TextView) finder.castView(view, R.id.tvMaterialsNum, "field 'tvMaterialsNum'");
    view = finder.findRequiredView(source, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    target.tvExceutionNum = (TextView) finder.castView(view, R.id.tvExceutionNum, "field 'tvExceutionNum'");
    // The submit row's handler checks for a chosen site and for the combination rule before
    // sending the order.
    view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
    target.layoutSubmitOrder = (AutoLinearLayout) finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layutBottom1, "field 'layutBottom1'");
    target.layutBottom1 = (AutoLinearLayout) finder.castView(view, R.id.layutBottom1, "field 'layutBottom1'");
    view = finder.findRequiredView(source, R.id.tvDeleteItem, "field 'tvDeleteItem'");
    target.tvDeleteItem = (TextView) finder.castView(view, R.id.tvDeleteItem, "field 'tvDeleteItem'");
    view = finder.findRequiredView(source, R.id.tvRoomDelete, "field 'tvRoomDelete'");
    target.tvRoomDelete = (TextView) finder.castView(view, R.id.tvRoomDelete, "field 'tvRoomDelete'");
    view = finder.findRequiredView(source, R.id.tvAddRoom, "field 'tvAddRoom'");
    target.tvAddRoom = (TextView) finder.castView(view, R.id.tvAddRoom, "field 'tvAddRoom'");
    // layutBottom2 is the listener target for deletion; tvDeleteItem inside it has no listener of
    // its own and only shows the count.
    view = finder.findRequiredView(source, R.id.layutBottom2, "field 'layutBottom2' and method 'onViewClicked'");
    target.layutBottom2 = (AutoLinearLayout) finder.castView(view, R.id.layutBottom2, "field 'layutBottom2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_ll, "field 'edit_ll'");
    target.edit_ll = (AutoLinearLayout) finder.castView(view, R.id.edit_ll, "field 'edit_ll'");
    view = finder.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName'");
    target.tvRoomName = (TextView) finder.castView(view, R.id.tvRoomName, "field 'tvRoomName'");
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd'");
    target.imgAdd = (ImageView) finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    // ViewLine1 is declared as a plain View, so no cast is needed and the found view is assigned
    // as is.
    view = finder.findRequiredView(source, R.id.ViewLine1, "field 'ViewLine1'");
    target.ViewLine1 = view;
    view = finder.findRequiredView(source, R.id.noChoiceHint, "field 'noChoiceHint'");
    target.noChoiceHint = (TextView) finder.castView(view, R.id.noChoiceHint, "field 'noChoiceHint'");
    view = finder.findRequiredView(source, R.id.content_all, "field 'content_all'");
    target.content_all = (AutoLinearLayout) finder.castView(view, R.id.content_all, "field 'content_all'");
    // The tab bar and pager bound here are linked by tablayout.setupWithViewPager in the
    // activity's initLeftView.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // fab is only bound here; the activity later hands it to the floating toolbar, which is found
    // with findViewById rather than through this binder.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'fab'");
  }

  /**
   * Nulls exactly the fields set in bind, in the same order; the click listeners stay attached to
   * the views, only the activity's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.tvPadNomal = null;
    target.flOrder = null;
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.imgCompile = null;
    target.layoutChoiceSite = null;
    target.layoutNoChoice = null;
    target.layoutFont = null;
    target.tvOrderPrice = null;
    target.tvMaterialsNum = null;
    target.tvExceutionNum = null;
    target.layoutSubmitOrder = null;
    target.layutBottom1 = null;
    target.tvDeleteItem = null;
    target.tvRoomDelete = null;
    target.tvAddRoom = null;
    target.layutBottom2 = null;
    target.edit_ll = null;
    target.tvRoomName = null;
    target.imgAdd = null;
    target.tvCheck = null;
    target.ViewLine1 = null;
    target.noChoiceHint = null;
    target.content_all = null;
    target.tablayout = null;
    target.viewpager = null;
    target.fab = null;
  }
}
