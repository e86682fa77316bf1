// Stand-in for the SUD mini-game SDK's coremodel.GameCoreInfo: an installed game core, by core type and version.
package coremodel;

public class GameCoreInfo {
    public int coreType;
    public String version;
}
