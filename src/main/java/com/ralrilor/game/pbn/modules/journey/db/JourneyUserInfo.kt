/*
 * Stores one user's journey progress as an ObjectBox entity. It holds the stage, stars, action
 * points with their cap and refresh time, a prerogative flag, a team id and two message counters.
 * Every field is private and is reached only through plain getters and setters. The setters copy
 * values with no checks or clamping, so nothing here keeps actionPoint within actionMax.
 */
package com.ralrilor.game.pbn.modules.journey.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class JourneyUserInfo(
        @Id()
        private var id: Long = 0
){
    private var userId: String = ""

    /**
     * Starts at -1, while stars starts at 0.
     */
    private var stage: Int = -1

    private var stars: Int = 0

    /**
     * Starts equal to actionMax; the two are set independently afterwards.
     */
    private var actionPoint: Int = 5

    private var actionMax: Int = 5

    /**
     * Stays 0 until first set through its setter.
     */
    private var refreshActionPointTime: Long = 0L

    private var isPrerogative: Boolean = false

    private var teamUid: String = "-1"

    private var teamNewsCount: Int = -1//团队申请消息数量

    private var heartNewsCount: Int = -1//心愿申请消息数量

    fun getActionMax(): Int {
        return actionMax
    }

    fun getActionPoint(): Int {
        return actionPoint
    }

    fun getHeartNewsCount(): Int {
        return heartNewsCount
    }

    fun getId(): Long {
        return id
    }

    fun getRefreshActionPointTime(): Long {
        return refreshActionPointTime
    }

    fun getStage(): Int {
        return stage
    }

    fun getStars(): Int {
        return stars
    }

    fun getTeamNewsCount(): Int {
        return teamNewsCount
    }

    fun getTeamUid(): String {
        return teamUid
    }

    fun getUserId(): String {
        return userId
    }

    fun isPrerogative(): Boolean {
        return isPrerogative
    }

    fun setActionMax(actionMax: Int) {
        this.actionMax = actionMax
    }

    fun setActionPoint(actionPoint: Int) {
        this.actionPoint = actionPoint
    }

    fun setHeartNewsCount(heartNewsCount: Int) {
        this.heartNewsCount = heartNewsCount
    }

    fun setId(id: Long) {
        this.id = id
    }

    /**
     * The setter is named setIsPrerogative while the getter is isPrerogative, so the pair does not
     * follow the plain getX/setX shape.
     */
    fun setIsPrerogative(prerogative: Boolean) {
        isPrerogative = prerogative
    }

    fun setRefreshActionPointTime(refreshActionPointTime: Long) {
        this.refreshActionPointTime = refreshActionPointTime
    }

    fun setStage(stage: Int) {
        this.stage = stage
    }

    fun setStars(stars: Int) {
        this.stars = stars
    }

    fun setTeamNewsCount(teamNewsCount: Int) {
        this.teamNewsCount = teamNewsCount
    }

    fun setTeamUid(teamUid: String) {
        this.teamUid = teamUid
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }
}
