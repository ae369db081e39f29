package places;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in data for the map and location stand-ins (AMap, Baidu), which stand in for a device and
 * remote services: a small list of real places (name, address, province, city, district,
 * latitude, longitude) read from places.json beside this class, through the class loader or from
 * stubs/ under the working folder; searches over it by text and by distance; and the device's
 * location, which comes from the Java system property yzb.location ("lat,lng"), by default
 * Tianfu Square in Chengdu, a place of the list.
 */
public final class Places {

    public static final String LOCATION_PROPERTY = "yzb.location";
    private static final double DEFAULT_LAT = 30.6574;
    private static final double DEFAULT_LNG = 104.0658;
    private static final String DATA = "places.json";
    private static final String DATA_IN_TREE = "stubs/places/" + DATA;

    private static List<Place> places;

    /** One place of the list. */
    public static class Place {
        public String name;
        public String address;
        public String province;
        public String city;
        public String district;
        public double lat;
        public double lng;
    }

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** The places whose name, address or district holds the text, within the city when one is given. */
    public static List<Place> search(String text, String city) {
        List<Place> found = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return found;
        }
        String needle = text.trim().toLowerCase(Locale.ROOT);
        for (Place place : all()) {
            if (city != null && !city.isEmpty() && !city.equals(place.city)) {
                continue;
            }
            String hay = (place.name + " " + place.address + " " + place.district + " " + place.city).toLowerCase(Locale.ROOT);
            if (hay.contains(needle)) {
                found.add(place);
            }
        }
        return found;
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<Place> near(final double lat, final double lng, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (distance(lat, lng, place.lat, place.lng) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return found;
    }

    /** The nearest place of the list, or null when the list is empty. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || distance(lat, lng, place.lat, place.lng) < distance(lat, lng, best.lat, best.lng)) {
                best = place;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The device's location as {lat, lng}, from the yzb.location setting. */
    public static double[] deviceLocation() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting != null) {
            String[] parts = setting.split(",");
            try {
                if (parts.length == 2) {
                    return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
                }
            } catch (NumberFormatException e) {
                // A malformed setting falls back to the default place.
            }
        }
        return new double[]{DEFAULT_LAT, DEFAULT_LNG};
    }

    private static List<Place> load() {
        try {
            InputStream in = Places.class.getResourceAsStream(DATA);
            if (in == null && new File(DATA_IN_TREE).isFile()) {
                in = new FileInputStream(DATA_IN_TREE);
            }
            if (in == null) {
                return new ArrayList<>();
            }
            try {
                List<Place> list = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                        new TypeToken<List<Place>>() { }.getType());
                return list == null ? new ArrayList<Place>() : list;
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
