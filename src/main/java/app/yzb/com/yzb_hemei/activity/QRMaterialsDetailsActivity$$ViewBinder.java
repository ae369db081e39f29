/*
 * Connects each view in QRMaterialsDetailsActivity's layout to its matching field and sets up
 * click handling. bind looks up every id in the source, casts the view to the field's declared
 * type and stores it on the target. Seven of the views also get a debounced click listener that
 * forwards to target.onViewClicked, where a switch on the view id picks the action. unbind clears
 * the same fields, so the target should not use its views after unbinding.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

/**
 * Typed on T so the same binder also serves subclasses of the activity. It writes the
 * package-private fields directly, which only works because it sits in the activity's package.
 */
public class QRMaterialsDetailsActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.QRMaterialsDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent. A layout missing any
   * of these ids therefore makes bind throw instead of leaving a null field. The order of the
   * lookups does not affect the result.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.iv_top_black, "field 'ivTopBlack'");
    target.ivTopBlack = finder.castView(view, R.id.iv_top_black, "field 'ivTopBlack'");
    // The description names the method as well as the field, so an error for this id points at
    // both llTitleLeft and onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = finder.castView(view, R.id.ll_title_left, "field 'llTitleLeft'");
    // DebouncingOnClickListener drops clicks that come too soon after one it is still handling. A
    // quick double tap therefore runs the action once, for example opening one share sheet or one
    // order screen instead of two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // All seven listeners call the same method with the clicked view, and the activity tells
          // them apart by getId.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    target.tvMaterialDetailsTitle = finder.castView(view, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    view = finder.findRequiredView(source, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight' and method 'onViewClicked'");
    target.tvMaterialDetailsTitleRight = finder.castView(view, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view = finder.findRequiredView(source, R.id.iv_top_go_card, "field 'ivTopGoCard' and method 'onViewClicked'");
    target.ivTopGoCard = finder.castView(view, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    // The field is declared as a plain View, so the looked-up view is stored without castView.
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.re_material_title, "field 'reMaterialTitle'");
    target.reMaterialTitle = finder.castView(view, R.id.re_material_title, "field 'reMaterialTitle'");
    view = finder.findRequiredView(source, R.id.price_show, "field 'priceShow'");
    target.priceShow = finder.castView(view, R.id.price_show, "field 'priceShow'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = finder.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tvOne, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.layoutAddCar, "field 'layoutAddCar' and method 'onViewClicked'");
    target.layoutAddCar = finder.castView(view, R.id.layoutAddCar, "field 'layoutAddCar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layouBuyNow, "field 'layouBuyNow' and method 'onViewClicked'");
    target.layouBuyNow = finder.castView(view, R.id.layouBuyNow, "field 'layouBuyNow'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layoutBottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_card_content, "field 'tvCardContent'");
    target.tvCardContent = finder.castView(view, R.id.tv_card_content, "field 'tvCardContent'");
    view = finder.findRequiredView(source, R.id.webview_progressbar, "field 'webViewProgressBar'");
    target.webViewProgressBar = finder.castView(view, R.id.webview_progressbar, "field 'webViewProgressBar'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views, and
   * their anonymous classes still hold the target.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.ivTopBlack = null;
    target.llTitleLeft = null;
    target.tvMaterialDetailsTitle = null;
    target.tvMaterialDetailsTitleRight = null;
    target.llTitleRight = null;
    target.ivTopGoCard = null;
    target.lineBottom = null;
    target.reMaterialTitle = null;
    target.priceShow = null;
    target.tvPrice = null;
    target.ivShowPwd = null;
    target.tvCount = null;
    target.tvOne = null;
    target.ll_share = null;
    target.iv_share = null;
    target.layoutAddCar = null;
    target.layouBuyNow = null;
    target.layoutBottom = null;
    target.tvCardContent = null;
    target.webViewProgressBar = null;
  }
}
