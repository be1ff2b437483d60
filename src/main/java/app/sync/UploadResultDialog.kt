package app.sync

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ralrilor.game.pbn.databinding.DialogMatchgameMeBinding

/**
 * A won match game: uploads the play's time and shows it with the player's rank. resultListener
 * codes: 0 closed (also when the upload failed and the player gave up retrying).
 */
class UploadResultDialog : BaseDialogFragment() {
    private lateinit var binding: DialogMatchgameMeBinding
    private val viewModel: MatchGameViewModel by viewModels()
    private var elapsedMillis = 0L
    private var rank = 0
    private var gameId = ""
    private var mapMd5 = ""

    fun setElapsedMillis(elapsedMillis: Long) {
        this.elapsedMillis = elapsedMillis
    }

    fun setRank(rank: Int) {
        this.rank = rank
    }

    fun setUserId(gameId: String) {
        this.gameId = gameId
    }

    fun setAccessToken(mapMd5: String) {
        this.mapMd5 = mapMd5
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        val userInfo = MatchGameUserManager.getUserInfo()
        binding.nameText.text = userInfo.nickName
        binding.scoreText.text = MatchGameUserManager.formatCountdown(elapsedMillis)
        binding.rankText.text = "No.$rank"
        binding.closeIcon.setOnClickListener {
            AudioSettings.playClickEffect()
            dismiss()
            resultListener?.onResult(0, "")
        }
        viewModel.uploadScoreResult.observe(this) { score ->
            if (score != null) {
                binding.rankText.text = "No.${score.second}"
            } else {
                showUploadFail()
            }
        }
        AudioSettings.playWinEffect()
        viewModel.uploadScore(gameId, mapMd5, elapsedMillis)
    }

    /** Retry uploads again; close ends the result like the close icon. */
    private fun showUploadFail() {
        UploadFailDialog().apply {
            setResultListener { result, _ ->
                if (result == 1) {
                    viewModel.uploadScore(gameId, mapMd5, elapsedMillis)
                } else {
                    this@UploadResultDialog.dismiss()
                    this@UploadResultDialog.resultListener?.onResult(0, "")
                }
            }
        }.show(childFragmentManager, "")
    }

    override fun buildDialog(): Dialog {
        return BindingDialog(requireContext()) { config, dlg ->
            config.fullScreen = true
            dlg.setCanceledOnTouchOutside(false)
            binding = DialogMatchgameMeBinding.inflate(dlg.layoutInflater)
            config.binding = binding
        }
    }
}
