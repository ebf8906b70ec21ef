package com.cynolin.fingerprint.zipper.lockscreen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
