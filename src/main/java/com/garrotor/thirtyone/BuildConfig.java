package com.garrotor.thirtyone;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
