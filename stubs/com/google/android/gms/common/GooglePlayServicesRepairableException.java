package com.google.android.gms.common;

/**
 * Stand-in for Google Play services (an app on the device): thrown when it needs a repair.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
