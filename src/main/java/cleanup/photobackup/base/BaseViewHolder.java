/*
 * Base RecyclerView holder that binds ButterKnife fields to its item view on construction and
 * keeps the item last passed to setData.
 */
package cleanup.photobackup.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T data;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(T data) {
        this.data = data;
        if (data == null) {
            return;
        }
    }
}
