package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game-centre SDK's billing callback. */
public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
