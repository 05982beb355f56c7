/*
 * Creates tooltip conditions that keep their state in one app preference. Count conditions compare
 * an int counter against a bound, and touch adds one. The time condition stores a timestamp in
 * milliseconds and checks how long ago it was written. reset removes the preference, so the next
 * read gives 0. shouldTouch is true while a gt, gtOrEquals or eq condition is unmet, and while an
 * lt, ltOrEquals or time condition is met.
 */
package com.lanrotro.plantix.tooltips;

import com.lanrotro.plantix.App;

import java.util.Objects;

public class SingleConditionBuilder {

    public static SingleConditionBuilder forPref(String prefName) {
        return new SingleConditionBuilder(prefName);
    }

    private final String conditionPrefName;

    public SingleConditionBuilder(String conditionPrefName) {
        this.conditionPrefName = conditionPrefName;
    }

    public Condition lt(int value) {
        return new LowerThenCountCondition(conditionPrefName, value);
    }

    public Condition ltOrEquals(int value) {
        return new LowerEqualsCountCondition(conditionPrefName, value);
    }

    public Condition gt(int value) {
        return new GreaterThenCountCondition(conditionPrefName, value);
    }

    public Condition gtOrEquals(int value) {
        return new GreaterEqualsCountCondition(conditionPrefName, value);
    }

    public Condition eq(int value) {
        return new EqualsCountCondition(conditionPrefName, value);
    }

    public Condition durationGt(long duration) {
        return new TimeCondition(conditionPrefName, duration);
    }

    /**
     * The preference name and bound are fixed at construction; toString reads the live preference
     * value.
     */
    private abstract class ConditionBase<T> implements Condition {
        private final String conditionPrefName;
        protected final T value;

        ConditionBase(String conditionPrefName, T value) {
            this.conditionPrefName = conditionPrefName;
            this.value = value;
        }

        abstract T getCurrentValue();

        @Override
        public void reset() {
            // Removing the preference instead of writing 0 makes the next read fall back to the
            // default of 0.
            App.get().getPreferences().edit().remove(conditionPrefName).apply();
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" +
                    "conditionPrefName='" + conditionPrefName + '\'' +
                    ", value=" + value +
                    "(current: " + getCurrentValue() + ")" +
                    '}';
        }
    }

    private abstract class CountConditionBase extends ConditionBase<Integer> {

        CountConditionBase(String conditionPrefName, int value) {
            super(conditionPrefName, value);
        }

        @Override
        public void touch() {
            // An unset preference reads as 0, so the first touch stores 1 and the second stores 2;
            // at Integer.MAX_VALUE the addition wraps to a negative number.
            int newValue = getCurrentValue() + 1;
            applyChange(newValue);
        }

        private void applyChange(int newValue) {
            // SharedPreferences.apply updates the in-memory value at once, so an immediate
            // getCurrentValue already sees the new count.
            App.get().getPreferences().edit().putInt(conditionPrefName, newValue).apply();
        }

        @Override
        Integer getCurrentValue() {
            return App.get().getPreferences().getInt(conditionPrefName, 0);
        }
    }

    /**
     * gt(3) is met only after four touches from 0, and touching stops at that point.
     */
    private class GreaterThenCountCondition extends CountConditionBase {

        private GreaterThenCountCondition(String conditionPrefName, int value) {
            super(conditionPrefName, value);
        }

        @Override
        public boolean isSuffused() {
            return getCurrentValue() > value;
        }

        @Override
        public boolean shouldTouch() {
            return !isSuffused();
        }
    }

    /**
     * gtOrEquals(3) is met after three touches; gtOrEquals(0) is met at once.
     */
    private class GreaterEqualsCountCondition extends CountConditionBase {

        private GreaterEqualsCountCondition(String conditionPrefName, int value) {
            super(conditionPrefName, value);
        }

        @Override
        public boolean isSuffused() {
            return getCurrentValue() >= value;
        }

        @Override
        public boolean shouldTouch() {
            return !isSuffused();
        }
    }


    /**
     * lt(3) is met at counts 0, 1 and 2, and touching continues only while it is met, so after
     * three touches it stays unmet.
     */
    private class LowerThenCountCondition extends CountConditionBase {

        private LowerThenCountCondition(String conditionPrefName, int value) {
            super(conditionPrefName, value);
        }

        @Override
        public boolean isSuffused() {
            return getCurrentValue() < value;
        }

        @Override
        public boolean shouldTouch() {
            return isSuffused();
        }
    }

    /**
     * ltOrEquals(3) is met for counts 0 to 3; the fourth touch stores 4, after which the condition
     * is no longer met and touching stops.
     */
    private class LowerEqualsCountCondition extends CountConditionBase {

        private LowerEqualsCountCondition(String conditionPrefName, int value) {
            super(conditionPrefName, value);
        }

        @Override
        public boolean isSuffused() {
            return getCurrentValue() <= value;
        }

        @Override
        public boolean shouldTouch() {
            return isSuffused();
        }
    }

    /**
     * eq(3) is met only at exactly 3; touching stops there, so the counter stays at the bound.
     */
    private class EqualsCountCondition extends CountConditionBase {

        private EqualsCountCondition(String conditionPrefName, int value) {
            super(conditionPrefName, value);
        }

        @Override
        public boolean isSuffused() {
            return Objects.equals(getCurrentValue(), value);
        }

        @Override
        public boolean shouldTouch() {
            return !isSuffused();
        }
    }

    /**
     * Met when more than value milliseconds have passed since the stored timestamp. With nothing
     * stored, the timestamp reads 0, so it is met at once; durationGt(120000) after a touch at
     * time t is met from t+120001 on.
     */
    private class TimeCondition extends ConditionBase<Long> {

        TimeCondition(String conditionPrefName, long value) {
            super(conditionPrefName, value);
        }

        @Override
        Long getCurrentValue() {
            return App.get().getPreferences().getLong(conditionPrefName, 0);
        }

        @Override
        public boolean isSuffused() {
            return System.currentTimeMillis() - getCurrentValue() > value;
        }


        @Override
        public boolean shouldTouch() {
            // True only once the gap has passed; touch then stores the current time, which starts
            // the gap again.
            return isSuffused();
        }

        @Override
        public void touch() {
            applyChange(System.currentTimeMillis());
        }

        private void applyChange(long newValue) {
            App.get().getPreferences().edit().putLong(conditionPrefName, newValue).apply();
        }

        @Override
        public String toString() {
            // Logs the elapsed milliseconds instead of the stored timestamp.
            return "TimeCondition{" +
                    "conditionPrefName='" + conditionPrefName + '\'' +
                    ", duration=" + value +
                    "(current: " + (System.currentTimeMillis() - getCurrentValue()) + ")" +
                    '}';
        }
    }
}
