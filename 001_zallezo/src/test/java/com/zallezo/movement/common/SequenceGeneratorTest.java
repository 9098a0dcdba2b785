/*
 * Checks the ids the sequence generator builds: a prefix, then the number zero-padded to at least
 * four digits.
 */
package com.zallezo.movement.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class SequenceGeneratorTest {

    @Test
    void idsArePaddedToFourDigitsOrWider() {
        assertEquals(List.of("R0009", "R0010", "R0011"), SequenceGenerator.generateSeqList("R", 9, 11));
        // With an end of 12345, even the first id of the range comes out five digits wide.
        assertEquals("00001", SequenceGenerator.generateSeqList("", 1, 12345).get(0));
        assertEquals(List.of("R0007"), SequenceGenerator.generateSeqList("R", 7, 7));
        assertEquals("R0012", SequenceGenerator.generateId("R", 12));
        assertEquals("R123456", SequenceGenerator.generateId("R", 123456));
        // A start above the end gives null rather than an empty list.
        assertNull(SequenceGenerator.generateSeqList("R", 5, 4));
    }
}
