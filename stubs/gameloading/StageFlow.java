// Stand-in for the SUD mini-game SDK's gameloading.StageFlow: the loading flow, told when a stage finishes.
package gameloading;

import engine.sdk.core.loading.stage.state.LoadingStage;

public class StageFlow {

    public interface Listener {
        void onStageFinished(LoadingStage stage);
    }
}
