/*
 * Shows a nickname dialog that pre-fills a random "adjective profession" name of at most 20
 * characters and lets the user edit it, reroll it with the dice, confirm or close. buildDialog
 * creates the binding that createContentView then wires, so the dialog must be built before the
 * content is set up. A text watcher keeps the input font size and the confirm button's enabled
 * state in step with the text length. Confirming writes the trimmed name into the user info and
 * keeps a local copy when there is no access token. It then reports result 1 and starts a sync,
 * while closing dismisses the dialog and reports 0.
 */
package app.sync

import android.os.Bundle
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.DialogJourneyNicknameBinding
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.user.UserInfo
import java.util.Random

class NicknameDialog : BaseDialogFragment() {
    /**
     * Lateinit fields: reading binding before the builder lambda in buildDialog has run throws.
     */
    private lateinit var dialog: BindingDialog
    private lateinit var binding: DialogJourneyNicknameBinding
    private val random = Random()

    private val adjectives = listOf(
        "Good", "Clever", "Beautiful", "Lovely", "Delicious", "Nice", "Honest", "Trustful",
        "Brave", "Generous", "Radient", "Rapture", "Romantic", "Hearty", "Helpful", "Honesty",
        "Honey", "Humor", "Bright", "Useful", "Brilliant", "United", "Smart", "Obedient",
        "Objective", "Obliging", "Mercy", "Dainty", "Dashing", "Decorous", "Dedicated",
        "Diligence", "Diligent", "Discreet", "Nobly", "Able", "Active", "Aggressive", "Ambitious",
        "Amiable", "Amicable", "Analytical", "Aspiring", "Audacious", "Capable", "Careful",
        "Candid", "Creative", "Dutiful", "Faithful", "Frank", "Genteel", "Gentle", "Learned",
        "Logical", "Modest", "Precise", "Realistic", "Sensible", "Porting", "Steady", "Tireless",
        "Voluble", "Adaptable", "Adroit", "Alert", "Affable", "Cultured", "Curious", "Cute",
        "Devoted", "Keen", "Original", "Patient", "Polite", "Quick", "Robust", "Sociable",
        "Versatile"
    )

    private val professions = listOf(
        "Actor", "Actress", "Anchor", "Architect", "Artist", "Astronaut", "Attendant", "Auditor",
        "Barber", "Bellboy", "Bellhop", "Cleaner", "Blacksmith", "Boxer", "Broker", "Bus-driver",
        "Butcher", "Buyer", "Carpenter", "Cartoonist", "Cashier", "Chef", "Chemist", "Clerk",
        "Clown", "Cobbler", "Cook", "Officer", "Dancer", "Dentist", "Designer", "Detective",
        "Doctor", "Salesman", "Nobly", "Editor", "Electrician", "Engineer", "Farmer", "Fireman",
        "Fisherman", "Florist", "Pilot", "Geologist", "Guard", "Hiredresseer", "Housekeeper",
        "Housewife", "Interpreter", "Journalist", "Judge", "Lawyer", "Librarian", "Life",
        "Magician", "Masseur", "Masseuse", "Mechanic", "Miner", "Model", "Director", "Musician",
        "Nurse", "Office", "Operator", "Personnel", "Pharmacist", "Photographer", "Policeman",
        "Postman", "Processfor", "Receptionist", "Repairman", "Reporter", "Sailor", "Scientist",
        "Seamstress", "Secretary", "Singer", "Soldier", "surveyor", "Tailor", "Taxi-driver",
        "Teacher", "Technician", "Translator", "Typist", "Vet", "Waiter", "Waitress", "Welder",
        "Writer", "Firefigher", "Mailman", "Bootblack", "Poet", "Copywriter", "Newscaster",
        "Milkman", "Merchant", "Baker", "Greengrocer", "Fish-monger", "Shoe-maker", "Saleswoman",
        "Stewardess", "Conductor", "Station", "Porter", "Supervisor", "Forman", "Dressmaker", "Cutter"
    )

