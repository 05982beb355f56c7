/*
 * Decides whether a tooltip may show by requiring every added Condition to be met.
 * ConditionsBuilder collects conditions in insertion order. The built TooltipCondition checks them
 * on each shouldShow call, stopping at and logging the first unmet one; with no conditions added
 * it always returns true. It reads the builder's list live, so conditions added after build also
 * count.
 */
package com.lanrotro.plantix.tooltips;

import com.lanrotro.plantix.forum.log.PLogger;

import java.util.LinkedList;
import java.util.List;

public interface TooltipCondition {

    public static class ConditionsBuilder {
        List<Condition> conditions = new LinkedList<>();

        public ConditionsBuilder addCondition(Condition condition) {
            conditions.add(condition);
            return this;
        }

        public TooltipCondition build() {
            return new TooltipCondition() {
                private final PLogger LOG = PLogger.forClass(TooltipCondition.class);

                @Override
                public boolean shouldShow() {
                    for (Condition condition : conditions) {
                        if (!condition.isSuffused()) {
                            LOG.i(condition + " NOT suffused.");
                            return false;
                        }
                        LOG.d(condition + " suffused.");
                    }

                    return true;
                }
            };
        }
    }

    boolean shouldShow();
}
