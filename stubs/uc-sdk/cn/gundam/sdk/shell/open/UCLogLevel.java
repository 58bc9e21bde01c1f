/* Stand-in for the UC game SDK (a sign-in and billing SDK): just what the adapters call. */
package cn.gundam.sdk.shell.open;

public enum UCLogLevel {
    DEBUG
}
