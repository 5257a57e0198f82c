package com.google.android.gms.common;

/**
 * Stand-in for Google Play services (an app on the device): thrown when it is not installed.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
