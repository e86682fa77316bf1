// Stand-in for the SUD mini-game SDK's coredata.ResultInfo: the outcome of a step (code 0 = success) and its message.
package coredata;

public class ResultInfo {
    public int code;
    public String message;

    @Override
    public String toString() {
        return "ResultInfo{code=" + code + ", message=" + message + "}";
    }
}
