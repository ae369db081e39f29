/*
 * Connects the fragment's six view fields to the views of its inflated layout by resource ID,
 * using ButterKnife's required lookup followed by a cast to each field's type. unbind sets the
 * same fields back to null so the fragment stops holding old views. bind has to run after the
 * layout has been inflated, because a required lookup fails when an ID cannot be found in source.
 */
package app.yzb.com.yzb_hemei.fragment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewHomeFragment$$ViewBinder<T extends app.yzb.com.yzb_hemei.fragment.NewHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found and then cast with the same ID, and the quoted field name goes into any
    // failure message.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.home_fragment_recycler, "field 'homeFragmentRecycler'");
    target.homeFragmentRecycler = finder.castView(view, R.id.home_fragment_recycler, "field 'homeFragmentRecycler'");
    view = finder.findRequiredView(source, R.id.home_fragment_pack_recycler, "field 'homeFragmentPackRecycler'");
    target.homeFragmentPackRecycler = finder.castView(view, R.id.home_fragment_pack_recycler, "field 'homeFragmentPackRecycler'");
    view = finder.findRequiredView(source, R.id.home_srl, "field 'homeSrl'");
    target.homeSrl = finder.castView(view, R.id.home_srl, "field 'homeSrl'");
    view = finder.findRequiredView(source, R.id.cv_home, "field 'cvHome'");
    target.cvHome = finder.castView(view, R.id.cv_home, "field 'cvHome'");
    view = finder.findRequiredView(source, R.id.rv_manager, "field 'rvManager'");
    target.rvManager = finder.castView(view, R.id.rv_manager, "field 'rvManager'");
  }

  /**
   * This clears exactly the six fields that bind sets, so both methods must be changed together
   * whenever a bound view is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.homeFragmentRecycler = null;
    target.homeFragmentPackRecycler = null;
    target.homeSrl = null;
    target.cvHome = null;
    target.rvManager = null;
  }
}
