/*
 * Checks that Robolectric starts StarApplication from the manifest, that getApp returns that same
 * instance, and that the pop_per_result string fills its two arguments in order.
 */
package com.velsavik.unitmob.starcrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cydedex.cloudsdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarApplicationTest {

    @Test
    public void applicationStartsFromTheManifestAndResolvesTheGameStrings() {
        // The cast fails if the manifest names another application class.
        StarApplication app = (StarApplication) RuntimeEnvironment.getApplication();
        assertSame(app, StarApplication.getApp());
        // PopStarScore draws the last pop as n*n*5 points for n stars.
        assertEquals("3 stars popped: 45 points",
                Utils.getResString(app, R.string.pop_per_result, 3 * 3 * 5 + "", 3 + ""));
    }
}
