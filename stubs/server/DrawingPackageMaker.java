/*
 * Stands in for the content server's drawing packages (not rebuilt here): gives the stand-in server
 * (GameServer) the package of each picture it lists, one of the placeholder layouts of
 * DrawingPackages by the picture's place in pictures.json.
 */
package server;

import java.util.ArrayList;
import java.util.List;

public final class DrawingPackageMaker implements GameServer.PackageSource {

    @Override
    public byte[] makePackage(String pictureId, StandInData data) {
        List<String> pictures = new ArrayList<>(data.pictures.keySet());
        List<String> layouts = DrawingPackages.ids();
        int at = Math.max(0, pictures.indexOf(pictureId));
        return DrawingPackages.make(layouts.get(at % layouts.size()), pictureId);
    }
}