    override fun buildDialog(): Dialog {
        // The builder lambda stores the inflated binding both on this fragment and on the dialog
        // config, so both refer to the same views.
        dialog = BindingDialog(requireContext()) { config, it ->
            it.setCanceledOnTouchOutside(false)
            val binding = DialogJourneyNicknameBinding.inflate(it.layoutInflater)
            this@NicknameDialog.binding = binding
            config.binding = binding
        }
        return dialog
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        // Starts disabled, but the setText below fires the watcher, and the shortest possible
        // generated name ("Able Vet", 8 characters) enables it again.
        binding.tvConfirmText.isEnabled = false
        binding.etNickname.requestFocus()
        binding.etNickname.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Elvis binds tighter than in, so a null text counts as length 0; lengths 0 to 8
                // use the normal font and 9 or more use the small one.
                val textSize = if (text?.length ?: 0 in 0..8) R.dimen.journey_input_box_font_size
                else R.dimen.journey_input_box_font_size_small
                binding.etNickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
                // Confirm needs at least 4 characters, counting spaces.
                binding.tvConfirmText.isEnabled = (text?.length ?: 0) >= 4
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        // The watcher is registered before this setText so that the initial name already sets the
        // font size and button state.
        val initialName = generateNickname(20)
        binding.etNickname.setText(initialName)
        // Moves the cursor to the end of the new text.
        binding.etNickname.setSelection(binding.etNickname.text.length)

        // Deferred to the view's message queue, so it can run after the dialog's host is gone;
        // animateConfirmHint checks for that.
        binding.tvConfirmText.post {
            animateConfirmHint()
        }

        addClickScale(binding.ivDice)
        addClickScale(binding.ivClose)
        binding.tvConfirmText.setOnClickListener {
            onConfirmClick(it)
        }

        binding.ivDice.setOnClickListener {
            onRandomClick(it)
        }

        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    /**
     *  generate nickname of the format "adjective profession"
     */
    private fun generateNickname(maxLength: Int): String {
        val adjective = adjectives[random.nextInt(adjectives.size)]
        // For example, "Versatile" (9 characters) leaves 11, so professions may have at most 10
        // characters once the space is counted: "Versatile Blacksmith" is exactly 20.
        val remainingLength = maxLength - adjective.length

        val validProfessions = professions.filter { it.length <= remainingLength - 1 }
        // If no profession fits, it retries with a new random adjective; with 20, short entries
        // such as "Vet" keep the filtered list non-empty.
        if (validProfessions.isEmpty()) return generateNickname(maxLength)

        val profession = validProfessions[random.nextInt(validProfessions.size)]
        return "$adjective $profession"
    }

    private fun animateConfirmHint() {
        if (!isActivityAlive()) return
        addClickScale(binding.tvConfirmText)
    }

    private fun onConfirmClick(view: View) {
        if(binding.tvConfirmText.isEnabled) {
            // Trimming happens only here, so a text like "ab  " enables the button but stores
            // "ab".
            val nickname = binding.etNickname.text.toString().trim()
            UserSession.editUserInfo { NicknameUpdater(nickname)(it) }
            if(!UserSession.hasAccessToken()) {
                KeyValueStore.putString("journey_notlogin_nickname", nickname)
            }
            // Unlike the close path, this does not dismiss the dialog itself.
            resultListener?.onResult(1, "")
            SyncDataHelper.updateUserInfoAsync()
        }

    }

    private fun onRandomClick(view: View) {
        ReportHelper.reportLevel2()
        val randomName = generateNickname(20)
        binding.etNickname.setText(randomName)
        binding.etNickname.setSelection(binding.etNickname.text.length)
    }

    private fun onCloseClick(view: View) {
        ReportHelper.reportLevel2()
        // Dismisses before notifying the listener with code 0.
        dismiss()
        resultListener?.onResult(0, "")
    }

    /**
     * A function object applied to the user info inside editUserInfo; it sets the nickname and
     * stamps changeTime with Clock.now().
     */
    private class NicknameUpdater(private val nickname: String) : (UserInfo) -> Unit {
        override fun invoke(userInfo: UserInfo) {
            userInfo.gameNickName = nickname
            userInfo.changeTime = Clock.now()
        }
    }
}
