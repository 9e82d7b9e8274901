/*
 * Serializable and getter-only; name and selected default to null and false.
 */
package com.dalrevan.xmcontainer.model;

import java.io.Serializable;

/**
 * One option of showoptionpage.
 */
public class ChooseOption implements Serializable {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
