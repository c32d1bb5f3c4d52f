// Stand-in for the GDT ad SDK (an ad service, not served by any registry): the app details of an app ad.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String appName;
    private final String authorName;
    private final String versionName;
    private final long packageSizeBytes;
    private final String permissionsUrl;
    private final String privacyAgreement;
    private final String descriptionUrl;

    public NativeUnifiedADAppMiitInfo(String appName, String authorName, String versionName, long packageSizeBytes,
                                      String permissionsUrl, String privacyAgreement, String descriptionUrl) {
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.packageSizeBytes = packageSizeBytes;
        this.permissionsUrl = permissionsUrl;
        this.privacyAgreement = privacyAgreement;
        this.descriptionUrl = descriptionUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getPackageSizeBytes() {
        return packageSizeBytes;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }
}
