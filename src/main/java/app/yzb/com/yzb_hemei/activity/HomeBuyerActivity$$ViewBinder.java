package app.yzb.com.yzb_hemei.activity;

import android.view.View;
import android.widget.RadioGroup;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

/**
 * Binds the bottom radio group into HomeBuyerActivity; the field must not be private because it is
 * assigned directly.
 */
public class HomeBuyerActivity$$ViewBinder<T extends HomeBuyerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * <p>ViewBinder for HomeBuyerActivity.</p>
   *
   * @param finder instance of ButterKnife Finder
   * @param target instance of HomeBuyerActivity
   * @param source Activity context
   */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required view: binding fails with an error if bottom_rg is absent from the layout.
        view = finder.findRequiredView(source, R.id.bottom_rg, "field 'mRadioButtonRg'");
        target.mRadioButtonRg = finder.castView(view, R.id.bottom_rg, "field 'mRadioButtonRg'");
    }

    @Override public void unbind(T target) {
        target.mRadioButtonRg = null;
    }
}
