/*
 * Turns an IBinder into an AssetModuleService. A binder from the same process that already
 * implements the interface is returned as it is; any other binder is wrapped in an
 * AssetModuleServiceProxy.
 */
package app.sync;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetPackServiceStub extends BinderStub implements AssetModuleService {
    /**
     * Convert a binder object into an interface.
     */
    public static AssetModuleService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder was registered in this
        // process under this exact descriptor. A remote binder gives null here, which leads to the
        // proxy below.
        final IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        if (localInterface instanceof AssetModuleService) {
            return (AssetModuleService) localInterface;
        }
        return new AssetModuleServiceProxy(iBinder);
    }

    protected AssetPackServiceStub() {
        super(null);
    }
}
