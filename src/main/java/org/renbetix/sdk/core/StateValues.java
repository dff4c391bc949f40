/*
 * Groups drawable resource ids by trigger type through reflection over R.drawable: each field
 * whose name starts with a type's prefix has its int value added to that type's list. loadValues
 * must run before getValues, which reads the maps that loadValues builds.
 */
package org.renbetix.sdk.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateValues {
    private static HashMap<TriggerFactory.TriggerType, String> namesByState;
    private static HashMap<TriggerFactory.TriggerType, List<Integer>> valuesByState;


    public static List<Integer> getValues(TriggerFactory.TriggerType state) {
        if (valuesByState.containsKey(state)) {
            return valuesByState.get(state);
        } else {
            // After loading, every enum constant has a list, so this is reached only for a null
            // state.
            throw new IllegalArgumentException("State not available");
        }
    }

    public static void loadValues() {
        // The ids load once; later calls keep them.
        if (namesByState != null) {
            return;
        }
        initMaps();
        R.drawable r = new R.drawable();
        // getDeclaredFields returns fields in no set order, so the ids in each list need not
        // follow the field names.
        Field[] fields = R.drawable.class.getDeclaredFields();
        for (Field f : fields) {
            // fields are grouped by the name prefix of each state
            for (Map.Entry<TriggerFactory.TriggerType, String> e : namesByState.entrySet()) {
                // A field named sound_on, for example, goes to the SOUND list; a name matching no
                // prefix is skipped.
                if (f.getName().startsWith(e.getValue())) {
                    try {
                        // The fields are static, so the instance passed to getInt is ignored.
                        int value = f.getInt(r);
                        valuesByState.get(e.getKey()).add(value);
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

    private static void initMaps() {
        namesByState = new HashMap<>();
        namesByState.put(TriggerFactory.TriggerType.CLICKED, "clicked");
        namesByState.put(TriggerFactory.TriggerType.CHARGING, "charging");
        namesByState.put(TriggerFactory.TriggerType.SOUND, "sound");
        namesByState.put(TriggerFactory.TriggerType.DEFAULT, "image");
        TriggerFactory.TriggerType[] values = TriggerFactory.TriggerType.values();
        valuesByState = new HashMap<>();
        for (TriggerFactory.TriggerType value : values) {
            valuesByState.put(value, new ArrayList<Integer>());
        }
    }

}
