package com.selrano.fantasydeportes;

/**
 * The attribute arrays the project's views read by index, taken from the generated R, as
 * ResourceIds and StringResources stand in for R elsewhere.
 */
public final class StyleableAttrs {
    /** fontAsset: a font path under assets/. */
    public static final int[] TextView = R.styleable.FontTextView;
    /** clickTintColor: the tint while pressed. */
    public static final int[] ClickTintView = R.styleable.ClickTintView;
    /** positionLabel, positionSublabel: a transfer tab's title and subtitle. */
    public static final int[] TransferPosition = R.styleable.TransferPosition;
    /** groupName, groupSize: a player group's title and its number of places. */
    public static final int[] PlayersGroup = R.styleable.PlayersGroup;
    /** imageAspectRatio: "1.5" or "16:9". */
    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;

    private StyleableAttrs() {
    }
}
