/*
 * Tests what the app stores from the install referrer on its first start. Each test puts a
 * referrer in the system property named by InstallReferrerClient.REFERRER_PROPERTY, runs
 * App.onCreate, and waits until InternalPrefs reports the install event as called before it reads
 * cid, affid and visid.
 */
package com.dalvodex.android.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.installreferrer.api.InstallReferrerClient;
import com.dalvodex.android.App;
import com.dalvodex.android.AppHarness;
import com.dalvodex.android.utils.InternalPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @After
    public void tearDown() {
        // Without this, a referrer from one test would still be set at the next test's onCreate,
        // and the last test depends on its first start having no referrer.
        System.clearProperty(InstallReferrerClient.REFERRER_PROPERTY);
    }

    /**
     * The property must be set before onCreate. The wait on isInstallEventCalled makes sure the
     * referrer has been handled before the caller reads InternalPrefs.
     */
    private static void firstStart(String referrer) {
        System.setProperty(InstallReferrerClient.REFERRER_PROPERTY, referrer);
        App.get().onCreate();
        AppHarness.waitFor(InternalPrefs::isInstallEventCalled);
    }

    @Test
    public void theFirstStartStoresTheReferrersTrackingParameters() {
        InternalPrefs.clearAll();
        // Trace: %26 in cid=47%2611 decodes to '&', giving 47&11. The escape in affid=4%2 is cut
        // short, so only affid is dropped. visid=v-9 is kept as it is.
        firstStart("utm_source=partner&cid=47%2611&affid=4%2&visid=v-9");
        // Values are decoded after the split; a malformed escape drops only its own pair.
        assertEquals("47&11", InternalPrefs.getCid());
        assertNull(InternalPrefs.getAffid());
        assertEquals("v-9", InternalPrefs.getVisid());
        // The install event has its own slot.
        assertNull(InternalPrefs.getLocaleInfo());

        // Later starts leave the referrer alone.
        System.setProperty(InstallReferrerClient.REFERRER_PROPERTY, "cid=1");
        App.get().onCreate();
        // isInstallEventCalled is already true from the first start, so it cannot signal this one.
        // The check below shows that cid still holds 47&11 and not 1.
        AppHarness.waitFor(() -> true);
        assertEquals("47&11", InternalPrefs.getCid());
    }

    @Test
    public void malformedPairsAreSkippedAndMissingKeysKeepTheirValues() {
        InternalPrefs.clearAll();
        InternalPrefs.setAffid("old");
        // Trace: cid=1=2 is skipped, so cid stays null after clearAll. visid=v is stored. flag has
        // no '=' and is skipped. The empty affid= does not replace the old value.
        firstStart("cid=1=2&visid=v&flag&affid=");
        assertNull(InternalPrefs.getCid());
        assertEquals("v", InternalPrefs.getVisid());
        assertEquals("old", InternalPrefs.getAffid());
    }

    @Test
    public void withoutTheStoreNothingIsStoredAndTheNextStartTriesAgain() {
        InternalPrefs.clearAll();
        // No referrer property is set, so this start leaves the install event unmarked, and the
        // firstStart that follows still stores cid 7.
        App.get().onCreate();
        AppHarness.waitFor(() -> true);
        assertFalse(InternalPrefs.isInstallEventCalled());
        firstStart("cid=7");
        assertTrue(InternalPrefs.isInstallEventCalled());
        assertEquals("7", InternalPrefs.getCid());
    }
}
