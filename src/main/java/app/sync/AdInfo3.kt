package app.sync

interface AdInfo3 {
  /** Unique identifier for ad placement. */
  val placementRefId: String

  /** List of urls for ad impression. */
  val impressionUrls: List<String>
}
