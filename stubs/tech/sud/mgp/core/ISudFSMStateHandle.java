// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.ISudFSMStateHandle: how the app answers a request from the
// game (view info, config, state changes).
package tech.sud.mgp.core;

public interface ISudFSMStateHandle {
    void success(String dataJson);

    void failure(String dataJson);
}
