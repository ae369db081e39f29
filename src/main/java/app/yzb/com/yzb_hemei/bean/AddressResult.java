package app.yzb.com.yzb_hemei.bean;

import java.io.Serializable;

/**
 * One place found on the map screens (a point of interest or an input tip): its position, its name
 * and address text, the province, city and area it lies in, and whether it is the chosen row. The
 * chosen place is handed back to the caller as an Intent extra.
 */
public class AddressResult implements Serializable {

    private double lat;
    private double log;
    private String title;
    private String text;
    private String provinceName;
    private String cityName;
    private String adName;
    private boolean choice;

    public AddressResult(double lat, double log, String title, String text, String provinceName,
                         String cityName, String adName, boolean choice) {
        this.lat = lat;
        this.log = log;
        this.title = title;
        this.text = text;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.choice = choice;
    }

    public double getLat() {
        return lat;
    }

    public double getLog() {
        return log;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
