package com.qx.pv.lib.view;

/**
 * The picker grid: ItemSpacing.spacing columns with a gap of as many px (MediaAdapter sizes the
 * cells as screen width / spacing - spacing).
 */
public class ItemSpacing {
    public static int spacing = 4;
}
