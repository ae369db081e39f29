/*
 * Connects a VipCenterAct to the views of its layout. bind looks up each view by resource id from
 * the given source, casts it to the type of the matching field and stores it there. It also hangs
 * click forwarders on the back button, the right title text and the two integral links. All four
 * forwarders call the same onViewClicked, which tells them apart by view id. unbind clears the
 * twenty view fields that bind filled.
 */
package app.yzb.com.yzb_hemei.activity.mine;

import android.view.View;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;

/**
 * The Finder hides where views come from, so the same binder serves any source the Finder accepts,
 * such as an activity or a view; T ties the target to VipCenterAct or a subclass of it.
 */
public class VipCenterAct$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.mine.VipCenterAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so every id used here must exist in the bound layout; one lookup serves both the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack' and method 'onViewClicked'");
    target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
    // The debouncing listener drops a click that comes right after another, so a double tap
    // cannot, for example, finish the screen or open the next one twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // From here each lookup overwrites the shared view variable, which only carries the current
    // view on to castView or setOnClickListener.
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.liean_title, "field 'lieanTitle'");
    target.lieanTitle = finder.castView(view, R.id.liean_title, "field 'lieanTitle'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.imghead, "field 'imghead'");
    target.imghead = finder.castView(view, R.id.imghead, "field 'imghead'");
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tvDot, "field 'tvDot'");
    target.tvDot = finder.castView(view, R.id.tvDot, "field 'tvDot'");
    view = finder.findRequiredView(source, R.id.progreesBar, "field 'progreesBar'");
    target.progreesBar = finder.castView(view, R.id.progreesBar, "field 'progreesBar'");
    view = finder.findRequiredView(source, R.id.tvLV1, "field 'tvLV1'");
    target.tvLV1 = finder.castView(view, R.id.tvLV1, "field 'tvLV1'");
    view = finder.findRequiredView(source, R.id.tvDifference, "field 'tvDifference'");
    target.tvDifference = finder.castView(view, R.id.tvDifference, "field 'tvDifference'");
    view = finder.findRequiredView(source, R.id.tvLV2, "field 'tvLV2'");
    target.tvLV2 = finder.castView(view, R.id.tvLV2, "field 'tvLV2'");
    view = finder.findRequiredView(source, R.id.tvLV3, "field 'tvLV3'");
    target.tvLV3 = finder.castView(view, R.id.tvLV3, "field 'tvLV3'");
    view = finder.findRequiredView(source, R.id.tvRank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tvRank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tvDifferenceGrade, "field 'tvDifferenceGrade'");
    target.tvDifferenceGrade = finder.castView(view, R.id.tvDifferenceGrade, "field 'tvDifferenceGrade'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.scroolView, "field 'scroolView'");
    target.scroolView = finder.castView(view, R.id.scroolView, "field 'scroolView'");
    view = finder.findRequiredView(source, R.id.tvInterials, "field 'tvInterials'");
    target.tvInterials = finder.castView(view, R.id.tvInterials, "field 'tvInterials'");
    // These two ids have no field in the activity; the view is fetched only to hang the click
    // forwarder on it, yet a missing id still fails the whole bind.
    view = finder.findRequiredView(source, R.id.tvIntergralWithDraw, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvIntergralDetails, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this the activity holds no references to the views from bind, and any later use of
    // these fields sees null.
    target.btnLeftBack = null;
    target.tvTitleLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTitleRight = null;
    target.lieanTitle = null;
    target.recycler = null;
    target.imghead = null;
    target.tvNickName = null;
    target.tvDot = null;
    target.progreesBar = null;
    target.tvLV1 = null;
    target.tvDifference = null;
    target.tvLV2 = null;
    target.tvLV3 = null;
    target.tvRank = null;
    target.tvDifferenceGrade = null;
    target.tvCity = null;
    target.scroolView = null;
    target.tvInterials = null;
  }
}
