/*
 * Checks that hasImage is true for a Word built with an image id, here 7, and false for one built
 * without.
 */
package com.telvotec.miladnabi.photoframes.naats2017;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WordTest {

    @Test
    public void onlyAWordMadeWithAnImageHasOne() {
        assertTrue(new Word("one", "kenekaku", 7, "one.mp3").hasImage());
        assertFalse(new Word("one", "kenekaku", "one.mp3").hasImage());
    }
}
