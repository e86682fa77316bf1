// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.PkgDownloadStatus: the state of a game package download.
// The stand-in downloads no packages, so it names no states.
package tech.sud.mgp.core;

public enum PkgDownloadStatus {
}
