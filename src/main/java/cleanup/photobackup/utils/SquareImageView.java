/*
 * Image view that makes itself square when exactly one dimension is fixed: a fixed width is copied
 * to the height, or a fixed height to the width. When both or neither dimension is EXACTLY,
 * measuring is left to the parent class unchanged.
 */
package cleanup.photobackup.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int inputWidthSpec = View.MeasureSpec.getMode(widthMeasureSpec);
        int inputHeightSpec = View.MeasureSpec.getMode(heightMeasureSpec);
        int inputWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int inputHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: width EXACTLY 300 with height AT_MOST 800 measures 300x300, while width and
        // height both EXACTLY keep their own sizes, so the view need not end up square.
        if (inputWidthSpec == MeasureSpec.EXACTLY && inputHeightSpec != MeasureSpec.EXACTLY)
            setMeasuredDimension(inputWidth, inputWidth);
        else if (inputHeightSpec == MeasureSpec.EXACTLY && inputWidthSpec != MeasureSpec.EXACTLY)
            setMeasuredDimension(inputHeight, inputHeight);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
