/* Stand-in for the UC game SDK (a sign-in and billing SDK): just what the adapters call. */
package cn.gundam.sdk.shell.even;

/**
 * Base of the objects that hear SDK events through their @Subscribe methods.
 */
public abstract class SDKEventReceiver {
}
