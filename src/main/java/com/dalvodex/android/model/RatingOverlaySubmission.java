/*
 * Body of the rating submission call, carrying the rating the member chose.
 */
package com.dalvodex.android.model;

import com.google.gson.annotations.Expose;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class RatingOverlaySubmission {
    @Expose
    private int rating;
}
