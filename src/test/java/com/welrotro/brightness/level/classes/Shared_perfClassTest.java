/*
 * Checks a stored flag through the static accessors: an unset key reads false, and after setBool
 * it reads what was set. An instance is built with the application before either accessor is
 * called.
 */
package com.welrotro.brightness.level.classes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Shared_perfClassTest {

    @Test
    public void aFlagReadsFalseUntilSetThenWhatWasSet() {
        new Shared_perfClass(RuntimeEnvironment.getApplication());
        assertFalse(Shared_perfClass.getBool("rated"));
        Shared_perfClass.setBool("rated", true);
        assertTrue(Shared_perfClass.getBool("rated"));
    }
}
