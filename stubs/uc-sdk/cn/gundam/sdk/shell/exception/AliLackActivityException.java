/* Stand-in for the UC game SDK (a sign-in and billing SDK): just what the adapters call. */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("an activity is needed");
    }
}
