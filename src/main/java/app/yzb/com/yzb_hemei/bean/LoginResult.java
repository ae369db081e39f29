/*
 * Models the login reply as a tree of read-only holders: the reply carries the session key beside
 * the body, the body carries the account, and the account branches into its store, member level,
 * city substation and register details. No type here has a setter or constructor, so every value
 * is whatever was filled into the fields, and a branch that was not filled reads null. Each nested
 * type implements Serializable, so the account or any branch can be kept whole with Java
 * serialization, provided the one Object-typed field holds a serializable value. Three separate
 * CityBean types sit at different depths and are not interchangeable.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;

/**
 * Login reply of a worker or buyer account: the session key and the account data with its store,
 * level, city substation and register details.
 */
public class LoginResult extends GsonBaseProtocol {

    /**
     * The key sits on the reply itself, beside body, so getKey() still answers when getBody()
     * returns null.
     */
    private String key;
    private BodyBean body;

    public String getKey() {
        return key;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        /**
         * A chain such as getBody().getData().getStore().getCity() throws NullPointerException at
         * the first null level, so each step needs a null test wherever the reply may lack that
         * branch.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            private String id;
            private String userName;
            private String realName;
            private String mobile;
            private String headUrl;
            private String cityMobile;
            private String qq;
            private String intro;
            /**
             * intoDate is a string and is never parsed here, so its format is whatever was
             * received.
             */
            private String intoDate;
            /**
             * jobType, sex and isCheck are integer codes passed through untouched; the class maps
             * none of them to a meaning, and one that was not filled reads 0.
             */
            private int jobType;
            /**
             * integration and growth are plain ints; nothing here compares growth with the
             * growthStart and growthEnd of YzbWorkerLvBean or derives the level from it.
             */
            private int integration;
            private int growth;
            private int sex;
            private int isCheck;
            private StoreBean store;
            private YzbWorkerLvBean yzbWorkerLv;
            private SusSubstationBean susSubstation;
            private YzbRegisterBean yzbRegister;

            public String getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getRealName() {
                return realName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getCityMobile() {
                return cityMobile;
            }

            public String getQq() {
                return qq;
            }

            public String getIntro() {
                return intro;
            }

            public String getIntoDate() {
                return intoDate;
            }

            public int getJobType() {
                return jobType;
            }

            public int getIntegration() {
                return integration;
            }

            public int getGrowth() {
                return growth;
            }

            public int getSex() {
                return sex;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public StoreBean getStore() {
                return store;
            }

            public YzbWorkerLvBean getYzbWorkerLv() {
                return yzbWorkerLv;
            }

            public SusSubstationBean getSusSubstation() {
                return susSubstation;
            }

            public YzbRegisterBean getYzbRegister() {
                return yzbRegister;
            }

            public static class StoreBean implements Serializable {

                private String id;
                private String name;
                private String address;
                private String tel1;
                /**
                 * tel2 is typed Object, unlike tel1, so it may hold text, a number or null.
                 * Callers must test its type before treating it as a String, and serializing the
                 * store succeeds only when the value held here is serializable.
                 */
                private Object tel2;
                private String backgroundUrl;
                /**
                 * citySubstation is plain text, held apart from the account's SusSubstationBean
                 * object; nothing keeps the two in step.
                 */
                private String citySubstation;
                private CityBean city;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAddress() {
                    return address;
                }

                public String getTel1() {
                    return tel1;
                }

                public Object getTel2() {
                    return tel2;
                }

                public String getBackgroundUrl() {
                    return backgroundUrl;
                }

                public String getCitySubstation() {
                    return citySubstation;
                }

                public CityBean getCity() {
                    return city;
                }

                /**
                 * This CityBean carries id and name, while the substation's CityBean below has
                 * only a name, so the two cannot stand in for each other and code using both must
                 * name each by its enclosing class.
                 */
                public static class CityBean implements Serializable {

                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }

            /**
             * lv, growthStart and growthEnd are three independent ints; no method here derives lv
             * from growth or checks that growthStart is at most growthEnd.
             */
            public static class YzbWorkerLvBean implements Serializable {

                private int lv;
                private int growthStart;
                private int growthEnd;

                public int getLv() {
                    return lv;
                }

                public int getGrowthStart() {
                    return growthStart;
                }

                public int getGrowthEnd() {
                    return growthEnd;
                }
            }

            public static class SusSubstationBean implements Serializable {

                private String id;
                private String fzName;
                private String mobile;
                private String distName;
                private String headUrl;
                private String userName;
                /**
                 * The substation's city is its own nested type, not the store's CityBean, so a
                 * city read from one cannot be assigned to the other.
                 */
                private CityBean city;

                public String getId() {
                    return id;
                }

                public String getFzName() {
                    return fzName;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getDistName() {
                    return distName;
                }

                public String getHeadUrl() {
                    return headUrl;
                }

                public String getUserName() {
                    return userName;
                }

                public CityBean getCity() {
                    return city;
                }

                /**
                 * Holds only the name, so a substation's city has no id to compare with the
                 * store's or the register's city id; matching them needs the name.
                 */
                public static class CityBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }

            public static class YzbRegisterBean implements Serializable {

                private String comName;
                private String contacts;
                private String idcardNo;
                /**
                 * setUpTime, output and size are kept as strings, so any date or number in them
                 * must be parsed by the reader, and empty or null text must be handled there.
                 */
                private String setUpTime;
                private String output;
                private String size;
                private String comAddress;
                /**
                 * licenseUrl and the two idcardpicUrl fields are plain strings; nothing here
                 * checks or loads them.
                 */
                private String licenseUrl;
                private String idcardpicUrlF;
                private String idcardpicUrlB;
                /**
                 * The register address is split into separate province, city and district objects,
                 * each with id and name, beside comAddress as free text; any of the three objects
                 * can be null on its own.
                 */
                private ProvinceBean province;
                private CityBean city;
                private DistrictBean district;

                public String getComName() {
                    return comName;
                }

                public String getContacts() {
                    return contacts;
                }

                public String getIdcardNo() {
                    return idcardNo;
                }

                public String getSetUpTime() {
                    return setUpTime;
                }

                public String getOutput() {
                    return output;
                }

                public String getSize() {
                    return size;
                }

                public String getComAddress() {
                    return comAddress;
                }

                public String getLicenseUrl() {
                    return licenseUrl;
                }

                public String getIdcardpicUrlF() {
                    return idcardpicUrlF;
                }

                public String getIdcardpicUrlB() {
                    return idcardpicUrlB;
                }

                public ProvinceBean getProvince() {
                    return province;
                }

                public CityBean getCity() {
                    return city;
                }

                public DistrictBean getDistrict() {
                    return district;
                }

                public static class ProvinceBean implements Serializable {

                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }

                /**
                 * Same shape as the store's CityBean, yet a distinct type, so a value of one
                 * cannot be assigned to a variable of the other without copying its fields.
                 */
                public static class CityBean implements Serializable {

                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }

                /**
                 * Like the province and city above, the district reads null for id and name when
                 * those fields were not filled.
                 */
                public static class DistrictBean implements Serializable {

                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
