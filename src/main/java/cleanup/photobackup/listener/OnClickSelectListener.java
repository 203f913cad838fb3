package cleanup.photobackup.listener;

/**
 * Receives taps on the settings toolbar's subtitle (Select/Cancel).
 */
public interface OnClickSelectListener {
    void onClickToolbar();
}
