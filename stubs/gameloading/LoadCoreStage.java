// Stand-in for the SUD mini-game SDK's gameloading.LoadCoreStage: the loading stage that installs the game core.
// It keeps the load parameters and the flow listener; a destroyed stage takes no more results.
package gameloading;

import coreloader.GameCoreLoader;

public class LoadCoreStage {
    public static final String TAG = "SudMGP LoadCoreStage";

    public final LoadParams loadParams;
    public final Object listener;
    public boolean destroyed;

    public LoadCoreStage(LoadParams loadParams, StageFlow.Listener listener) {
        this.loadParams = loadParams;
        this.listener = listener;
    }

    public static class LoadParams {
        public String etCorePath;
    }

    /** The install callback this stage hands to the core loader. */
    public static class CoreInstallCallback implements GameCoreLoader.InstallCallback {
        public final LoadCoreStage outer;

        public CoreInstallCallback(LoadCoreStage outer) {
            this.outer = outer;
        }
    }
}
