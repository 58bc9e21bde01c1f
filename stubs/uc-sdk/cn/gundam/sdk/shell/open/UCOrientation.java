/* Stand-in for the UC game SDK, for tries and tests. */
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}
