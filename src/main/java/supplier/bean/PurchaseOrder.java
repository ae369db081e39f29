/*
 * Holds one purchase order's data as private fields and implements Serializable so instances can
 * go through Java serialization. The class has no methods, so the fields are only filled or read
 * by code that reaches private fields directly.
 */
package supplier.bean;

import java.io.Serializable;

public class PurchaseOrder implements Serializable {
    private String address;
    /**
     * Many fields are typed Object, so they accept any value type and give callers no type
     * checking.
     */
    private Object beginEndDate;
    private Object beginEndDateDate;
    private Object beginOrderTime;
    private Object billNo;
    private int confirm;
    private String contact;
    private String content;
    private double costMoney;//总额
    private Object costServiceMoney;
    private Object createBy;
    private String createDate;
    private String delFlag;
    private Object endEndDate;
    private Object endEndDateDate;
    private Object endOrderTime;
    private String id;
    private boolean isNewRecord;
    private int orderAmount;
    private int orderCharge;
    private Object orderEvalTime;
    private String orderNo;
    private Object orderPayEndTime;
    private Object orderPayStartTime;
    private Object orderPayTime;
    private Object orderReceiptTime;
    private Object orderSentTime;
    private int orderStatus;
    private Object orderStatuss;
    private long orderTime;
    /**
     * A boxed Double, so unlike costMoney this can be null when the value is absent.
     */
    private Double payMoney;//供应商实得
    private int payStatus;
    private Object payType;
    private Object queryString;
    private Object remarks;
    private double serviceMoney;//利润
    private Object substationId;
    /**
     * Also a boxed Double and may be null.
     */
    private Double supplyMoney;
    private String tel;
    private Object trans;
    private Object updateBy;
    private String updateDate;
    private Object url;


}
