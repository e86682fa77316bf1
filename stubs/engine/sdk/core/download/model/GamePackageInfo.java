// Stand-in for the SUD mini-game SDK's engine.sdk.core.download.model.GamePackageInfo: the package a download
// belongs to, handed through the downloader to its listener untouched.
package engine.sdk.core.download.model;

public class GamePackageInfo {
}
