package cleanup.photobackup.model;

/**
 * One file to upload: a photo carries its id and idVideo -1, a video an empty id and its idVideo.
 */
public class BackUpEntity {
    private String id;
    private int idVideo;
    private String url;

    public BackUpEntity(String id, int idVideo, String url) {
        this.id = id;
        this.idVideo = idVideo;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public int getIdVideo() {
        return idVideo;
    }

    public String getUrl() {
        return url;
    }
}
