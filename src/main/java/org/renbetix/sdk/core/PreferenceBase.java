/*
 * Holds two list-building bases with the same shape. Each keeps a context, and its public getter
 * passes a fresh empty list to the subclass hook and returns whatever the hook returns. Every call
 * therefore builds a new list.
 */
package org.renbetix.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The bases of the list preferences; each builds its list through its hook.
 */
public class PreferenceBase {

    public abstract static class SetListPreference {
        protected final Context context;

        public SetListPreference(Context context) {
            this.context = context;
        }

        /**
         * Receives an empty list; the hook may fill and return it or return a different list.
         */
        protected abstract List<Models.SetItem> addDigitItems(List<Models.SetItem> items);

        public List<Models.SetItem> getItems() {
            return addDigitItems(new ArrayList<Models.SetItem>());
        }
    }

    public abstract static class CardListPreference {
        protected final Context context;

        public CardListPreference(Context context) {
            this.context = context;
        }

        protected abstract List<Models.CardItem> addDigitCards(List<Models.CardItem> cards);

        protected abstract String getSummary();

        public List<Models.CardItem> getCards() {
            return addDigitCards(new ArrayList<Models.CardItem>());
        }
    }
}
