/*
 * Connects MaterialsDetailsActivity's fields to the views in its inflated layout, and sends taps
 * on seven of those views to the activity's onViewClicked. bind runs once per target: for each id
 * it looks up the view, casts it to the field's declared type and stores it on the target. unbind
 * clears the same fields so the activity no longer holds the views. The ids, field types and
 * clickable views here must match the @Bind and @OnClick annotations in the activity.
 */
package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.view.ObservableWebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.autolayout.AutoLinearLayout;

public class MaterialsDetailsActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.MaterialsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns every bound field on target in turn, and stops at the first id the layout lacks.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each pair of lines first finds the view and then
    // assigns it, so a click listener added just after an assignment attaches to that same view.
    View view;
    // findRequiredView fails with an exception when the id is not in the source hierarchy. The
    // quoted description names the field in that error, so a renamed id shows up at bind time and
    // not later as a null field.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.lineBottom, "field 'lineBottom'");
    // No cast is needed here because lineBottom is declared as a plain View.
    target.lineBottom = view;
    view = finder.findRequiredView(source, R.id.price_show, "field 'priceShow'");
    target.priceShow = finder.castView(view, R.id.price_show, "field 'priceShow'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    // The description names both the field and the click method, so a missing view is reported as
    // breaking both.
    view = finder.findRequiredView(source, R.id.iv_show_pwd, "field 'ivShowPwd' and method 'onViewClicked'");
    target.ivShowPwd = finder.castView(view, R.id.iv_show_pwd, "field 'ivShowPwd'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // finished being handled, which keeps actions such as buy-now or add-to-cart from firing twice
    // on a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every clickable view forwards to the same handler, and that handler tells them apart
          // by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tvOne, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.layoutAddCar, "field 'layoutAddCar'");
    target.layoutAddCar = finder.castView(view, R.id.layoutAddCar, "field 'layoutAddCar'");
    view = finder.findRequiredView(source, R.id.layouBuyNow, "field 'layouBuyNow' and method 'onViewClicked'");
    target.layouBuyNow = finder.castView(view, R.id.layouBuyNow, "field 'layouBuyNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layoutBottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_card_content, "field 'tvCardContent' and method 'onViewClicked'");
    target.tvCardContent = finder.castView(view, R.id.tv_card_content, "field 'tvCardContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_top_black, "field 'ivTopBlack'");
    target.ivTopBlack = finder.castView(view, R.id.iv_top_black, "field 'ivTopBlack'");
    view = finder.findRequiredView(source, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    target.tvMaterialDetailsTitle = finder.castView(view, R.id.tv_material_details_title, "field 'tvMaterialDetailsTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    target.ivTopGoCard = finder.castView(view, R.id.iv_top_go_card, "field 'ivTopGoCard'");
    view = finder.findRequiredView(source, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight' and method 'onViewClicked'");
    target.tvMaterialDetailsTitleRight = finder.castView(view, R.id.tv_material_details_title_right, "field 'tvMaterialDetailsTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_material_title, "field 'reMaterialTitle'");
    target.reMaterialTitle = finder.castView(view, R.id.re_material_title, "field 'reMaterialTitle'");
    view = finder.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = finder.castView(view, R.id.ll_title_left, "field 'llTitleLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = finder.castView(view, R.id.ll_title_right, "field 'llTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.webview_progressbar, "field 'webViewProgressBar'");
    target.webViewProgressBar = finder.castView(view, R.id.webview_progressbar, "field 'webViewProgressBar'");
  }

  /**
   * Sets each field that bind assigned back to null. The click listeners stay on the views, and
   * they still hold the target through the captured variable.
   */
  @Override
  public void unbind(T target) {
    target.webView = null;
    target.lineBottom = null;
    target.priceShow = null;
    target.tvPrice = null;
    target.ivShowPwd = null;
    target.tvCount = null;
    target.tvOne = null;
    target.layoutAddCar = null;
    target.layouBuyNow = null;
    target.layoutBottom = null;
    target.tvCardContent = null;
    target.ivTopBlack = null;
    target.tvMaterialDetailsTitle = null;
    target.ivTopGoCard = null;
    target.tvMaterialDetailsTitleRight = null;
    target.reMaterialTitle = null;
    target.llTitleLeft = null;
    target.llTitleRight = null;
    target.ll_share = null;
    target.iv_share = null;
    target.webViewProgressBar = null;
  }
}
