package app.yzb.com.yzb_hemei.fragment.bean;

/**
 * One tile of the home page's function grid: its icon (a drawable id) and its title.
 */
public class HomeFragmentRecyclerBean {

    private int icon;
    private String title;

    public HomeFragmentRecyclerBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
