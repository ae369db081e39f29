package app.yzb.com.yzb_hemei.bean;

/**
 * One entry of the brand filter on the order screen: the brand name and whether it is the
 * selected entry.
 */
public class FiltEntity {

    private boolean select;
    private String name;

    public FiltEntity(boolean select, String name) {
        this.select = select;
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }
}
