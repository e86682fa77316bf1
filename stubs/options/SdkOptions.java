// Stand-in for the SUD mini-game SDK's options.SdkOptions: the options the SDK was started with.
package options;

public class SdkOptions {
}
