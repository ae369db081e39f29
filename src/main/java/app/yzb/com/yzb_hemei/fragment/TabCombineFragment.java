package app.yzb.com.yzb_hemei.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.adapter.GoodsCombineAdapter;
import app.yzb.com.yzb_hemei.bean.NewCarListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of CombineOrderAct: type 0 lists the order's materials ("主材"), type 1 its services
 * ("施工"). The activity hands the tab's lines over with setCombineList whenever they change;
 * GoodsCombineAdapter shows them and reports back through the activity's handler: what 100 when
 * a quantity changes, what 101 when a line is checked in edit mode.
 */
@SuppressLint("ValidFragment")
public class TabCombineFragment extends Fragment {

    private Handler mHandler;
    /**
     * 0 主材, 1 施工: also the index of this tab in CombineOrderAct.mDataList.
     */
    private int type;
    /**
     * The lines shown, in the order of the activity's list, so the adapter's row index is also
     * the index in CombineOrderAct.mDataList.
     */
    private List<NewCarListResult.BodyBean.DataBean> combineList = new ArrayList<>();
    private ListView listView;
    private GoodsCombineAdapter adapter;

    public TabCombineFragment() {
    }

    public TabCombineFragment(Handler handler, int type) {
        this.mHandler = handler;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_combine, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_combine);
        adapter = new GoodsCombineAdapter(getActivity(), combineList, mHandler, type);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        adapter = null;
    }

    /**
     * Shows these lines; the edit-mode checks follow CombineOrderAct.isEdit on the redraw.
     */
    public void setCombineList(List<NewCarListResult.BodyBean.DataBean> list) {
        combineList.clear();
        if (list != null) {
            combineList.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
