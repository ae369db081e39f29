/*
 * Holds one header object, a list of order rows and one footer object, so that all of them can be
 * reached by a single flat position. size counts the header and the footer as two extra slots
 * around the rows. getItem maps position 0 to the header, the last position to the footer and
 * every position in between to the row one place back.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderListEntity implements Serializable{
    private TopEntity topEntity;
    private BottomEntity bottomEntity;
    private List<PurchaseOrderListResult.BodyBean.DataBean> mList;
    private boolean isSelectAll;

    public BottomEntity getBottomEntity() {
        return bottomEntity;
    }

    public void setBottomEntity(BottomEntity bottomEntity) {
        this.bottomEntity = bottomEntity;
    }

    public TopEntity getTopEntity() {
        return topEntity;
    }

    public void setTopEntity(TopEntity topEntity) {
        this.topEntity = topEntity;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public List<PurchaseOrderListResult.BodyBean.DataBean> getmList() {
        return mList;
    }

    /**
     * Starts with an empty ArrayList and no footer, so addItem works at once, but getItem(size() -
     * 1) returns null until setBottomEntity is called.
     */
    public PurchaseOrderListEntity(TopEntity topEntity){
        this.topEntity = topEntity;
        this.mList = new ArrayList<>();
    }
    /**
     * Keeps the caller's list object itself, so a later addItem also changes that list; a null
     * list makes size, addItem and getItem throw NullPointerException.
     */
    public PurchaseOrderListEntity(TopEntity topEntity , List<PurchaseOrderListResult.BodyBean.DataBean> mList , BottomEntity bottomEntity){
        super();
        this.topEntity = topEntity;
        this.mList = mList;
        this.bottomEntity = bottomEntity;
    }
    public void addItem(PurchaseOrderListResult.BodyBean.DataBean item){
        mList.add(item);
    }

    /**
     * With three rows, size() is 5: position 0 gives topEntity, 4 gives bottomEntity and 2 gives
     * mList.get(1); any position below 0 or above 4 falls through to mList.get and throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int position){
        if(position==0){
            return topEntity;
        }else if(position==mList.size()+1){
            return bottomEntity;
        }else{
            return mList.get(position-1);
        }
    }
    /**
     * Always two more than the row count, even with no rows: an empty list gives 2, with the
     * header at 0 and the footer at 1.
     */
    public int size(){
        return mList.size()+2;
    }


}
