/*
 * Checks the HTML sentence that getTermsString builds, with one link each for privacy policy, EULA
 * and terms of service. Without a TermsConfig every link uses the app's local URL. A downloaded
 * URL replaces only its own link, and only when it is not blank.
 */
package com.velteno.libterms.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velteno.libterms.model.TermsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalisationResourceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void labelsLinkToTheLocalUrls() {
        assertEquals("I accept the <a href=\"https://example.com/privacy\">Privacy Policy</a>,"
                        + " the <a href=\"https://example.com/eula\">EULA</a>"
                        + " and the <a href=\"https://example.com/terms\">Terms of Service</a>.",
                LocalisationResourceUtils.getTermsString(null, context, context.getPackageName()));
    }

    @Test
    public void aDownloadedUrlReplacesItsLocalOneAndABlankOneFallsBack() {
        TermsConfig termsConfig = new TermsConfig();
        termsConfig.setEula("https://downloads.example.com/eula");
        // A single space counts as blank, so privacy stays local. Terms of service, never set,
        // also falls back, while the EULA takes the downloaded URL.
        termsConfig.setPrivacyPolicy(" ");

        assertEquals("I accept the <a href=\"https://example.com/privacy\">Privacy Policy</a>,"
                        + " the <a href=\"https://downloads.example.com/eula\">EULA</a>"
                        + " and the <a href=\"https://example.com/terms\">Terms of Service</a>.",
                LocalisationResourceUtils.getTermsString(termsConfig, context, context.getPackageName()));
    }
}
