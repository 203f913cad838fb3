package cleanup.photobackup.model;

import java.util.Date;
import java.util.List;

/**
 * A titled group of photos (a day, a size range or the screenshots).
 */
public class PhotoList {
    private String title;
    private Date date;
    private List<PhotoEntity> listPhoto;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public List<PhotoEntity> getListPhoto() {
        return listPhoto;
    }

    public void setListPhoto(List<PhotoEntity> listPhoto) {
        this.listPhoto = listPhoto;
    }
}
