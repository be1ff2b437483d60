/*
 * Counts elapsed fill time in one-second ticks on the main looper, publishes the elapsed
 * milliseconds and a star-band progress percentage through LiveData, and scores the finished
 * stage. The timer runs as a chain of self-rescheduling handler messages; startTimber must run
 * before pauseTimber and resumeTimber have any effect, and setFinished stops the chain for good.
 * recordStageResult turns the elapsed time into one to three stars, keeps only a new or better
 * result in the box store, adjusts the total star count when called from the stage list page, and
 * posts an event.
 */
package com.ralrilor.game.pbn.modules.journey.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.journey.db.StageRecord_
import com.ralrilor.game.pbn.modules.journey.http.ResponseRewardStandardInfo

import app.sync.BoxStoreHolder
import app.sync.Logger
import common.ProgressManager
import common.QueryHelper
import app.sync.UpdateStageRecordEvent as StageResultEvent
import common.StarProgress
import app.sync.Clock as TimeHelper

import org.greenrobot.eventbus.EventBus

class FillTimerViewModel: ViewModel() {



    /**
     * Bound to the main looper, so ticks and the curTime updates they make run on the UI thread.
     */
    private val timeHandler = TimerHandler()

    /**
     * Elapsed milliseconds; only ever grows by 1000 per tick and is never reset here.
     */
    private var curTime = 0L

    private val MSG_UPDATE_TIME = 100
    val timeLiveData by lazy { MutableLiveData<Long>() }
    /**
     * Percentage from 0 to 100 across the three star bands; see calcProgress.
     */
    val progressLiveData by lazy { MutableLiveData<Int>() }

    private var rewardStandard: ResponseRewardStandardInfo ?= null

    /**
     * Stays false until startTimber, so pause and resume cannot start ticking before the stage has
     * begun.
     */
    private var hasStart = false

    /**
     * Once true, queued ticks are ignored; nothing here sets it back to false.
     */
    private var fillComplete = false


    fun getCompleteTime(): Long = curTime


    override fun onCleared() {
        super.onCleared()
        // Drops every pending tick so the handler chain stops with the ViewModel.
        timeHandler.removeCallbacksAndMessages(null)
    }

    fun recordStageResult(fromStageListPage: Boolean,
                          sceneIndex: Int,
                          sceneStageInfo: SceneStageInfo,
                          userId: String
    ): StageRecord? {

        val costTime = getCompleteTime()
        // Looks up the stored record for this scene and stage, narrowed by user id; it is null
        // when there is none or no box store.
        var record = BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.run{
            query().apply {
                equal(StageRecord_.sceneIndex, sceneIndex.toLong())
                and()
                equal(StageRecord_.stageIndex, sceneStageInfo.index.toLong())
                and()
            }.let { QueryHelper.findFirst(it, StageRecord_.userId, userId, 1) }
        }
        val rewardStandardInfo = sceneStageInfo.responseStageInfo.rewardStandardInfo

        Logger.root.log("完成耗时 $costTime ,rewardStandardInfo is $rewardStandardInfo")
        // Thresholds come from the stage info, not from setLimitInfo; e.g. 45000 ms with threeStar
        // 30000 and twoStar 60000 gives 2 stars.
        val star = when {
            costTime <= rewardStandardInfo.threeStarTime -> {
                3
            }
            costTime <= rewardStandardInfo.twoStarTime -> {
                2
            }
            else -> {
                1
            }
        }

        //关数判断
        //没有之前的记录  直接按照现有数据塞入
        //有数据
        //新数据比老数据  坏  则不存库
        //有数据，且新数据比老数据 好  则存库

        var isNew = false
        var starDiff = 0
        if(record == null){

            starDiff = star

            isNew = true
            record = StageRecord().apply {
                this.userId = userId
                this.star = star
                this.costTime = getCompleteTime()
                this.sceneIndex = sceneIndex
                this.stageIndex = sceneStageInfo.index
                this.synced = false
            }
        } else {

            // Saves if there are more stars or a faster time; starDiff is zero when only the time
            // improved.
            if (star > record.star || costTime < record.costTime){

                starDiff = star - record.star
                //更新数据
                record.apply {
                    this.costTime = costTime
                    this.star = star
                    this.synced = false
                }
            }else{

                Logger.root.log("闯关成绩没有之前的好，不更新数据")
                // A worse result returns null without saving or posting an event.
                return Pair(false, null).second
            }

        }

        record.updateTime = TimeHelper.now()

        BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.put(record)

        if (fromStageListPage){
            val newTotalStar = ProgressManager.instance.getStarProgress().getTotalStar() + starDiff
            // Only the stage list page changes the total; scene 2, stage 3 gives position 23.
            ProgressManager.instance.setStarProgress(StarProgress(newTotalStar, record.stageIndex+sceneIndex*10))
        }

       EventBus.getDefault().post(StageResultEvent(fromStageListPage, isNew, starDiff, record))

        return Pair(isNew, record).second
    }

    inner class TimerHandler: Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            // Each tick adds a second, publishes it, updates progress and queues the next tick.
            if(msg.what == MSG_UPDATE_TIME){
                if (!fillComplete){
                    curTime += 1000
                    timeLiveData.postValue(curTime)
                    calcProgress(curTime)
                    sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000)
                }
            }
        }
    }

    fun setLimitInfo(rewardStandard: ResponseRewardStandardInfo){
        this.rewardStandard = rewardStandard
    }

    fun startTimber(){
        hasStart = true
        // Clearing first keeps a repeated start from running two tick chains.
        timeHandler.removeMessages(MSG_UPDATE_TIME)
        timeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000)
    }

    fun pauseTimber(){
        if (hasStart){
            timeHandler.removeMessages(MSG_UPDATE_TIME)
        }
    }

    fun resumeTimber(){
        if (hasStart){
            timeHandler.removeMessages(MSG_UPDATE_TIME)
            timeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 1000)
        }
    }

    private fun calcProgress(curTime:Long){
        rewardStandard?.let {
            val oneStarTime = it.oneStarTime
            val twoStarTime = it.twoStarTime
            val threeStarTime = it.threeStarTime

            var progress = 0f

            // Each band fills a third; with thresholds 30000/60000/90000, 45000 ms gives 0.33 +
            // 15000 × 0.33 / 30000 = 0.495, posted as 49.
            when{
                curTime <= threeStarTime -> {
                    progress = curTime * 0.33f/threeStarTime
                }

                curTime <=twoStarTime -> {
                    progress = 0.33f + (curTime - threeStarTime) * 0.33f/(twoStarTime - threeStarTime)
                }

                curTime <= oneStarTime -> {
                    progress = 0.66f + (curTime - twoStarTime)* 0.33f/(oneStarTime - twoStarTime)
                }

                else -> {
                    progress = 1f
                }
            }

            progressLiveData.postValue((progress * 100).toInt())

        }?:let{
            // Without limit info, progress stays at 0.
            progressLiveData.postValue(0)
        }
    }

    fun setFinished(){
        fillComplete = true
        timeHandler.removeMessages(MSG_UPDATE_TIME)
    }
}
