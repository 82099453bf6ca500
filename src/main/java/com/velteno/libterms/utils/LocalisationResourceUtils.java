/*
 * Builds the localized acceptance sentence for the terms screen and turns the privacy policy, EULA
 * and terms-of-service labels inside it into HTML anchors. The sentence and labels come from
 * string resources looked up by name with a prefix. Each link target is taken first from the
 * downloaded TermsConfig, through a getter found by reflection, and otherwise from a local
 * resource.
 */
package com.velteno.libterms.utils;

import android.content.Context;
import android.util.Log;

import com.velteno.libterms.model.TermsConfig;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Method;

public class LocalisationResourceUtils {

    private static final String TAG = LocalisationResourceUtils.class.getSimpleName();
    public static final String ANCHOR_START_TAG = "<a";

    /**
     * Each label is wrapped only when both the label and its URL are non-blank; a missing pair
     * leaves that label as plain text. If the sentence resource is missing and no pair applies,
     * the result is null.
     */
    public static String getTermsString(TermsConfig termsConfig, Context context, String packageName) {

        String terms = getLocalisedString(context, packageName, "iAcceptLabel");

        String privacyPolicyLabel = getLocalisedString(context, packageName, "inlineLink_privacyPolicy");
        String eulaLabel = getLocalisedString(context, packageName, "inlineLink_eula");
        String touLabel = getLocalisedString(context, packageName, "inlineLink_tos");

        String privacyPolicy = getDownloadedOrLocalString(termsConfig, context, packageName, "defaultPrivacyPolicyUrl");
        String eula = getDownloadedOrLocalString(termsConfig, context, packageName, "defaultEulaUrl");
        String tou = getDownloadedOrLocalString(termsConfig, context, packageName, "defaultTermsOfServiceUrl");

        if (StringUtils.isNotBlank(privacyPolicyLabel) && StringUtils.isNotBlank(privacyPolicy)) {
            // Every occurrence of the label is wrapped. If the "iAcceptLabel" resource is missing,
            // terms is null and this throws.
            terms = terms.replace(privacyPolicyLabel, "<a href=\"" + privacyPolicy + "\">" + privacyPolicyLabel + "</a>");
        }

        if (StringUtils.isNotBlank(eulaLabel) && StringUtils.isNotBlank(eula)) {
            terms = terms.replace(eulaLabel, "<a href=\"" + eula + "\">" + eulaLabel + "</a>");
        }

        if (StringUtils.isNotBlank(touLabel) && StringUtils.isNotBlank(tou)) {
            terms = terms.replace(touLabel, "<a href=\"" + tou + "\">" + touLabel + "</a>");
        }

        return terms;
    }

    private static String getDownloadedOrLocalString(TermsConfig termsConfig, Context context, String packageName, String key) {
        // substringBetween strips the prefix and suffix: "defaultEulaUrl" gives "Eula", so the
        // getter looked up is getEula, and "defaultTermsOfServiceUrl" leads to getTermsOfService.
        String localKey = StringUtils.substringBetween(key, "default", "Url");

        try {

            if (termsConfig != null) {
                Method accessor = TermsConfig.class.getMethod("get" + localKey);
                String downloadedString = (String) accessor.invoke(termsConfig);

                // A null or blank downloaded value counts as absent and falls through to the local
                // resource.
                if (!StringUtils.isBlank(downloadedString)) {
                    return downloadedString;
                }
            }

        } catch (Throwable e) {
            Log.e(TAG,  "Unable to get downloaded string for " + localKey, e);
        }

        return getLocalisedString(context, packageName, key);
    }

    private static String getLocalisedString(Context context, String packageName, String key) {
        String fullKey = "velteno_" + key;
        // The resource name gets the "velteno_" prefix. getIdentifier returns 0 when no such
        // string exists, and this method then returns null.
        int id = context.getResources().getIdentifier(fullKey, "string", packageName);
        String text = null;
        if (id != 0) {
            text = context.getString(id);
        }
        return text;
    }
}
