/*
 * Mutable carrier pairing a country code with a flag telling whether it came from location lookup.
 * Both values are set in the constructor and can be replaced through the setters, and toString
 * prints both for logging.
 */
package com.pelridor.selnerex.common.ui.me.wallet.event;

public class RefreshCountryEvent {
    private String countryCode;

    private boolean isFromLocate;

    public RefreshCountryEvent(String countryCode, boolean isFromLocate) {
        this.countryCode = countryCode;
        this.isFromLocate = isFromLocate;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isFromLocate() {
        return isFromLocate;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFromLocate(boolean fromLocate) {
        isFromLocate = fromLocate;
    }

    @Override
    public String toString() {
        return "RefreshCountryEvent{" +
                "countryCode='" + countryCode + '\'' +
                ", isFromLocate=" + isFromLocate +
                '}';
    }
}
