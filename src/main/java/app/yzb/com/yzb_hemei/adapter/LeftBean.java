/*
 * Plain data holder for a left-list entry: a title, a selection flag, a room type, a position and
 * a selected count. Each field has a getter and a setter, and no logic links the fields.
 */
package app.yzb.com.yzb_hemei.adapter;

public class LeftBean {
    private String title;
    private boolean isSelect;
    private int roomType;
    private int pos;
    private int selectNum;

    /**
     * Puts all five fields in one string, with the title in single quotes.
     */
    @Override
    public String toString() {
        return "LeftBean{" +
                "title='" + title + '\'' +
                ", isSelect=" + isSelect +
                ", roomType=" + roomType +
                ", pos=" + pos +
                ", selectNum=" + selectNum +
                '}';
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
