/*
 * Groups cart entries under one title for a sectioned list. Position 0 maps to the title and each
 * later position maps to an entry, so size() is the entry count plus one. The select-all flag is
 * stored apart from the entries, and nothing here keeps it in step with them.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车多种列表实体类
 */

public class CartListEntity implements Serializable {


    /**
     * 标题
     */
    private String title;
    /**
     * 是否全选
     */
    private boolean isSelectAll;

    /**
     * 子选项
     */

    private List<NewCarListResult.BodyBean.DataBean> mList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public List<NewCarListResult.BodyBean.DataBean> getmList() {
        return mList;
    }

    public CartListEntity(String title) {
        this.title = title;
        this.mList = new ArrayList<>();
    }

    /**
     * Stores the given list itself without copying, so later changes on either side are shared; a
     * null list makes addItem and size throw.
     */
    public CartListEntity(String title, List<NewCarListResult.BodyBean.DataBean> mList) {
        this.title = title;
        this.mList = mList;
    }

    public void addItem(NewCarListResult.BodyBean.DataBean dataBean) {
        this.mList.add(dataBean);
    }

    // 位置0为标题，其余为子选项
    public Object getItem(int position) {
        // Example: with 3 entries size() is 4, and getItem(3) returns mList.get(2); getItem(4) or
        // any negative position throws IndexOutOfBoundsException.
        return position == 0 ? title : mList.get(position - 1);
    }

    public int size() {
        return mList.size() + 1;
    }
}
