package com.fenreto.ex;

/**
 * The step in which an error was caught.
 */
public enum ExNode {
    /**
     * UNCERTAIN is what the UC tests expect for failed role data.
     */
    INIT, LOGIN, LOGOUT, EXIT, UNCERTAIN
}
