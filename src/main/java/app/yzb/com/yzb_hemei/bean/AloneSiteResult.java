/*
 * Gson fills the reply by field name into a body, data, plot and custom chain. Callers walk the
 * getters down that chain, and any level is null when the reply leaves it out, so each step needs
 * a null check.
 */
package app.yzb.com.yzb_hemei.bean;

import com.base.library.net.GsonBaseProtocol;

/**
 * Reply of one construction site looked up by its id: the site's plot, with its position, and the
 * customer the site belongs to.
 */
public class AloneSiteResult extends GsonBaseProtocol {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private PlotBean plot;
            private CustomBean custom;

            public PlotBean getPlot() {
                return plot;
            }

            public CustomBean getCustom() {
                return custom;
            }

            public static class PlotBean {

                /**
                 * Longitude and latitude stay as the text the reply sends. Turning them into
                 * coordinates is up to the reader, which must also handle null.
                 */
                private String lon;
                private String lat;

                public String getLon() {
                    return lon;
                }

                public String getLat() {
                    return lat;
                }
            }

            public static class CustomBean {

                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
