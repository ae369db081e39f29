/*
 * Wires the views of the new-construction-site screen into the fields of
 * NewAddConstructionActivity and routes four of them to its single click handler. bind looks up
 * each view by id in the given source, casts it to the field's declared type and stores it. Where
 * the description names onViewClicked, bind also attaches a debouncing listener. unbind clears the
 * same fields. Every lookup is required, so a layout missing one of these ids makes bind fail
 * instead of leaving a field null, and bind must run before the activity touches any of these
 * fields.
 */
package app.yzb.com.yzb_hemei.activity.construction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.CircleImageView;
import app.yzb.com.yzb_hemei.widget.customerview.TextLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type parameter lets this binder serve the activity or a subclass of it. It sits in the
 * activity's package because it writes the activity's package-private fields directly.
 */
public class NewAddConstructionActivity$$ViewBinder<T extends NewAddConstructionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills every bound field in one pass. The description strings are used only to name the field
   * or method in ButterKnife's error when a view is absent or has the wrong type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener has to be attached right after its own
    // lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_finish_new_add_construction, "field 'ivFinishNewAddConstruction' and method 'onViewClicked'");
    target.ivFinishNewAddConstruction = finder.castView(view, R.id.iv_finish_new_add_construction, "field 'ivFinishNewAddConstruction'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. All four listeners forward the
        // clicked view to the same method, which switches on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_add_construction_title, "field 'tvNewAddConstructionTitle'");
    target.tvNewAddConstructionTitle = finder.castView(view, R.id.tv_new_add_construction_title, "field 'tvNewAddConstructionTitle'");
    view = finder.findRequiredView(source, R.id.rl_new_add_construction_title, "field 'rlNewAddConstructionTitle'");
    target.rlNewAddConstructionTitle = finder.castView(view, R.id.rl_new_add_construction_title, "field 'rlNewAddConstructionTitle'");
    view = finder.findRequiredView(source, R.id.view_new_add_construction_line, "field 'viewNewAddConstructionLine'");
    // No cast is needed here because the field is declared as a plain View, so any view type in
    // the layout is accepted.
    target.viewNewAddConstructionLine = view;
    view = finder.findRequiredView(source, R.id.imgHead, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.imgHead, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.layoutAddHead, "field 'layoutAddHead' and method 'onViewClicked'");
    target.layoutAddHead = finder.castView(view, R.id.layoutAddHead, "field 'layoutAddHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edName, "field 'edName'");
    target.edName = finder.castView(view, R.id.edName, "field 'edName'");
    view = finder.findRequiredView(source, R.id.edPhone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.edPhone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.textlayout, "field 'textlayout'");
    target.textlayout = finder.castView(view, R.id.textlayout, "field 'textlayout'");
    view = finder.findRequiredView(source, R.id.edRemark, "field 'edRemark'");
    target.edRemark = finder.castView(view, R.id.edRemark, "field 'edRemark'");
    view = finder.findRequiredView(source, R.id.tvLatLog, "field 'tvLatLog'");
    target.tvLatLog = finder.castView(view, R.id.tvLatLog, "field 'tvLatLog'");
    view = finder.findRequiredView(source, R.id.layoutMapAddress, "field 'layoutMapAddress' and method 'onViewClicked'");
    target.layoutMapAddress = finder.castView(view, R.id.layoutMapAddress, "field 'layoutMapAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edAddress, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.edAddress, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.edPlot, "field 'edPlot'");
    target.edPlot = finder.castView(view, R.id.edPlot, "field 'edPlot'");
    view = finder.findRequiredView(source, R.id.layoutPlot, "field 'layoutPlot'");
    target.layoutPlot = finder.castView(view, R.id.layoutPlot, "field 'layoutPlot'");
    view = finder.findRequiredView(source, R.id.edBuildRoom, "field 'edBuildRoom'");
    target.edBuildRoom = finder.castView(view, R.id.edBuildRoom, "field 'edBuildRoom'");
    view = finder.findRequiredView(source, R.id.edArea, "field 'edArea'");
    target.edArea = finder.castView(view, R.id.edArea, "field 'edArea'");
    view = finder.findRequiredView(source, R.id.layoutDetails, "field 'layoutDetails'");
    target.layoutDetails = finder.castView(view, R.id.layoutDetails, "field 'layoutDetails'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = finder.castView(view, R.id.tv_btn, "field 'tvBtn'");
    // The submit button also gets the debouncing listener, which works alongside onViewClicked
    // disabling the button while a save runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_construction_customer, "field 'llAddConstructionCustomer'");
    target.llAddConstructionCustomer = finder.castView(view, R.id.ll_add_construction_customer, "field 'llAddConstructionCustomer'");
    view = finder.findRequiredView(source, R.id.view_layoutMapAddress_line, "field 'viewLayoutMapAddressLine'");
    target.viewLayoutMapAddressLine = view;
    view = finder.findRequiredView(source, R.id.sv_add_construction, "field 'svAddConstruction'");
    target.svAddConstruction = finder.castView(view, R.id.sv_add_construction, "field 'svAddConstruction'");
    view = finder.findRequiredView(source, R.id.et_buyer_consignee_name, "field 'etBuyerConsigneeName'");
    target.etBuyerConsigneeName = finder.castView(view, R.id.et_buyer_consignee_name, "field 'etBuyerConsigneeName'");
    view = finder.findRequiredView(source, R.id.et_buyer_consignee_phone, "field 'etBuyerConsigneePhone'");
    target.etBuyerConsigneePhone = finder.castView(view, R.id.et_buyer_consignee_phone, "field 'etBuyerConsigneePhone'");
    view = finder.findRequiredView(source, R.id.tv_buyer_consignee_address, "field 'tvBuyerConsigneeAddress'");
    // castView converts to the field's declared type, so the view behind
    // tv_buyer_consignee_address must be an EditText, because that is how the activity declares
    // it.
    target.tvBuyerConsigneeAddress = finder.castView(view, R.id.tv_buyer_consignee_address, "field 'tvBuyerConsigneeAddress'");
    view = finder.findRequiredView(source, R.id.ll_buyer_consignee_address, "field 'llBuyerConsigneeAddress'");
    target.llBuyerConsigneeAddress = finder.castView(view, R.id.ll_buyer_consignee_address, "field 'llBuyerConsigneeAddress'");
    view = finder.findRequiredView(source, R.id.ll_buyer_construction, "field 'llBuyerConstruction'");
    target.llBuyerConstruction = finder.castView(view, R.id.ll_buyer_construction, "field 'llBuyerConstruction'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity stops holding references
   * into the discarded view tree. The click listeners stay on the views themselves and are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.ivFinishNewAddConstruction = null;
    target.tvNewAddConstructionTitle = null;
    target.rlNewAddConstructionTitle = null;
    target.viewNewAddConstructionLine = null;
    target.imgHead = null;
    target.layoutAddHead = null;
    target.edName = null;
    target.edPhone = null;
    target.textlayout = null;
    target.edRemark = null;
    target.tvLatLog = null;
    target.layoutMapAddress = null;
    target.edAddress = null;
    target.edPlot = null;
    target.layoutPlot = null;
    target.edBuildRoom = null;
    target.edArea = null;
    target.layoutDetails = null;
    target.tvBtn = null;
    target.llAddConstructionCustomer = null;
    target.viewLayoutMapAddressLine = null;
    target.svAddConstruction = null;
    target.etBuyerConsigneeName = null;
    target.etBuyerConsigneePhone = null;
    target.tvBuyerConsigneeAddress = null;
    target.llBuyerConsigneeAddress = null;
    target.llBuyerConstruction = null;
  }
}
