package app.yzb.com.yzb_hemei.adapter;

/**
 * One row of the left-hand list of {@link LeftAdapter}: its title, its selection state (0 no
 * check box, 1 not chosen, 2 all chosen) and how many of its items are chosen.
 */
public class DrugBean {

    private String title;
    private int selectStatus;
    private int selectNum;

    public DrugBean(String title, int selectStatus, int selectNum) {
        this.title = title;
        this.selectStatus = selectStatus;
        this.selectNum = selectNum;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public int getSelectNum() {
        return selectNum;
    }
}
