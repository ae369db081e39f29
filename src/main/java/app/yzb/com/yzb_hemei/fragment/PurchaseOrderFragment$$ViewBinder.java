/*
 * Connects each view in the fragment's inflated layout to the matching field of
 * PurchaseOrderFragment, and detaches them again when the view is torn down. bind finds each view
 * by id and casts it to the field's type. For six of the views it also adds a debounced click
 * listener that forwards to the fragment's single onViewClicked handler. unbind sets every bound
 * field back to null.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * ButterKnife's runtime looks up this binder for PurchaseOrderFragment. It calls bind after the
 * layout is inflated and unbind from onDestroyView. The generic bound lets the same binder serve
 * subclasses of the fragment.
 */
public class PurchaseOrderFragment$$ViewBinder<T extends PurchaseOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id with findRequiredView, which throws if the id is absent from the source
   * layout. The quoted description string only serves that error message, naming the field and
   * handler that needed the view. The source is the fragment's root view, passed in by
   * ButterKnife.bind(this, rootView).
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each view for one step at a time: it is looked up, cast into its field and, for
    // clickable views, given a listener before being reused for the next id.
    View view;
    // The description names both a field and a method, so this view is both stored and wired to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = (ImageView) finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // DebouncingOnClickListener lets only the first of several rapid taps through. A double tap
    // therefore cannot, for example, open the site picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The fragment's onViewClicked tells the views apart by calling getId on the view it is
      // given.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = (TextView) finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = (ImageView) finder.castView(view, R.id.btn_right, "field 'btnRight'");
    // The edit/done toggle in the title bar; onViewClicked flips the fragment between browsing and
    // delete mode when it is tapped.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = (AutoLinearLayout) finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    // The field is declared as a plain View, so the looked-up view is stored directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    target.tvOrderPrice = (TextView) finder.castView(view, R.id.tvOrderPrice, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tvAddPrice, "field 'tvAddPrice'");
    target.tvAddPrice = (TextView) finder.castView(view, R.id.tvAddPrice, "field 'tvAddPrice'");
    view = finder.findRequiredView(source, R.id.tvSelectNum, "field 'tvSelectNum'");
    target.tvSelectNum = (TextView) finder.castView(view, R.id.tvSelectNum, "field 'tvSelectNum'");
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    // The submit bar's tap goes to onViewClicked, which checks the selection and the delivery site
    // before an order is sent.
    view = finder.findRequiredView(source, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder' and method 'onViewClicked'");
    target.layoutSubmitOrder = (AutoLinearLayout) finder.castView(view, R.id.layoutSubmitOrder, "field 'layoutSubmitOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageCarDefault, "field 'imageCarDefault'");
    target.imageCarDefault = (ImageView) finder.castView(view, R.id.imageCarDefault, "field 'imageCarDefault'");
    // The delete button is hidden at first; onViewClicked shows it in edit mode and it then starts
    // the delete flow.
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = (TextView) finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layooutBottom, "field 'layooutBottom'");
    target.layooutBottom = (AutoLinearLayout) finder.castView(view, R.id.layooutBottom, "field 'layooutBottom'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = (SmartRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'content_ll'");
    target.content_ll = (AutoLinearLayout) finder.castView(view, R.id.content_ll, "field 'content_ll'");
    view = finder.findRequiredView(source, R.id.purchaseListView, "field 'purchaseListView'");
    target.purchaseListView = (ListView) finder.castView(view, R.id.purchaseListView, "field 'purchaseListView'");
    view = finder.findRequiredView(source, R.id.type_ll, "field 'type_ll'");
    target.type_ll = (AutoLinearLayout) finder.castView(view, R.id.type_ll, "field 'type_ll'");
    view = finder.findRequiredView(source, R.id.imgSelect, "field 'imgSelect'");
    target.imgSelect = (ImageView) finder.castView(view, R.id.imgSelect, "field 'imgSelect'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvNameConsignee, "field 'tvNameConsignee'");
    target.tvNameConsignee = (TextView) finder.castView(view, R.id.tvNameConsignee, "field 'tvNameConsignee'");
    view = finder.findRequiredView(source, R.id.tvPhoneConsignee, "field 'tvPhoneConsignee'");
    target.tvPhoneConsignee = (TextView) finder.castView(view, R.id.tvPhoneConsignee, "field 'tvPhoneConsignee'");
    view = finder.findRequiredView(source, R.id.tvAddressConsignee, "field 'tvAddressConsignee'");
    target.tvAddressConsignee = (TextView) finder.castView(view, R.id.tvAddressConsignee, "field 'tvAddressConsignee'");
    view = finder.findRequiredView(source, R.id.imgCompile, "field 'imgCompile'");
    target.imgCompile = (ImageView) finder.castView(view, R.id.imgCompile, "field 'imgCompile'");
    // Both the chosen-site panel here and the empty-site panel below send their taps to the same
    // branch of onViewClicked, which opens the site picker.
    view = finder.findRequiredView(source, R.id.layoutChoiceSite, "field 'layoutChoiceSite' and method 'onViewClicked'");
    target.layoutChoiceSite = (AutoLinearLayout) finder.castView(view, R.id.layoutChoiceSite, "field 'layoutChoiceSite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNoChoice, "field 'layoutNoChoice' and method 'onViewClicked'");
    target.layoutNoChoice = (AutoRelativeLayout) finder.castView(view, R.id.layoutNoChoice, "field 'layoutNoChoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutFont, "field 'layoutFont'");
    target.layoutFont = (AutoLinearLayout) finder.castView(view, R.id.layoutFont, "field 'layoutFont'");
  }

  /**
   * Clears the fields so that the fragment no longer refers to the destroyed view tree. Click
   * listeners stay on the views themselves and go away with them. Code that runs after
   * onDestroyView and reads these fields will see null.
   */
  @Override
  public void unbind(T target) {
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.viewLine = null;
    target.tvOrderPrice = null;
    target.tvAddPrice = null;
    target.tvSelectNum = null;
    target.tvTotalPrice = null;
    target.layoutSubmitOrder = null;
    target.imageCarDefault = null;
    target.tvDelete = null;
    target.layooutBottom = null;
    target.refresh = null;
    target.content_ll = null;
    target.purchaseListView = null;
    target.type_ll = null;
    target.imgSelect = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvNameConsignee = null;
    target.tvPhoneConsignee = null;
    target.tvAddressConsignee = null;
    target.imgCompile = null;
    target.layoutChoiceSite = null;
    target.layoutNoChoice = null;
    target.layoutFont = null;
  }
}
