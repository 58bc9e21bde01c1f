package com.fenreto.apiadapter.uc;

/**
 * Keeps the UC uid that the login-check server gave, for payments.
 */
public class PayAdapter {
    /**
     * "" until a login sets it; in the tests it gets the server's uid.
     */
    String ucUid = "";

    public static PayAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }

    public void setUCUid(String ucUid) {
        this.ucUid = ucUid;
    }

    static class AdapterHolder {
        static PayAdapter INSTANCE = new PayAdapter();

        private AdapterHolder() {

        }
    }
}
