package supplier.bean;

/**
 * One row of the supplier's "mine" menu: its title, its icon (a drawable id) and a content text
 * shown at the row's end (empty hides it).
 */
public class SupplierMineFragmentRecyclerBean {

    private String title;
    private int icon;
    private String content;

    public SupplierMineFragmentRecyclerBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
