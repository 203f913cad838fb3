/*
 * Generic RecyclerView adapter over a list of items. Subclasses create holders and add their own
 * binding. This class hands each holder its item before calling onBindHolder, and sends the
 * matching insert or remove notification whenever the list changes.
 */
package cleanup.photobackup.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cleanup.photobackup.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /**
     * Starts as an empty list; a non-empty list passed to the constructor replaces it and is then
     * changed in place by addData and removeItem.
     */
    private List<T> mListItems = new ArrayList<>();
    protected Context mContext;

    public BaseAdapter(Context context, List<T> listItem) {
        this.mContext = context;
        if (!CollectionUtils.isEmpty(listItem)) {
            mListItems = listItem;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.setData(getItem(position));
        onBindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    protected abstract BaseViewHolder<T> onCreateHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindHolder(@NonNull BaseViewHolder<T> holder, int position);

    public void addData(T data) {
        mListItems.add(data);
        // After the add the new item sits at size minus one, e.g. index 3 once the list holds four
        // items.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addData(List<T> listItems) {
        if (CollectionUtils.isEmpty(listItems)) {
            return;
        }
        // Taken before addAll so the range starts at the first new item: with 5 items and 3 added,
        // positions 5 to 7 are notified.
        int itemCount = getItemCount();
        mListItems.addAll(listItems);
        notifyItemRangeInserted(itemCount, listItems.size());

    }

    public void removeItem(int position) {
        mListItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    public T getItem(int position) {
        if (position >= getItemCount()) {
            return null;
        }
        return mListItems.get(position);
    }
}
