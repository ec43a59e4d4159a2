/*
 * Calls the a_2 checks after UAirship.takeOff with default options, on a Robolectric device whose
 * manufacturer is not Amazon.
 */
package com.urbanairship.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import com.selrano.fantasydeportes.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ADM availability check as the push code calls it. */
@RunWith(RobolectricTestRunner.class)
public class AdmCheckTest extends AppTestBase {

    @Test
    public void admIsPresentButNotSupportedOffAmazonDevices() {
        // Airship is taken off before the checks, as the push code does.
        UAirship.takeOff(RuntimeEnvironment.getApplication(), new AirshipConfigOptions());
        // a() must be true and b() false here, while c() only has to return without throwing.
        assertTrue(a_2.a());
        assertFalse(a_2.b());
        a_2.c();
    }
}
