package app.yzb.com.yzb_hemei.activity.housecase.bean;

import com.base.library.net.GsonBaseProtocol;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the house case list, and of the housing estate list that filters it (an estate is an
 * entry with only its community id and name).
 */
public class HouseCaseBean extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One case: id, page address, description, main picture, estate, house type, area and
         * style names. The screen also makes a "不限" entry of its own and marks the chosen estate
         * with the choice flag, which the server does not send.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String url;
            private String caseRemarks;
            private String mainImgUrl;
            private String communityId;
            private String communityName;
            private VillageBean village;
            private String houseTypeName;
            private String houseAreaName;
            private String caseStyleName;
            private boolean choice;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getCaseRemarks() {
                return caseRemarks;
            }

            public String getMainImgUrl() {
                return mainImgUrl;
            }

            public String getCommunityId() {
                return communityId;
            }

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public VillageBean getVillage() {
                return village;
            }

            public String getHouseTypeName() {
                return houseTypeName;
            }

            public String getHouseAreaName() {
                return houseAreaName;
            }

            public String getCaseStyleName() {
                return caseStyleName;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public static class VillageBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
