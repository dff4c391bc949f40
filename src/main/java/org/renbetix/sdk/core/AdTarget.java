/*
 * Interleaves ad rows with a wrapped adapter's rows. Every fourth position is an ad row while ads
 * remain, and every other position maps back onto the wrapped adapter by subtracting the ad rows
 * above it. Subclasses supply the queued item count, the ad holders and their binding. The number
 * of ads shown is the smaller of that count and the room the content leaves, which is one ad per
 * three content rows.
 */
package org.renbetix.sdk.core;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps a content adapter and places an ad row after every few content rows, as many as the
 * queued items cover. View type 0 is a content row, 1 an ad row.
 */
public abstract class AdTarget extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CONTENT_ROWS_PER_AD = 3;

    protected final RecyclerView.Adapter wrapped;
    private final Activity activity;

    public AdTarget(RecyclerView.Adapter adapter, Activity activity) {
        this.wrapped = adapter;
        this.activity = activity;
    }

    public abstract void refreshAll(boolean allowLoad, int max);

    public abstract Holder createViewHolderFor(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(Holder holder, Object item, int position);

    protected abstract int getQueuedItemCount();

    /**
     * The item an ad row of this view type binds; none by default.
     */
    protected Object getQueuedItem(int viewType) {
        return null;
    }

    public boolean isReady() {
        return getQueuedItemCount() > 0;
    }

    /**
     * A delegate drops what it loaded; the base only redraws.
     */
    public void reset() {
        notifyDataSetChanged();
    }

    protected boolean shouldLoad() {
        return !activity.isFinishing();
    }

    /**
     * Ad rows the wrapped rows leave room for, less those queued.
     */
    protected int getLoadLimit() {
        // Example: 7 content rows leave room for 2 ads. With 1 queued the limit is 1; with 3
        // queued the max keeps it at 0 rather than -1.
        return Math.max(0, getAdRoom() - getQueuedItemCount());
    }

    private int getAdRoom() {
        return wrapped.getItemCount() / CONTENT_ROWS_PER_AD;
    }

    private int getAdCount() {
        return Math.min(getQueuedItemCount(), getAdRoom());
    }

    private boolean isAdRow(int position) {
        // Positions 3, 7, 11 and so on are ad slots. The second check turns slots past the last
        // shown ad back into content, so with one ad, position 7 is content.
        return (position + 1) % (CONTENT_ROWS_PER_AD + 1) == 0 && position / (CONTENT_ROWS_PER_AD + 1) < getAdCount();
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() + getAdCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isAdRow(position) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 0 ? wrapped.onCreateViewHolder(parent, 0) : createViewHolderFor(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            // Ad rows are recognised by their holder type, and getQueuedItem is given the view
            // type, not the position.
            onBindViewHolder((Holder) holder, getQueuedItem(getItemViewType(position)), position);
        } else {
            // Subtracts the ad rows above this position, capped at the ad count. With 7 content
            // rows and 2 ads, position 4 maps to content 3 and position 8 to content 6.
            wrapped.onBindViewHolder(holder, position - Math.min(position / (CONTENT_ROWS_PER_AD + 1), getAdCount()));
        }
    }
}
