package com.dalvodex.android.model;

/**
 * The sites the platform runs. This app is ACADEMIC_SINGLES; the others are named by brand checks
 * in shared code.
 */
public enum Brand {
    ACADEMIC_SINGLES,
    BE2,
    CDATE
}
