/*
 * Holds the answers of a registration form as a plain serializable bean: company and address
 * details, contact, licence and ID card image URLs, ID card number and several free-text profile
 * fields, plus a check flag. Every String field starts as the empty string, so getters return ""
 * rather than null until a setter stores something else, and isCheck starts at 0. Because it
 * implements Serializable, a whole instance can be put into an Intent or Bundle and every field
 * travels with it.
 */
package app.yzb.com.yzb_hemei.utils;

import java.io.Serializable;

/**
 * 注册资料 填写
 *
 */

public class RegisterUtils implements Serializable {


    /**
     * Address is split into province, city and district plus a free-text street part in
     * comAddress.
     */
    private String comName = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String comAddress = "";
    private String contacts = "";
    /**
     * Image locations are stored as plain text; nothing here checks their format.
     */
    private String licenseUrl = "";
    private String setUpTime = "";
    /**
     * size and output are kept as strings, not numbers, so any text a user enters is accepted.
     */
    private String size = "";
    private String output = "";
    /**
     * F and B hold the two ID card image URLs as separate fields.
     */
    private String idcardpicUrlF = "";
    private String idcardpicUrlB = "";
    private String practitionersTime = "";
    private String workCom = "";
    private String graduationSchool = "";
    /**
     * No initializer, so it reads 0 until setIsCheck is called; its meaning is left to callers.
     */
    private int isCheck;

    public String getIdcardNo() {
        return idcardNo;
    }

    /**
     * Like every setter here, it stores the value as given, null included, with no validation.
     */
    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    /**
     * Declared after its accessors but initialised to "" when the object is built, like the other
     * strings.
     */
    private String idcardNo = "";

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getComAddress() {
        return comAddress;
    }

    public void setComAddress(String comAddress) {
        this.comAddress = comAddress;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }


    public String getSetUpTime() {
        return setUpTime;
    }

    public void setSetUpTime(String setUpTime) {
        this.setUpTime = setUpTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getIdcardpicUrlF() {
        return idcardpicUrlF;
    }

    public void setIdcardpicUrlF(String idcardpicUrlF) {
        this.idcardpicUrlF = idcardpicUrlF;
    }

    public String getIdcardpicUrlB() {
        return idcardpicUrlB;
    }

    public void setIdcardpicUrlB(String idcardpicUrlB) {
        this.idcardpicUrlB = idcardpicUrlB;
    }

    public String getPractitionersTime() {
        return practitionersTime;
    }

    public void setPractitionersTime(String practitionersTime) {
        this.practitionersTime = practitionersTime;
    }

    public String getWorkCom() {
        return workCom;
    }

    public void setWorkCom(String workCom) {
        this.workCom = workCom;
    }

    public String getGraduationSchool() {
        return graduationSchool;
    }

    public void setGraduationSchool(String graduationSchool) {
        this.graduationSchool = graduationSchool;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
