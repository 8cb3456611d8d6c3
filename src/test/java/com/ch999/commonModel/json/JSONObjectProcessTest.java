/*
 * Checks that JSONObjectProcess returns its nested array by reference, so an edit shows on a later
 * read. It also checks that a JSON null reads as a Java null, and that unparsable input gives an
 * empty object.
 */
package com.ch999.commonModel.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JSONObjectProcessTest {

    @Test
    public void nestedArrayIsWrappedNotCopiedAndBadJsonIsEmpty() throws Exception {
        JSONObjectProcess object = new JSONObjectProcess("{\"ids\":[1],\"name\":null}");
        object.getJSONArray("ids").put(2);
        assertEquals(2, object.getJSONArray("ids").getInt(1));
        assertNull(object.getStringOrNull("name"));
        assertEquals(0, new JSONObjectProcess("not json").length());
    }
}
