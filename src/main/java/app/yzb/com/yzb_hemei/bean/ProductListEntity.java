/*
 * Pairs a select-all flag with lists of FreedomMaterialsResult and FreedomServiceResult, stored by
 * reference without copying. Both lists are null until set, and the flag does not track their
 * contents.
 */
package app.yzb.com.yzb_hemei.bean;

import java.util.List;

public class ProductListEntity {

    private boolean isSelectAll;
    private List<FreedomMaterialsResult> packageLists;
    private List<FreedomServiceResult> serviceLists;

    public List<FreedomMaterialsResult> getPackageLists() {
        return packageLists;
    }

    /**
     * Each list prints through its elements' toString, and a list that was never set prints as
     * null.
     */
    @Override
    public String toString() {
        return "ProductListEntity{" +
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

    public void setPackageLists(List<FreedomMaterialsResult> packageLists) {
        this.packageLists = packageLists;
    }

    public List<FreedomServiceResult> getServiceLists() {
        return serviceLists;
    }

    public void setServiceLists(List<FreedomServiceResult> serviceLists) {
        this.serviceLists = serviceLists;
    }

}
