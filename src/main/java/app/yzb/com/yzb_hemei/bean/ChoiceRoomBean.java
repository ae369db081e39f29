/*
 * Holds one room selection as a label, a count and a type code kept as text; the setters take any
 * value, so a count of 0 or below is accepted.
 */
package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

public class ChoiceRoomBean implements Serializable {
    private String roomLable;
    //默认选中房间数为1
    private int roomCounr = 1;
    //房间类型，默认为0
    private String roomType = "0";

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomLable() {
        return roomLable;
    }

    public void setRoomLable(String roomLable) {
        this.roomLable = roomLable;
    }

    public int getRoomCounr() {
        return roomCounr;
    }

    public void setRoomCounr(int roomCounr) {
        this.roomCounr = roomCounr;
    }
}
