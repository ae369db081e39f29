package app.yzb.com.yzb_hemei.fragment.bean;

/**
 * One tile of the home page's showcase grid (cases, articles, VR): its icon (a drawable id) and
 * its title.
 */
public class HomeFragmentManagerRecyclerBean {

    private int icon;
    private String title;

    public HomeFragmentManagerRecyclerBean(int icon, String title) {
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
