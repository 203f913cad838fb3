/*
 * Custom toolbar built on RelativeLayout. When created from XML, init inflates the pb_toolbar
 * layout into this view and fills the title, subtitle, left icon and left text from the PbToolbar
 * styled attributes. Setters and listener methods then act only on the child views that were
 * found, skipping any that are null. The mode methods switch between showing the left icon and
 * showing the left text.
 */
package cleanup.photobackup.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cleanup.photobackup.R;
import cleanup.photobackup.utils.StringUtils;

public class PbToolbar extends RelativeLayout {

    private Context mContext;

    /**
     * These stay null when the view is built without attributes, because init then returns before
     * inflating, so every setter and mode method below has no effect.
     */
    private TextView tvSubtitle;
    private TextView tvTitle;
    private TextView tvLeft;
    private ImageView ivLeft;
    private ImageView ivRight;


    public PbToolbar(Context context) {
        super(context);
        init(context, null);
    }

    public PbToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setSubtitle(String subtitle) {
        // A null or empty subtitle is ignored, so this cannot clear the shown text.
        if (tvSubtitle != null && !StringUtils.isEmpty(subtitle)) {
            tvSubtitle.setText(subtitle);
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null && !StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        if (attrs == null) {
            return;
        }
        // Reads the PbToolbar attributes from the XML; the array must be recycled once the lookups
        // below are done, which happens at the end of this method.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PbToolbar, 0, 0);
        ta.getInt(R.styleable.PbToolbar_pbMode, 0);

        // Attaches the layout's children directly to this view, so the findViewById calls below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.pb_toolbar, this, true);

        if (findViewById(R.id.title) != null) {
            tvTitle = findViewById(R.id.title);
            String toolbarTitle = ta.getString(R.styleable.PbToolbar_pbTitle);
            tvTitle.setText(toolbarTitle);
        }
        if (findViewById(R.id.subTitle) != null) {
            tvSubtitle = findViewById(R.id.subTitle);
            String toolbarSubtitle = ta.getString(R.styleable.PbToolbar_pbSubtitle);
            tvSubtitle.setText(toolbarSubtitle);
        }
        if (findViewById(R.id.ivLeft) != null) {
            ivLeft = findViewById(R.id.ivLeft);
            // Zero means the attribute was not set, and the icon then keeps whatever the layout
            // gives it.
            int iconLeft = ta.getResourceId(R.styleable.PbToolbar_pbIconLeft, 0);
            if (iconLeft != 0) {
                ivLeft.setImageResource(iconLeft);
            }

        }

        if (findViewById(R.id.ivRight) != null) {
            ivRight = findViewById(R.id.ivRight);
        }

        if (findViewById(R.id.tvLeft) != null) {
            tvLeft = findViewById(R.id.tvLeft);
            String text = ta.getString(R.styleable.PbToolbar_pbTxtLeft);
            tvLeft.setText(text);
        }

        ta.recycle();

    }

    /**
     * A null listener clears that view's click handling; views that were not found are skipped.
     */
    public void setItemClickListener(OnClickListener ivLeftClick, OnClickListener tvSubtitleClick, OnClickListener tvLeftClick) {
        if (ivLeft != null) {
            ivLeft.setOnClickListener(ivLeftClick);
        }
        if (tvSubtitle != null) {
            tvSubtitle.setOnClickListener(tvSubtitleClick);
        }
        if (tvLeft != null) {
            tvLeft.setOnClickListener(tvLeftClick);
        }
    }

    public void setImageRightClickListener(OnClickListener imageRightClickListener) {
        if (ivRight != null) {
            ivRight.setOnClickListener(imageRightClickListener);
        }
    }

    public void setTvSubtitleListener(OnClickListener tvSubtitleClick) {
        if (tvSubtitle != null) {
            tvSubtitle.setOnClickListener(tvSubtitleClick);
        }
    }

    public TextView getTvSubtitle() {
        return tvSubtitle;
    }

    /**
     * True shows the left icon and hides the left text, false does the reverse; nothing changes
     * unless both views exist.
     */
    public void changeMode(boolean showIconLeft) {
        if (ivLeft == null || tvLeft == null) {
            return;
        }
        if (showIconLeft) {
            ivLeft.setVisibility(VISIBLE);
            tvLeft.setVisibility(GONE);
        } else {
            ivLeft.setVisibility(GONE);
            tvLeft.setVisibility(VISIBLE);
        }
    }

    /**
     * Needs all four views; if any one is missing, nothing changes.
     */
    public void changeModeIconRight() {
        if (ivLeft == null || ivRight == null || tvLeft == null || tvSubtitle == null) {
            return;
        }
        ivLeft.setVisibility(VISIBLE);
        ivRight.setVisibility(VISIBLE);
        tvLeft.setVisibility(GONE);
        tvSubtitle.setVisibility(GONE);
    }

    public void setImageRightRes(int resId) {
        if (ivRight != null) {
            // Sets the background of the right icon, not its image source.
            ivRight.setBackgroundResource(resId);
        }
    }
}
