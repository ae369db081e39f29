/*
 * Holds a title together with a choice flag that starts false, letting a title be marked as
 * selected.
 */
package app.yzb.com.yzb_hemei.bean;

public class OrderTitleBean {

    private boolean isChoice;

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
