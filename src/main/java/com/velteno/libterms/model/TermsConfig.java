package com.velteno.libterms.model;

/**
 * Downloaded terms URLs. LocalisationResourceUtils reads the getters by reflection, so their names
 * must stay getPrivacyPolicy, getEula and getTermsOfService.
 */
public class TermsConfig {

    /**
     * A null or blank URL leaves the terms text on its local link, per
     * LocalisationResourceUtilsTest.
     */
    private String privacyPolicy;
    private String eula;
    private String termsOfService;

    public String getPrivacyPolicy() { return privacyPolicy; }
    public void setPrivacyPolicy(String privacyPolicy) { this.privacyPolicy = privacyPolicy; }

    public String getEula() { return eula; }
    public void setEula(String eula) { this.eula = eula; }

    public String getTermsOfService() { return termsOfService; }
    public void setTermsOfService(String termsOfService) { this.termsOfService = termsOfService; }
}
