/*
 * Process-wide registry of the four callbacks through which the game hears init, login, logout and
 * exit results. The game stores one of each with the setters, and later code reads them back with
 * the getters.
 */
package com.fenreto;

import com.fenreto.notifier.ExitNotifier;
import com.fenreto.notifier.InitNotifier;
import com.fenreto.notifier.LoginNotifier;
import com.fenreto.notifier.LogoutNotifier;

/**
 * Holds the notifiers that the game sets; the adapters send every result to them.
 */
public class Platform {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same notifiers.
     */
    private static final Platform INSTANCE = new Platform();

    /**
     * Each notifier stays null until its setter runs, and a later set replaces the earlier one.
     */
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }
}
