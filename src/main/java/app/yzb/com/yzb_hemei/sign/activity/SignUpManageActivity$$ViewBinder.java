/*
 * Binds and unbinds the six view fields of SignUpManageActivity for ButterKnife. bind looks up
 * each view by its id in the source, casts it to the field's type and stores it on the target.
 * unbind sets the same six fields back to null, so a field added to one method needs a matching
 * line in the other.
 */
package app.yzb.com.yzb_hemei.sign.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

public class SignUpManageActivity$$ViewBinder<T extends SignUpManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, so every one of these views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_finish_sign_up, "field 'ivFinishSignUp'");
    target.ivFinishSignUp = finder.castView(view, R.id.iv_finish_sign_up, "field 'ivFinishSignUp'");
    view = finder.findRequiredView(source, R.id.tv_add_sign, "field 'tvAddSign'");
    target.tvAddSign = finder.castView(view, R.id.tv_add_sign, "field 'tvAddSign'");
    view = finder.findRequiredView(source, R.id.tv_screen_sign, "field 'tvScreenSign'");
    target.tvScreenSign = finder.castView(view, R.id.tv_screen_sign, "field 'tvScreenSign'");
    view = finder.findRequiredView(source, R.id.et_search_sign, "field 'etSearchSign'");
    target.etSearchSign = finder.castView(view, R.id.et_search_sign, "field 'etSearchSign'");
    view = finder.findRequiredView(source, R.id.iv_cancel_search_sign, "field 'ivCancelSearchSign'");
    target.ivCancelSearchSign = finder.castView(view, R.id.iv_cancel_search_sign, "field 'ivCancelSearchSign'");
    view = finder.findRequiredView(source, R.id.recycler_sign_table, "field 'recyclerSignTable'");
    target.recyclerSignTable = finder.castView(view, R.id.recycler_sign_table, "field 'recyclerSignTable'");
  }

  @Override
  public void unbind(T target) {
    target.ivFinishSignUp = null;
    target.tvAddSign = null;
    target.tvScreenSign = null;
    target.etSearchSign = null;
    target.ivCancelSearchSign = null;
    target.recyclerSignTable = null;
  }
}
