/*
 * Makes triggers from the drawable id lists that StateValues returns for each state. Constructing
 * a factory asks StateValues to load its values before any trigger is built.
 */
package org.renbetix.sdk.core;

import java.util.List;

/**
 * Makes the trigger that picks a battery state's image for a level.
 */
public class TriggerFactory {

    public enum TriggerType {
        CLICKED, CHARGING, SOUND, DEFAULT
    }

    public TriggerFactory() {
        StateValues.loadValues();
    }

    public Trigger createTrigger(TriggerType type) {
        return new Trigger(StateValues.getValues(type));
    }

    public static class Trigger {
        private final List<Integer> ids;

        Trigger(List<Integer> ids) {
            this.ids = ids;
        }

        /**
         * Maps a level 0-100 evenly onto the state's images in list order; 0 when the state has
         * no images or the level is outside 0-100.
         */
        public int getImageId(int level) {
            if (ids.isEmpty() || level < 0 || level > 100) {
                return 0;
            }
            // With 5 images, level 50 gives 50*5/100 = 2, and level 100 gives 5, which is clamped
            // to index 4.
            return ids.get(Math.min(level * ids.size() / 100, ids.size() - 1));
        }
    }
}
