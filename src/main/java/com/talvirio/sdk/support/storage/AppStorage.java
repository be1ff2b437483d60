/*
 * Shared holder that clears the app-scoped ContextCache entry for the current app token. The key
 * it releases, "config_storage_<token>_app", is the same store name ScopedStorage.putApp writes
 * to.
 */
package com.talvirio.sdk.support.storage;

import com.talvirio.sdk.common.context.BaseContext;
import com.talvirio.sdk.context.cache.ContextCache;

public class AppStorage {
    private BaseContext context;

    private String storageKey;

    private static volatile AppStorage instance;

    public AppStorage(BaseContext context) {
        this.context = context;
        // getAppInfo() must be non-null here, because the token is read straight away.
        storageKey = "config_storage_" + context.getAppInfo().getToken();
    }

    /**
     * Uses double-checked locking on a volatile field. The context from the first call decides the
     * key, and later arguments are ignored.
     */
    public static AppStorage getInstance(BaseContext context) {
        if (instance == null) {
            synchronized (AppStorage.class) {
                if (instance == null) {
                    instance = new AppStorage(context);
                }
            }
        }
        return instance;
    }

    public void clear() {
        ContextCache.release(storageKey + "_app");
    }
}
