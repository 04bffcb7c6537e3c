package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi ad SDK's error: keeps its code. */
public class MMAdError {
    /** The code a stand-in load gives when a test has asked it to fail. */
    public static final int LOAD_FAILED = -1;

    public final int errorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + "}";
    }
}
