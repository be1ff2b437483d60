/*
 * A room provider that can attach discovery data sources under a room name and detach that name.
 */
package app.sync

interface RoomListener: RoomProvider {

    fun attach(roomId: FqName, dataSources: Collection<DiscoveryDataSource>)

    fun detach(roomId: FqName): Boolean

}
