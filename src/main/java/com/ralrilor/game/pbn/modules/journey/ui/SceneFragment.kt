/*
 * Hosts the view for one journey scene, chosen by the sceneIndex argument, and moves it to a stage
 * requested by the parent or by scrollToStage. A request that arrives before initData has loaded
 * the scene is kept in pendingStage. initData then passes it to loadScene along with this scene's
 * info, found in the shared JourneyViewModel. Stage record events refresh that info when they
 * concern this scene or the last stage of the scene before it. The lifecycle overrides only log.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.sync.JourneyViewModel
import app.sync.Logger
import app.sync.SceneViewListener
import app.sync.UpdateStageRecordEvent as StageUpdateEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.databinding.FragmentSceneBinding
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo

class SceneFragment :
    JourneyBaseFragment<FragmentSceneBinding>(FragmentSceneBinding::inflate) {

    private val viewModel: JourneyViewModel by activityViewModels()
    private val TAG = "SceneFragment"
    private var sceneIndex: Int = 0
    /**
     * -1 means no request yet. onLocateStage raises any negative value to 0, so once it has run,
     * loadScene receives 0 or more.
     */
    private var pendingStage: Int = -1
    /**
     * Set only after loadScene has run. It stays false if the scene is missing from
     * viewModel.scenes or initData throws, so later requests keep being stored.
     */
    private var hasInitData: Boolean = false

    fun scrollToStage(stage: Int, tap: Boolean) {
        // Until the binding exists and loadScene has run, the target is only stored; initData
        // passes it to loadScene.
        if (!isBindingReady() || !hasInitData) {
            pendingStage = stage
            return
        }
        binding.sceneView.moveToStage(stage, true, tap)
    }

    /**
     * Moves to stage 0 with tap false. Unlike scrollToStage, the request is dropped rather than
     * stored when the binding is absent.
     */
    fun resetScroll() {
        if (!isBindingReady())
            return
        binding.sceneView.moveToStage(0, true, false)
    }

    fun onLocateStage(selectSceneIndex: Int, invalidNow: Boolean) {
        // scenes before the selected one point at their last stage, later ones at their first
        if (sceneIndex < selectSceneIndex) {
            pendingStage = 9
        } else if (sceneIndex > selectSceneIndex) {
            pendingStage = 0
        }else{
            Logger.withTag("log_journey").debug("updateLocateStageIndex sceneIndex is $sceneIndex isDestroyed is ${isFragmentDestroyed()}")
        }
        // For the selected scene, pendingStage keeps its earlier value: a -1 left from
        // construction becomes 0 here, while a stage stored by scrollToStage is kept.
        if (pendingStage <= 0)
            pendingStage = 0
        // Moves at once only when asked and the scene is already set up; otherwise loadScene in
        // initData applies pendingStage.
        if (hasInitData && invalidNow && !isFragmentDestroyed()) {
            binding.sceneView.moveToStage(pendingStage, true, false)
        }
        Logger.withTag("log_journey")
            .info("sceneIndex is $sceneIndex selectSceneIndex is $selectSceneIndex  move2Stage $pendingStage" +
                    "hasInitData is $hasInitData  invalidNow $invalidNow isDestroyed is ${isFragmentDestroyed()}")
    }

    /**
     * Reads this scene's info again from the view model and passes it to the view; any exception
     * is recorded in Crashlytics rather than thrown.
     */
    private fun locateCurrentScene() {
        if (!isBindingReady())
            return
        try {
            viewModel.scenes.firstOrNull {
                (it.index == sceneIndex)
            }?.let { info ->
                binding.sceneView.updateSceneInfo(info)
            }
        }catch (e : Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach "+this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate "+this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView "+this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy "+this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView "+this)
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "onDetach "+this)
    }

    fun updateStageRecord(event : StageUpdateEvent) {
        if (!isBindingReady())
            return
        event.stageRecord.let { r ->
            if (r.getSceneIndex() == sceneIndex) {
                locateCurrentScene()
            }else if (r.getStage() == 9 && r.getSceneIndex() == sceneIndex - 1){
                locateCurrentScene()
            }
        }
    }

    companion object {
        fun newInstance(sceneIndex: Int) = SceneFragment().apply {
            arguments = Bundle().apply {
                putInt("sceneIndex", sceneIndex)
            }
        }
    }

    override fun initData() {
        try {
            // sceneIndex falls back to 0 when there are no arguments.
            sceneIndex = (arguments?.getInt("sceneIndex") ?: 0)
            Logger.withTag("log_journey").debug("scenefragment initData sceneIndex is $sceneIndex ==============================")
            // Every scene fragment in the activity gets this same view model, so they all read
            // bitmaps from its one dataSource.
            binding.sceneView.sceneBitmapManager = viewModel.dataSource
            binding.sceneView.sceneViewListener = object : SceneViewListener {
                override fun onStageClick(stageIndex: Int, stageInfo: SceneStageInfo) {
                    Logger.withTag("AudioPlayer").info("onClickStage 调用了==============")
                    enterStage(sceneIndex, stageIndex, stageInfo, false)
                }
            }
            (parentFragment as? JourneyFragment)?.run {
                // Runs before loadScene so pendingStage already reflects the parent's selected
                // scene; false because nothing is shown yet to move.
                onLocateStage(getSceneIndex(), false)
            }
            viewModel.scenes.firstOrNull {
                (it.index == sceneIndex)
            }?.let { info ->
                binding.sceneView.loadScene(info, pendingStage)
                hasInitData = true
            }
        }catch (e : java.lang.Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

}
