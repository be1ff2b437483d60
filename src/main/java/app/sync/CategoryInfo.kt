package app.sync

/**
 * An events data set that names its data type (the daily remove and limited puzzle categories).
 */
interface CategoryInfo {
    var dataType: String
}
