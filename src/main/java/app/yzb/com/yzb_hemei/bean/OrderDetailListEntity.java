/*
 * Groups ProductEntity rows under one title for sectioned order detail lists. Position 0 is the
 * title and each later position is a product, so size() is the product count plus one.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailListEntity implements Serializable {


    /**
     * 标题
     */
    private String title;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * 子选项
     */

    private List<ProductEntity> mList;

    public List<ProductEntity> getmList() {
        return mList;
    }

    public OrderDetailListEntity(String title) {
        this.title = title;
        this.mList = new ArrayList<>();
    }

    public OrderDetailListEntity(String title, List<ProductEntity> mList) {
        this.title = title;
        this.mList = mList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces the list by reference; a null list makes addItem and size throw
     * NullPointerException.
     */
    public void setmList(List<ProductEntity> mList) {
        this.mList = mList;
    }

    public void addItem(ProductEntity productEntity) {
        this.mList.add(productEntity);
    }


    // 位置0为标题，其余为子选项
    public Object getItem(int position) {
        // Example: with 2 products getItem(2) returns mList.get(1); any position past size() - 1
        // throws IndexOutOfBoundsException.
        return position == 0 ? title : mList.get(position - 1);
    }

    public int size() {
        return mList.size() + 1;
    }

}
