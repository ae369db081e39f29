/*
 * Connects the switch-identity layout's views to the fields of SwitchIdentityActivity and sends
 * clicks on the change and back views to its onViewClicked(View), which tells them apart by id.
 * bind looks every view up by id in source, so it can only succeed once the activity's content
 * view is inflated. unbind clears the same seven fields, so the activity no longer holds the
 * views.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SwitchIdentityActivity$$ViewBinder<T extends SwitchIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewLineIdentity is assigned straight from the lookup without castView, because its field is
    // declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_line_identity, "field 'viewLineIdentity'");
    target.viewLineIdentity = view;
    view = finder.findRequiredView(source, R.id.iv_switch_identity_img, "field 'ivSwitchIdentityImg'");
    target.ivSwitchIdentityImg = finder.castView(view, R.id.iv_switch_identity_img, "field 'ivSwitchIdentityImg'");
    view = finder.findRequiredView(source, R.id.tv_switch_identity_text, "field 'tvSwitchIdentityText'");
    target.tvSwitchIdentityText = finder.castView(view, R.id.tv_switch_identity_text, "field 'tvSwitchIdentityText'");
    view = finder.findRequiredView(source, R.id.tv_switch_identity_identity, "field 'tvSwitchIdentityIdentity'");
    target.tvSwitchIdentityIdentity = finder.castView(view, R.id.tv_switch_identity_identity, "field 'tvSwitchIdentityIdentity'");
    // The description names both the field and the click method because this one view feeds both;
    // findRequiredView puts that text in its error if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_switch_identity_change, "field 'tvSwitchIdentityChange' and method 'onViewClicked'");
    target.tvSwitchIdentityChange = finder.castView(view, R.id.tv_switch_identity_change, "field 'tvSwitchIdentityChange'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap does not
    // flip the role twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardview_identity_one, "field 'cardviewIdentityOne'");
    target.cardviewIdentityOne = finder.castView(view, R.id.cardview_identity_one, "field 'cardviewIdentityOne'");
    // The back view passes itself as p0, so the shared handler can branch on its id rather than
    // needing a second method.
    view = finder.findRequiredView(source, R.id.tv_switch_identity_back, "field 'tvSwitchIdentityBack' and method 'onViewClicked'");
    target.tvSwitchIdentityBack = finder.castView(view, R.id.tv_switch_identity_back, "field 'tvSwitchIdentityBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These are the seven fields set in bind; all of them are nulled here.
    target.viewLineIdentity = null;
    target.ivSwitchIdentityImg = null;
    target.tvSwitchIdentityText = null;
    target.tvSwitchIdentityIdentity = null;
    target.tvSwitchIdentityChange = null;
    target.cardviewIdentityOne = null;
    target.tvSwitchIdentityBack = null;
  }
}
