/*
 * Recycler adapter that mixes rows from several child ad targets into a wrapped adapter. View type
 * 0 goes to the wrapped adapter and view type n goes to adapters.get(n - 1). Items each child
 * hands over through enqueueItems are queued under that child's index and served in rotation by
 * getQueuedItem. Subclasses fill adapters and pick the view type for each position.
 */
package org.renbetix.sdk.core;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class CompositeAdapter extends AdTarget implements AdConditionListener {
    /**
     * Keyed by index in adapters, which is the view type minus one.
     */
    private SparseArray<Queue> queues = new SparseArray<Queue>();
    private SparseArray<Class<? extends Holder>> viewTypes = new SparseArray<Class<? extends Holder>>();

    protected List<? extends AdTarget> adapters;

    public CompositeAdapter(final RecyclerView.Adapter adapter, final Activity activity) {
        super(adapter, activity);
    }

    /**
     * viewType is 1-based, because 0 is reserved for the wrapped adapter's rows.
     */
    private AdTarget getAdapterAt(int viewType) {
        return adapters.get(viewType - 1);
    }

    /**
     * Ignores both arguments and only resets every non-null child.
     */
    @Override
    public void refreshAll(boolean allowLoad, int max) {
        for (AdTarget adapter : adapters) {
            if (adapter != null) {
                adapter.reset();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType != 0) {
            RecyclerView.ViewHolder h = createViewHolderFor(parent, viewType);
            if (h != null) {
                return h;
            }
        }

        // Falls back to the wrapped adapter with type 0 when no child can supply a holder.
        return wrapped.onCreateViewHolder(parent, 0);
    }

    @Override
    public Holder createViewHolderFor(ViewGroup parent, int viewType) {
        AdTarget a = getAdapterAt(viewType);
        if (!a.isReady()) {
            // An unready child is refreshed, then the first ready child in list order takes over,
            // which may not be the child that viewType names.
            a.refreshAll(shouldLoad(), getLoadLimit());
            a = findAvailableAdapter();
        }
        if (a != null && a.isReady()) {
            return a.createViewHolderFor(parent, viewType);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(Holder holder, Object dataItem, int position) {
        holder.bind(dataItem);
    }

    @Override
    protected int getQueuedItemCount() {
        int count = 0;
        for (int i = 0; i < queues.size(); i++) {
            count += queues.valueAt(i).size();
        }
        return count;
    }

    /**
     * The head of the queue of the adapter at viewType - 1, moved to its tail so the rows stay
     * steady; null when that queue holds nothing.
     */
    @Override
    protected Object getQueuedItem(int viewType) {
        Queue q = queues.get(viewType - 1);
        if (q == null || q.isEmpty()) {
            return null;
        }
        // Polling and re-adding rotates the queue: with items A, B and C, four calls return A, B,
        // C, A.
        Object item = q.poll();
        q.add(item);
        return item;
    }

    private AdTarget findAvailableAdapter() {
        for (AdTarget adTarget : adapters) {
            if (adTarget != null && adTarget.isReady()) {
                return adTarget;
            }
        }

        return null;
    }

    @Override
    public boolean enqueueItems(AdTarget adapter, List items) {
        // An unknown adapter is refused with false; a known adapter with null items still gets
        // true and queues nothing.
        int index = adapters.indexOf(adapter);
        if (index != -1) {
            Queue q;
            if (items != null) {
                // New items are appended after any already queued, so repeated calls make the
                // queue longer.
                q = queues.get(index);
                if (q == null) {
                    q = new LinkedList<Object>();
                    queues.put(index, q);
                }
                for (Object object : items) {
                    q.add(object);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows the base class types as 0 stay with the wrapped adapter; all other rows are typed
        // by the subclass.
        if (super.getItemViewType(position) == 0) {
            return 0;
        }
        return getViewTypeFor(position);
    }


    protected abstract int getViewTypeFor(int position);
}
