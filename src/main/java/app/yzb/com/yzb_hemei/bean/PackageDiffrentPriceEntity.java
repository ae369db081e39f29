/*
 * Bundles the current package name, a list position, a target type code and a MaterialPlusResult
 * data item into one object. The constructor fills all four values and the setters can change
 * them.
 */
package app.yzb.com.yzb_hemei.bean;

/**
 * 套餐---耗材  或者是  耗材---套餐  价格刷新bean
 */
public class PackageDiffrentPriceEntity {

    private String curPackageName;
    /**
     * Plain int with no range check and no link to any list size.
     */
    private int position;
    private int toType;
    private MaterialPlusResult.BodyBean.DataBean dataBean;

    /**
     * No argument is checked, so a null data item or a negative position is stored as given.
     */
    public PackageDiffrentPriceEntity(String curPackageName, int position, int toType, MaterialPlusResult.BodyBean.DataBean dataBean) {
        this.curPackageName = curPackageName;
        this.position = position;
        this.toType = toType;
        this.dataBean = dataBean;
    }

    /**
     * Nested dataBean prints through its own toString; curPackageName is quoted, so a null name
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "PackageDiffrentPriceEntity{" +
                "curPackageName='" + curPackageName + '\'' +
                ", position=" + position +
                ", toType=" + toType +
                ", dataBean=" + dataBean +
                '}';
    }

    public String getCurPackageName() {
        return curPackageName;
    }

    public void setCurPackageName(String curPackageName) {
        this.curPackageName = curPackageName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getToType() {
        return toType;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public MaterialPlusResult.BodyBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(MaterialPlusResult.BodyBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
