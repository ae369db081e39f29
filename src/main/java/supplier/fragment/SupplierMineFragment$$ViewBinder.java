/*
 * Connects the fragment's layout to its fields. bind looks up seven views by id under the given
 * source and casts each into the matching field on the target. Three of them (imgDesign, the
 * exit-login text and the head image) also get a click listener that forwards to
 * target.onViewClicked. unbind nulls the same seven fields so the target stops holding views after
 * its layout is torn down. bind must run before any of these fields is read.
 */
package supplier.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.widget.CircleImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierMineFragment$$ViewBinder<T extends SupplierMineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message when the id is absent,
        // so every binding here is mandatory. The single view variable is reused for each lookup.
        view = finder.findRequiredView(source, R.id.imgDesign, "field 'imgDesign' and method 'onViewClicked'");
        target.imgDesign = finder.castView(view, R.id.imgDesign, "field 'imgDesign'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap reaches onViewClicked once. The clicked view is passed on so
        // the target can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fragment_supplier_mine_company_name, "field 'tvFragmentSupplierMineCompanyName'");
        target.tvFragmentSupplierMineCompanyName = finder.castView(view, R.id.tv_fragment_supplier_mine_company_name, "field 'tvFragmentSupplierMineCompanyName'");
        view = finder.findRequiredView(source, R.id.tv_fragment_supplier_mine_company_amount, "field 'tvFragmentSupplierMineCompanyAmount'");
        target.tvFragmentSupplierMineCompanyAmount = finder.castView(view, R.id.tv_fragment_supplier_mine_company_amount, "field 'tvFragmentSupplierMineCompanyAmount'");
        view = finder.findRequiredView(source, R.id.recyclerView_fragment_supplier_mine, "field 'recyclerViewFragmentSupplierMine'");
        target.recyclerViewFragmentSupplierMine = finder.castView(view, R.id.recyclerView_fragment_supplier_mine, "field 'recyclerViewFragmentSupplierMine'");
        view = finder.findRequiredView(source, R.id.tv_supplier_exit_login, "field 'tvSupplierExitLogin' and method 'onViewClicked'");
        target.tvSupplierExitLogin = finder.castView(view, R.id.tv_supplier_exit_login, "field 'tvSupplierExitLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refresh_supplier_mine, "field 'refreshSupplierMine'");
        target.refreshSupplierMine = finder.castView(view, R.id.refresh_supplier_mine, "field 'refreshSupplierMine'");
        view = finder.findRequiredView(source, R.id.iv_fragment_supplier_mine_company_head, "field 'ivFragmentSupplierMineCompanyHead' and method 'onViewClicked'");
        target.ivFragmentSupplierMineCompanyHead = finder.castView(view, R.id.iv_fragment_supplier_mine_company_head, "field 'ivFragmentSupplierMineCompanyHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the views
        // themselves.
        target.imgDesign = null;
        target.tvFragmentSupplierMineCompanyName = null;
        target.tvFragmentSupplierMineCompanyAmount = null;
        target.recyclerViewFragmentSupplierMine = null;
        target.tvSupplierExitLogin = null;
        target.refreshSupplierMine = null;
        target.ivFragmentSupplierMineCompanyHead = null;
    }
}
