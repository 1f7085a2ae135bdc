package com.SolmeFen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
