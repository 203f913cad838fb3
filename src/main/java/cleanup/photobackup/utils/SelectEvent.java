package cleanup.photobackup.utils;

/**
 * Event posted when the select label changes: the tab index and the new label text.
 */
public class SelectEvent {
    private int position;
    private String status;

    public SelectEvent(int position, String status) {
        this.position = position;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public String getStatus() {
        return status;
    }
}
