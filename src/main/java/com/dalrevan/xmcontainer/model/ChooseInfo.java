/*
 * A serializable bean whose two fields stay null until set. Its options are ChooseOption objects,
 * which are also Serializable, so the whole object can be put in an Intent extra.
 */
package com.dalrevan.xmcontainer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * showoptionpage's parameter: a title and its options.
 */
public class ChooseInfo implements Serializable {
    private String title;
    private ArrayList<ChooseOption> options;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ChooseOption> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<ChooseOption> options) {
        this.options = options;
    }
}
