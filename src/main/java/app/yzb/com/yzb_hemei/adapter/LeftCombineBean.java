/*
 * Holds only a title and a selected count, each with a plain getter and setter.
 */
package app.yzb.com.yzb_hemei.adapter;

public class LeftCombineBean {
    private String title;
    private int selectNum;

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
}
