/*
 * Wraps an ItemTextBinding so the RecyclerView row uses the binding's root view, and keeps the
 * binding for the adapter to fill.
 */
package cleanup.photobackup.video.holder;

import android.support.v7.widget.RecyclerView;

import cleanup.photobackup.databinding.ItemTextBinding;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    public ItemTextBinding binding;


    public SectionViewHolder(ItemTextBinding itemTextBinding) {
        super(itemTextBinding.getRoot());
        this.binding = itemTextBinding;


    }
}
