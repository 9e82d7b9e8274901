package com.dalrevan.xmcontainer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named option with its child options, as showoptionpicker and showoptionactionsheet send them:
 * {"name": "...", "items": [...]}.
 */
public class NameItemsPair {
    String name;
    ArrayList<WrapSelfPair> items;

    public String getName() {
        return name;
    }

    /**
     * A root holding the given items.
     */
    public static NameItemsPair createFromList(WrapSelfPair[] pairs) {
        NameItemsPair root = new NameItemsPair();
        root.items = new ArrayList<>(Arrays.asList(pairs));
        return root;
    }

    /**
     * CascadePickerLayout's map: each name to the map of its children; a leaf maps to an empty map,
     * which adds no column.
     */
    public static Map toMap(WrapSelfPair[] pairs) {
        Map<String, Map> map = new LinkedHashMap<>();
        if (pairs != null) {
            for (WrapSelfPair pair : pairs) {
                map.put(pair.name, toMap(pair.items == null ? null : pair.items.toArray(new WrapSelfPair[0])));
            }
        }
        return map;
    }

    /**
     * Level by level, the name of the selected item, down to the first level with none selected.
     */
    public static Object[] getSelectedObjectChain(List<WrapSelfPair> pairs) {
        ArrayList<String> chain = new ArrayList<>();
        while (pairs != null) {
            WrapSelfPair selected = null;
            for (WrapSelfPair pair : pairs) {
                if (pair.selected) {
                    selected = pair;
                    break;
                }
            }
            if (selected == null) break;
            chain.add(selected.name);
            pairs = selected.items;
        }
        return chain.toArray();
    }

    /**
     * Keeps only the child of that name and returns it (null when there is none).
     */
    public WrapSelfPair removeExceptItem(String name) {
        WrapSelfPair kept = null;
        if (items != null) {
            for (WrapSelfPair item : items) {
                if (item.name != null && item.name.equals(name)) {
                    kept = item;
                    break;
                }
            }
        }
        items = new ArrayList<>();
        if (kept != null) items.add(kept);
        return kept;
    }
}
