package cleanup.photobackup.video.view;

/**
 * A header row of the video lists: its title, its row type and the total size of its videos.
 */
public class TextViewItem {
    private String section;
    private int type;
    private double size;

    public TextViewItem(String section, int type) {
        this.section = section;
        this.type = type;
    }

    public TextViewItem(String section, int type, double size) {
        this.section = section;
        this.type = type;
        this.size = size;
    }

    public String getSection() {
        return section;
    }

    public int getType() {
        return type;
    }

    public double getSize() {
        return size;
    }
}
