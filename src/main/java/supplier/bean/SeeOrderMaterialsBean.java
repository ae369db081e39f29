package supplier.bean;

/**
 * One cell of a material line's picture grid: the picture's path, or "photoPic" for the tile that
 * adds a picture.
 */
public class SeeOrderMaterialsBean {

    private String imageUrl;

    public SeeOrderMaterialsBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
