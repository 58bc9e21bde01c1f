/* Stand-in for the UC game SDK, for tries and tests. */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException() {
        super("an activity is needed");
    }
}
