/*
 * Pairs a select-all flag with a list of packageList items and a list of serviceList items; both
 * lists stay null until their setters run and are stored without copying.
 */
package app.yzb.com.yzb_hemei.bean;

import java.util.List;

public class GoodsPackagetListEntity {

    private boolean isSelectAll;
    private List<packageList> packageLists;
    private List<serviceList> serviceLists;

    /**
     * Each list prints through its own toString, and a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "GoodsPackagetListEntity{" +
                "isSelectAll=" + isSelectAll +
                ", packageLists=" + packageLists +
                ", serviceLists=" + serviceLists +
                '}';
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public List<packageList> getPackageLists() {
        return packageLists;
    }

    public void setPackageLists(List<packageList> packageLists) {
        this.packageLists = packageLists;
    }

    public List<serviceList> getServiceLists() {
        return serviceLists;
    }

    public void setServiceLists(List<serviceList> serviceLists) {
        this.serviceLists = serviceLists;
    }
}
