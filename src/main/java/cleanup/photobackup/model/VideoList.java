/*
 * Pairs a section title with its videos; both are set after construction, so each stays null until
 * its setter runs.
 */
package cleanup.photobackup.model;

import java.util.List;

/**
 * A titled group of videos (a size range).
 */
public class VideoList {
    private String title;
    private List<VideoEntity> listVideo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoEntity> getListVideo() {
        return listVideo;
    }

    public void setListVideo(List<VideoEntity> listVideo) {
        this.listVideo = listVideo;
    }
}
