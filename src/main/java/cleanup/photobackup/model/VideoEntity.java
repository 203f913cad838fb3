/*
 * Maps one device video to a Room row in the video table, holding its location, date, byte size, a
 * favourite flag and one backup flag per cloud service. All fields are plain getters and setters,
 * so Room and the screens read and change rows through them alone.
 */
package cleanup.photobackup.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One device video as stored in the video table. id is the MediaStore row id, so scanning a
 * video again is ignored and its stored flags stay.
 */
@Entity(tableName = "video")
public class VideoEntity implements Serializable {
    @PrimaryKey
    private int id;
    private String url;
    private Date date;
    /** Size in bytes. */
    private double size;
    /**
     * Backup flags per BackupTest: Drive is Google Drive, Drop is Dropbox, One is OneDrive, Flick
     * is Flickr; repository numbers 1 to 4 map in the order Drop, One, Drive, Flick.
     */
    private boolean isFavorite;
    private boolean isBackupDrive;
    private boolean isBackupDrop;
    private boolean isBackupOne;
    private boolean isBackupFlick;

    /**
     * A new video starts with every flag false; only the four scanned values are taken here.
     */
    public VideoEntity(int id, String url, Date date, double size) {
        this.id = id;
        this.url = url;
        this.date = date;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isBackupDrive() {
        return isBackupDrive;
    }

    public void setBackupDrive(boolean backupDrive) {
        isBackupDrive = backupDrive;
    }

    public boolean isBackupDrop() {
        return isBackupDrop;
    }

    public void setBackupDrop(boolean backupDrop) {
        isBackupDrop = backupDrop;
    }

    public boolean isBackupOne() {
        return isBackupOne;
    }

    public void setBackupOne(boolean backupOne) {
        isBackupOne = backupOne;
    }

    public boolean isBackupFlick() {
        return isBackupFlick;
    }

    public void setBackupFlick(boolean backupFlick) {
        isBackupFlick = backupFlick;
    }
}
