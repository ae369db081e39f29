/*
 * Groups ProductEntity rows under a LeftBean header for the order editor list. Position 0 yields
 * the header object and later positions yield the products, and size() counts the header as one
 * entry.
 */
package app.yzb.com.yzb_hemei.bean;

import app.yzb.com.yzb_hemei.adapter.LeftBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderEditorListEntity implements Serializable {


    /**
     * 标题
     */
    private LeftBean header;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * 子选项
     */

    private List<ProductEntity> mList;

    public List<ProductEntity> getmList() {
        return mList;
    }

    public OrderEditorListEntity(LeftBean header) {
        this.header = header;
        this.mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list without copying, so later changes on either side are shared.
     */
    public OrderEditorListEntity(LeftBean header, List<ProductEntity> mList) {
        this.header = header;
        this.mList = mList;
    }

    public LeftBean getHeader() {
        return header;
    }

    public void setHeader(LeftBean header) {
        this.header = header;
    }

    public void setmList(List<ProductEntity> mList) {
        this.mList = mList;
    }

    public void addItem(ProductEntity dataBean) {
        this.mList.add(dataBean);
    }


    // 位置0为标题，其余为子选项
    public Object getItem(int position) {
        // The return type is Object, so callers must cast by position: LeftBean at 0 and
        // ProductEntity otherwise; a null header comes back as null.
        return position == 0 ? header : mList.get(position - 1);
    }

    public int size() {
        return mList.size() + 1;
    }

}
