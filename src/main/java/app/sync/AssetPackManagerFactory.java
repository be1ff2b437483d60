/*
 * Creates, on each get call, a new instance of the Play Core asset-pack class d from a Context and
 * an AssetPackComponent taken from the two injected providers. contextProvider must be a
 * ContextProvider, because get casts it to that type before reading it.
 */
package app.sync;

import android.content.Context;

public final class AssetPackManagerFactory implements InstanceProvider {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<AssetPackComponent> assetPackManagerProvider;

    public AssetPackManagerFactory(InstanceProvider<Context> contextProvider, InstanceProvider<AssetPackComponent> assetPackManagerProvider) {
        this.contextProvider = contextProvider;
        this.assetPackManagerProvider = assetPackManagerProvider;
    }

    @Override
    public final Object get() {
        return new com.google.android.play.core.assetpacks.d((Context) ((ContextProvider) contextProvider).get(), (AssetPackComponent) assetPackManagerProvider.get());
    }
}
