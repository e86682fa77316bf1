// Stand-in for the SUD mini-game SDK's coredata.SdkCfg: SDK settings; CoreCfg names the game core's version, key
// and the download URL for each ABI.
package coredata;

public class SdkCfg {

    public static class CoreCfg {
        public String version;
        public String key;
        public String urlArm64V8a;
        public String urlArmeabiV7a;
        public String urlX86;
        public String urlX86_64;
    }
}
