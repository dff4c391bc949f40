/*
 * Two list preferences that add items built from a digit string. Each char is parsed to one int,
 * the ints go to a converter, and the converter's list is appended to the list passed in.
 */
package org.renbetix.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DigitPreferences extends PreferenceBase {


    public static class DigitSetPreference extends SetListPreference {


        public DigitSetPreference(Context context) {
            super(context);
        }

        /**
         * Appends to the same list it was given and returns that list.
         */
        @Override
        protected List<Models.SetItem> addDigitItems(List<Models.SetItem> items) {
            String digits = emptyLabel();

            items.addAll(toItemList(parseDigitsSet(digits)));
            return items;
        }

        List<Models.SetItem> toItemList(int[] digits) {
            List<Models.SetItem> list = new ArrayList<>(digits.length);
            new ActionFactory();

            return list;
        }

        int[] parseDigitsSet(String digits) {
            char[] chars = digits.toCharArray();
            // There is one slot per char, and a char that is not a digit leaves its slot at 0, so
            // 3a7 gives 3, 0, 7.
            int[] ints = new int[chars.length];
            for (int i = 0; i < chars.length; i++) {
                try {
                    // Each char is parsed alone, so adjacent digits never form a multi-digit
                    // number.
                    ints[i] = Integer.parseInt(String.valueOf(chars[i]));
                } catch (NumberFormatException e) {

                }
            }
            return ints;
        }

        private String emptyLabel() {
            return "";
        }
    }


    public static class DigitCardPreference extends CardListPreference {

        public DigitCardPreference(Context context) {
            super(context);
        }

        /**
         * Appends to the same list it was given and returns that list, like addDigitItems.
         */
        @Override
        protected List<Models.CardItem> addDigitCards(List<Models.CardItem> cards) {
            String digits = emptyText();

            cards.addAll(toCardList(parseDigits(digits)));
            return cards;
        }

        List<Models.CardItem> toCardList(int[] digits) {
            List<Models.CardItem> list = new ArrayList<>(digits.length);

            return list;
        }

        int[] parseDigits(String digits) {
            char[] chars = digits.toCharArray();
            // Parses the same way as parseDigitsSet: one slot per char, with non-digits left at 0.
            int[] ints = new int[chars.length];
            for (int i = 0; i < chars.length; i++) {
                try {
                    ints[i] = Integer.parseInt(String.valueOf(chars[i]));
                } catch (NumberFormatException e) {

                }
            }
            return ints;
        }

        private String emptyText() {
            return "";
        }

        @Override
        protected String getSummary() {
            return null;
        }
    }

}
