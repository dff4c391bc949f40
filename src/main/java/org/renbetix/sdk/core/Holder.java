/*
 * Base for the ad-row holders that AdTarget creates; AdTarget tells ad rows from content rows by
 * checking for this type.
 */
package org.renbetix.sdk.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An ad row's holder.
 */
public abstract class Holder extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
