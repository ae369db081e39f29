/*
 * Serializable holder for a merchant's qualification details, all kept as strings that start null
 * and are set without any check or conversion.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

public class MerchantQualificationEntity implements Serializable {

    /**
     * License is a plain string with no format check; empty or duplicate values are accepted.
     */
    private String merchantLicense;
    private String merchantName;
    private String merchantAddress;
    private String merchantLegalPerson;
    /**
     * Amount kept as text with no numeric parsing, so any string is accepted.
     */
    private String merchantMoney;
    /**
     * Start and end are separate strings; nothing checks that they parse as dates or that start
     * comes before end.
     */
    private String merchantTimeStart;
    private String merchantTimeEnd;
    private String merchantScope;
    /**
     * Free text with no length or format rule enforced here.
     */
    private String merchantHint;

    public String getMerchantLicense() {
        return merchantLicense;
    }

    public void setMerchantLicense(String merchantLicense) {
        this.merchantLicense = merchantLicense;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public String getMerchantLegalPerson() {
        return merchantLegalPerson;
    }

    public void setMerchantLegalPerson(String merchantLegalPerson) {
        this.merchantLegalPerson = merchantLegalPerson;
    }

    public String getMerchantMoney() {
        return merchantMoney;
    }

    public void setMerchantMoney(String merchantMoney) {
        this.merchantMoney = merchantMoney;
    }

    public String getMerchantTimeStart() {
        return merchantTimeStart;
    }

    public void setMerchantTimeStart(String merchantTimeStart) {
        this.merchantTimeStart = merchantTimeStart;
    }

    public String getMerchantTimeEnd() {
        return merchantTimeEnd;
    }

    public void setMerchantTimeEnd(String merchantTimeEnd) {
        this.merchantTimeEnd = merchantTimeEnd;
    }

    public String getMerchantScope() {
        return merchantScope;
    }

    public void setMerchantScope(String merchantScope) {
        this.merchantScope = merchantScope;
    }

    public String getMerchantHint() {
        return merchantHint;
    }

    public void setMerchantHint(String merchantHint) {
        this.merchantHint = merchantHint;
    }
}
