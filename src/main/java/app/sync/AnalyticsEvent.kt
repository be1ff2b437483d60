package app.sync

/** The analytics event and parameter names; each constant's name is the name sent. */
@Suppress("EnumEntryName")
enum class AnalyticsEvent {
    ad_finished,
    ad_source,
    ad_view,
    click_view,
    color_checkorderfail,
    color_error,
    color_toast,
    impression,
    notice_token,
    page,
    page_view,
    pos,
    reward_ad_complete,
    reward_ad_show,
    reward_btn_click,
}
