/*
 * A mutable category record: each of its thirteen fields has a public getter and setter, so any
 * holder can change it. toString renders all of them on one line for printing.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * Category of a product line in an order being built: copied from the material's category, or only
 * its id. Every product gets one, so readers need not check for null.
 */
public class ProductCategoryEntity implements Serializable {

    private String id;
    private String name;
    private String parentId;
    /**
     * A plural parent field kept as one string next to parentId. This class neither splits nor
     * checks it.
     */
    private String parentIds;
    /**
     * The only numeric field. It stays 0 until set, so an unset order and an explicit 0 look the
     * same.
     */
    private int sort;
    /**
     * type is text here, so comparisons use equals rather than ==.
     */
    private String type;
    private String specification;
    private String remark;
    private String createBy;
    private String createDate;
    private String updateBy;
    private String updateDate;
    private String delFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /** Used when a product line prints itself. */
    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as the word null. A category with
        // id "12" and nothing else set gives id='12', name='null', and so on, while sort prints
        // unquoted as 0. Text fields are wrapped in single quotes, and numbers are not.
        return "ProductCategoryEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentIds='" + parentIds + '\'' +
                ", sort=" + sort +
                ", type='" + type + '\'' +
                ", specification='" + specification + '\'' +
                ", remark='" + remark + '\'' +
                ", createBy='" + createBy + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateBy='" + updateBy + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", delFlag='" + delFlag + '\'' +
                '}';
    }
}
