/*
 * Getter-only. A missing hide reads as false, which shows the bar, and a missing color reads as
 * null.
 */
package com.dalrevan.xmcontainer.model;

/**
 * settopbarattr's parameter: {"hide": true|false, "backgroundColor": "#rrggbb"}.
 */
public class SetTopBarOption {
    private boolean hide;
    private String backgroundColor;

    public boolean isHide() {
        return hide;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
