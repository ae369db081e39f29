/*
 * Copies the house-case screen's views into fields of the target activity, and clears those fields
 * again. bind finds each view by its resource id in the given source, casts it to the field's type
 * and assigns it. The clear-search icon and the four filter rows also get a click listener that
 * forwards to target.onViewClicked. unbind sets to null the same fifteen fields that bind fills.
 */
package app.yzb.com.yzb_hemei.activity.housecase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Works with any subclass of HouseCaseActivity, because it only touches that class's
 * package-visible view fields and its onViewClicked method.
 */
public class HouseCaseActivity$$ViewBinder<T extends app.yzb.com.yzb_hemei.activity.housecase.HouseCaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each view is looked up and then cast before the
        // next lookup overwrites it.
        View view;
        // findRequiredView fails with an error that names the quoted field if the id is not in the
        // inflated layout. Every view here is therefore mandatory.
        view = finder.findRequiredView(source, R.id.btn_left_back, "field 'btnLeftBack'");
        target.btnLeftBack = finder.castView(view, R.id.btn_left_back, "field 'btnLeftBack'");
        view = finder.findRequiredView(source, R.id.et_search_house_case, "field 'etSearchHouseCase'");
        target.etSearchHouseCase = finder.castView(view, R.id.et_search_house_case, "field 'etSearchHouseCase'");
        // The description names both the field and the method, because this view is used for a
        // field and for a click handler.
        view = finder.findRequiredView(source, R.id.iv_clear_house_case_search, "field 'ivClearHouseCaseSearch' and method 'onViewClicked'");
        target.ivClearHouseCaseSearch = finder.castView(view, R.id.iv_clear_house_case_search, "field 'ivClearHouseCaseSearch'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on a filter
        // row does not open and then close its popup at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this one handler, which tells them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_house_case_village, "field 'tvHouseCaseVillage'");
        target.tvHouseCaseVillage = finder.castView(view, R.id.tv_house_case_village, "field 'tvHouseCaseVillage'");
        view = finder.findRequiredView(source, R.id.ll_house_case_village, "field 'llHouseCaseVillage' and method 'onViewClicked'");
        target.llHouseCaseVillage = finder.castView(view, R.id.ll_house_case_village, "field 'llHouseCaseVillage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_house_case_style, "field 'tvHouseCaseStyle'");
        target.tvHouseCaseStyle = finder.castView(view, R.id.tv_house_case_style, "field 'tvHouseCaseStyle'");
        view = finder.findRequiredView(source, R.id.ll_house_case_style, "field 'llHouseCaseStyle' and method 'onViewClicked'");
        target.llHouseCaseStyle = finder.castView(view, R.id.ll_house_case_style, "field 'llHouseCaseStyle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_house_case_type, "field 'tvHouseCaseType'");
        target.tvHouseCaseType = finder.castView(view, R.id.tv_house_case_type, "field 'tvHouseCaseType'");
        view = finder.findRequiredView(source, R.id.ll_house_case_type, "field 'llHouseCaseType' and method 'onViewClicked'");
        target.llHouseCaseType = finder.castView(view, R.id.ll_house_case_type, "field 'llHouseCaseType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_house_case_area, "field 'tvHouseCaseArea'");
        target.tvHouseCaseArea = finder.castView(view, R.id.tv_house_case_area, "field 'tvHouseCaseArea'");
        view = finder.findRequiredView(source, R.id.ll_house_case_area, "field 'llHouseCaseArea' and method 'onViewClicked'");
        target.llHouseCaseArea = finder.castView(view, R.id.ll_house_case_area, "field 'llHouseCaseArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No castView here, because the field is declared as a plain View. It serves only as the
        // anchor that the filter popup drops down from.
        view = finder.findRequiredView(source, R.id.show_popwindow_line, "field 'showPopwindowLine'");
        target.showPopwindowLine = view;
        view = finder.findRequiredView(source, R.id.house_case_recycler, "field 'houseCaseRecycler'");
        target.houseCaseRecycler = finder.castView(view, R.id.house_case_recycler, "field 'houseCaseRecycler'");
        view = finder.findRequiredView(source, R.id.house_case_refresh, "field 'houseCaseRefresh'");
        target.houseCaseRefresh = finder.castView(view, R.id.house_case_refresh, "field 'houseCaseRefresh'");
        view = finder.findRequiredView(source, R.id.tv_house_case_no_data, "field 'tvHouseCaseNoData'");
        target.tvHouseCaseNoData = finder.castView(view, R.id.tv_house_case_no_data, "field 'tvHouseCaseNoData'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references after teardown stops the binder from keeping the destroyed
        // activity's views reachable. Unbinding does not remove the click listeners set in bind.
        target.btnLeftBack = null;
        target.etSearchHouseCase = null;
        target.ivClearHouseCaseSearch = null;
        target.tvHouseCaseVillage = null;
        target.llHouseCaseVillage = null;
        target.tvHouseCaseStyle = null;
        target.llHouseCaseStyle = null;
        target.tvHouseCaseType = null;
        target.llHouseCaseType = null;
        target.tvHouseCaseArea = null;
        target.llHouseCaseArea = null;
        target.showPopwindowLine = null;
        target.houseCaseRecycler = null;
        target.houseCaseRefresh = null;
        target.tvHouseCaseNoData = null;
    }
}
