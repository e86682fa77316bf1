// Stand-in for the SUD mini-game SDK's coremodel.CoreDownloadConfig: what to download (URL, version) and for whom.
package coremodel;

import engine.sdk.core.download.model.GamePackageInfo;

public class CoreDownloadConfig {
    public GamePackageInfo packageInfo;
    public String url;
    public String version;
    public Object tag;
}
