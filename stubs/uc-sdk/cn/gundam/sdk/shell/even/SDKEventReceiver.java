/* Stand-in for the UC game SDK, for tries and tests. */
package cn.gundam.sdk.shell.even;

/**
 * Base of the objects that hear SDK events through their @Subscribe methods.
 */
public abstract class SDKEventReceiver {
}
