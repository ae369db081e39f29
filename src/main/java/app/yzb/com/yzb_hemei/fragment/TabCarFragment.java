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
import app.yzb.com.yzb_hemei.adapter.CartListAdapter;
import app.yzb.com.yzb_hemei.bean.CartListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the cart in ShoppingCarFragment: type 0 lists the "主材" group, type 1 the "施工"
 * group. The parent loads the cart and hands both groups to setCarList; this tab keeps its own
 * group as the single entry of carList and shows it with CartListAdapter, whose select-all and
 * item checks report to the parent's handler (what 100) so it can recompute the totals.
 */
@SuppressLint("ValidFragment")
public class TabCarFragment extends Fragment {

    private Handler mHandler;
    /**
     * 0 主材, 1 施工: also the index of this tab's group in the list given to setCarList.
     */
    private int type;
    /**
     * Always holds exactly one group, this tab's, so the parent can read getCarList().get(0).
     */
    private List<CartListEntity> carList = new ArrayList<>();
    private ListView listView;
    private CartListAdapter adapter;

    public TabCarFragment() {
        carList.add(new CartListEntity(getTypeTitle()));
    }

    public TabCarFragment(Handler handler, int type) {
        this.mHandler = handler;
        this.type = type;
        carList.add(new CartListEntity(getTypeTitle()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_car, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_car);
        adapter = new CartListAdapter(getActivity(), carList, mHandler);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        adapter = null;
    }

    private String getTypeTitle() {
        return type == 0 ? "主材" : "施工";
    }

    /**
     * Takes this tab's group out of the parent's two groups (主材 at 0, 施工 at 1) and shows it. The
     * items list is shared with the parent, so the choices made here are seen by its totals; the
     * group itself is new, so select-all starts off after every load.
     */
    public void setCarList(List<CartListEntity> mDataList) {
        CartListEntity group = null;
        if (mDataList != null) {
            for (CartListEntity entity : mDataList) {
                if (getTypeTitle().equals(entity.getTitle())) {
                    group = entity;
                }
            }
            if (group == null && type < mDataList.size()) {
                group = mDataList.get(type);
            }
        }
        carList.clear();
        if (group != null && group.getmList() != null) {
            carList.add(new CartListEntity(getTypeTitle(), group.getmList()));
        } else {
            carList.add(new CartListEntity(getTypeTitle()));
        }
        if (adapter != null) {
            adapter.resetSelectNum();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This tab's group, as the single entry of the list.
     */
    public List<CartListEntity> getCarList() {
        return carList;
    }
}
