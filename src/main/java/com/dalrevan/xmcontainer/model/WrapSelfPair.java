package com.dalrevan.xmcontainer.model;

/**
 * A picker option whose children are of its own kind; it may be flagged selected.
 */
public class WrapSelfPair extends NameItemsPair {
    boolean selected;
}
