/*
 * Layout resource IDs that the answer and flow bindings pass to inflate.
 */
package com.lanrotro.plantix.survey_ui;

public final class R$layout {
    public static int survey_answer_view = 2131559270;
    public static int survey_flow_template = 2131559271;
}
