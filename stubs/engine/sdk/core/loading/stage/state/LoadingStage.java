// Stand-in for the SUD mini-game SDK's engine.sdk.core.loading.stage.state.LoadingStage: the stages of loading a game.
package engine.sdk.core.loading.stage.state;

public enum LoadingStage {
    LoadCore
}
