/*
 * Looks up PinActivity's thirteen bound views (ten digit keys, delete, OK and the PIN display) by
 * id in a source view. It casts each view to the field's type and assigns it. unbind nulls all
 * thirteen fields and refuses to run twice. Any missing or mistyped view makes construction throw,
 * with the field name in the message, so the layout ids and types must match the fields.
 */
package cleanup.photobackup.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cleanup.photobackup.R;

public class PinActivity_ViewBinding implements Unbinder {
    private PinActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set or every lookup throws.
     */
    @UiThread
    public PinActivity_ViewBinding(PinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PinActivity_ViewBinding(PinActivity target, View source) {
        this.target = target;

        // The quoted field name only feeds the error message when the view is absent or of another
        // type.
        target.mTvNum0 = Utils.findRequiredViewAsType(source, R.id.num0, "field 'mTvNum0'", TextView.class);
        target.mTvNum1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'mTvNum1'", TextView.class);
        target.mTvNum2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'mTvNum2'", TextView.class);
        target.mTvNum3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'mTvNum3'", TextView.class);
        target.mTvNum4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'mTvNum4'", TextView.class);
        target.mTvNum5 = Utils.findRequiredViewAsType(source, R.id.num5, "field 'mTvNum5'", TextView.class);
        target.mTvNum6 = Utils.findRequiredViewAsType(source, R.id.num6, "field 'mTvNum6'", TextView.class);
        target.mTvNum7 = Utils.findRequiredViewAsType(source, R.id.num7, "field 'mTvNum7'", TextView.class);
        target.mTvNum8 = Utils.findRequiredViewAsType(source, R.id.num8, "field 'mTvNum8'", TextView.class);
        target.mTvNum9 = Utils.findRequiredViewAsType(source, R.id.num9, "field 'mTvNum9'", TextView.class);
        // The type given here must match the field's declared type.
        target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mIvDelete'", ImageView.class);
        target.mTvOK = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mTvOK'", TextView.class);
        // The display is bound as a TextView; PinActivity reads and writes its text for every key
        // press.
        target.mTvPin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'mTvPin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a second call reaches the throw.
        PinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum0 = null;
        target.mTvNum1 = null;
        target.mTvNum2 = null;
        target.mTvNum3 = null;
        target.mTvNum4 = null;
        target.mTvNum5 = null;
        target.mTvNum6 = null;
        target.mTvNum7 = null;
        target.mTvNum8 = null;
        target.mTvNum9 = null;
        // Each field is nulled so the activity no longer holds its views after unbinding.
        target.mIvDelete = null;
        target.mTvOK = null;
        target.mTvPin = null;
    }
}
