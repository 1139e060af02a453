// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException (Google Play
// services basement, a host program on a phone, not here). Declared by the PlacePicker stand-in;
// the app shows its message.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(String message) {
        super(message);
    }
}
