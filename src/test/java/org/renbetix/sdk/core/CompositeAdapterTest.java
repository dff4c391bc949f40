/*
 * Exercises CompositeAdapter through a subclass that spreads ad rows over two AdTarget sources,
 * each wrapping the same seven content rows. The sources count refreshes and resets and report
 * readiness from a flag, so tests can flip readiness and check which source builds a holder. The
 * first test lays out a real RecyclerView and reads the row texts; the others call the adapter
 * methods directly.
 */
package org.renbetix.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompositeAdapterTest {

    /** The caller's content rows: one TextView each. */
    static class Content extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("c" + position);
        }

        @Override
        public int getItemCount() {
            // Seven rows leave room for two ads at one per three content rows.
            return 7;
        }
    }

    /** The caller's ad source: its holders show its name and the bound item. */
    static class Source extends AdTarget {
        final String name;
        boolean ready;
        int refreshes;
        int resets;

        Source(Activity activity, String name, boolean ready) {
            super(new Content(), activity);
            this.name = name;
            this.ready = ready;
        }

        @Override
        public void refreshAll(boolean allowLoad, int max) {
            refreshes++;
        }

        @Override
        public void reset() {
            // Overridden without calling super, so a reset only counts and does not redraw.
            resets++;
        }

        @Override
        public Holder createViewHolderFor(ViewGroup parent, int viewType) {
            return new Holder(new TextView(parent.getContext())) {
                @Override
                public void bind(Object item) {
                    ((TextView) itemView).setText(name + ":" + item);
                }
            };
        }

        @Override
        public void onBindViewHolder(Holder holder, Object item, int position) {
        }

        @Override
        protected int getQueuedItemCount() {
            // One queued item when ready and none otherwise, which is what isReady reports.
            return ready ? 1 : 0;
        }
    }

    /** The caller's composite: ad rows alternate between the first and the second source. */
    static class Composite extends CompositeAdapter {
        Composite(Activity activity, AdTarget... sources) {
            super(new Content(), activity);
            // adapters is a CompositeAdapter field assigned after the super constructor; the tests
            // expect the first ready source in this order to be used.
            adapters = Arrays.asList(sources);
        }

        @Override
        protected int getViewTypeFor(int position) {
            // Rows 0 to 3 give view type 1 and rows 4 to 7 give type 2, so the ad at position 3
            // comes from the first source and the ad at 7 from the second.
            return position / 4 % 2 + 1;
        }
    }

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final Source first = new Source(activity, "A", true);
    private final Source second = new Source(activity, "B", true);
    private final Composite composite = new Composite(activity, first, second);

    @Test
    public void listShowsAdRowsAmongContentRows() {
        // Each source gets one item so both ad slots are filled.
        composite.enqueueItems(first, Collections.singletonList("a1"));
        composite.enqueueItems(second, Collections.singletonList("b1"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(composite);
        activity.setContentView(list);
        // Idling lets the layout pass run so the child views exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // Seven content rows plus two ads: the ads follow c2 and c5, and c6 comes last because
        // only two ads fit.
        assertEquals(Arrays.asList("c0", "c1", "c2", "A:a1", "c3", "c4", "c5", "B:b1", "c6"), rows);
    }

    @Test
    public void adRowHolderComesFromTheFirstReadySourceElseTheContent() {
        ViewGroup parent = new FrameLayout(activity);
        second.ready = false;
        // Type 2 points at the second source, which is not ready, so the holder comes from the
        // first source and the second source is asked to refresh once.
        Holder holder = composite.createViewHolderFor(parent, 2);
        holder.bind("x");
        assertEquals("A:x", ((TextView) holder.itemView).getText().toString());
        assertEquals(1, second.refreshes);

        first.ready = false;
        // With no source ready, the composite falls back to a content holder, which is not a
        // Holder.
        assertFalse(composite.onCreateViewHolder(parent, 1) instanceof Holder);
    }

    @Test
    public void refreshResetsEverySourceAndUnknownSourcesAreRefused() {
        // Each source's reset counter must reach exactly 1 after one refreshAll.
        composite.refreshAll(true, 2);
        assertEquals(1, first.resets);
        assertEquals(1, second.resets);
        // A known source is accepted even with a null list, while a source missing from adapters
        // is refused.
        assertTrue(composite.enqueueItems(second, null));
        assertFalse(composite.enqueueItems(new Source(activity, "C", true), Collections.singletonList("c")));
    }
}
