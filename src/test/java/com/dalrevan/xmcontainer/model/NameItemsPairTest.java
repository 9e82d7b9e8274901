/*
 * Checks NameItemsPair's map building, selected-chain lookup and child pruning against one tree
 * parsed by Gson from JSON. The tree has A with leaf A1, a selected B holding a selected B1 (with
 * leaf x) and B2, and a leaf C.
 */
package com.dalrevan.xmcontainer.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

public class NameItemsPairTest {
    static WrapSelfPair[] tree() {
        return new Gson().fromJson("[{\"name\":\"A\",\"items\":[{\"name\":\"A1\"}]},"
            + "{\"name\":\"B\",\"selected\":true,\"items\":[{\"name\":\"B1\",\"selected\":true,"
            + "\"items\":[{\"name\":\"x\"}]},{\"name\":\"B2\"}]},{\"name\":\"C\"}]", WrapSelfPair[].class);
    }

    @Test
    public void mapNestsChildrenAndLeavesAddNoColumn() {
        Map map = NameItemsPair.toMap(tree());
        assertEquals(Arrays.asList("A", "B", "C"), Arrays.asList(map.keySet().toArray()));
        // Children become nested maps and a leaf becomes an empty map, so x appears as x={}.
        assertEquals("{B1={x={}}, B2={}}", map.get("B").toString());
        assertEquals("{}", map.get("C").toString());
    }

    @Test
    public void selectedChainStopsAtTheFirstLevelWithoutASelection() {
        // B and B1 are selected but x is not, so the chain ends after B1.
        assertArrayEquals(new Object[]{"B", "B1"}, NameItemsPair.getSelectedObjectChain(Arrays.asList(tree())));
    }

    @Test
    public void removeExceptItemKeepsOnlyTheNamedChild() {
        NameItemsPair root = NameItemsPair.createFromList(tree());
        WrapSelfPair b = root.removeExceptItem("B");
        assertEquals("B", b.getName());
        assertEquals(1, root.items.size());
        assertEquals("B2", b.removeExceptItem("B2").getName());
        assertEquals(1, b.items.size());
        // An unknown name returns null, yet it still removes every child.
        assertNull(b.removeExceptItem("nope"));
        assertEquals(0, b.items.size());
    }
}
