/*
 * Callbacks that the event-details rows call when the user taps one of their actions.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

public interface ActionListener {
    void openPathogenDetails(int pathogenId);
    void openFertilizerCalculator();
    void onRetryLoading();
}
