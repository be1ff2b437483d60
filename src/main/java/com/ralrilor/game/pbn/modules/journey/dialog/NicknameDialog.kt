/*
 * Lets the player pick a journey nickname, either typed into a text field or generated at random
 * from the adjective list firstNames and the occupation list lastNames. createDialog builds the
 * JourneyDialog and inflates the binding, and initView then wires that binding up, so initView
 * depends on createDialog having run first. A text watcher resizes the field and enables the
 * confirm button by text length, and the dice button refills the field through getNickname.
 * Confirming writes the trimmed name into the user info, also stores it in preferences when the
 * user is not logged in, and reports code 1 through mOnCallBack; closing dismisses the dialog and
 * reports code 0.
 */
package com.ralrilor.game.pbn.modules.journey.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.databinding.DialogJourneyNicknameBinding
import java.util.Random
import shared.JourneyDialog
import com.ralrilor.game.pbn.db.KeyValueStore as Preferences
import shared.SoundHelper
import app.sync.Clock
import app.sync.UserSession as UserManager
import shared.scaleBigger
import app.sync.addClickScaleWithViews as scaleBiggerWith

class NicknameDialog : BaseDialogFragment() {

    private var journeyDialog: JourneyDialog? = null
    private val random = Random()
    /**
     * Adjective pool for the first word of generated nicknames; it is a public mutable list, so
     * any change made to it alters what getNickname can pick.
     */
    val firstNames: MutableList<String> = mutableListOf(
        "Good",
        "Clever",
        "Beautiful",
        "Lovely",
        "Delicious",
        "Nice",
        "Honest",
        "Trustful",
        "Brave",
        "Generous",
        "Radient",
        "Rapture",
        "Romantic",
        "Hearty",
        "Helpful",
        "Honesty",
        "Honey",
        "Humor",
        "Bright",
        "Useful",
        "Brilliant",
        "United",
        "Smart",
        "Obedient",
        "Objective",
        "Obliging",
        "Mercy",
        "Dainty",
        "Dashing",
        "Decorous",
        "Dedicated",
        "Diligence",
        "Diligent",
        "Discreet",
        "Nobly",
        "Able",
        "Active",
        "Aggressive",
        "Ambitious",
        "Amiable",
        "Amicable",
        "Analytical",
        "Aspiring",
        "Audacious",
        "Capable",
        "Careful",
        "Candid",
        "Creative",
        "Dutiful",
        "Faithful",
        "Frank",
        "Genteel",
        "Gentle",
        "Learned",
        "Logical",
        "Modest",
        "Precise",
        "Realistic",
        "Sensible",
        "Porting",
        "Steady",
        "Tireless",
        "Voluble",
        "Adaptable",
        "Adroit",
        "Alert",
        "Affable",
        "Cultured",
        "Curious",
        "Cute",
        "Devoted",
        "Keen",
        "Original",
        "Patient",
        "Polite",
        "Quick",
        "Robust",
        "Sociable",
        "Versatile"
    )
    /**
     * Pool for the second word of generated nicknames; getNickname keeps only the entries that fit
     * in the room left after the chosen first word and a space.
     */
    val lastNames: MutableList<String> = mutableListOf(
        "Actor",
        "Actress",
        "Anchor",
        "Architect",
        "Artist",
        "Astronaut",
        "Attendant",
        "Auditor",
        "Barber",
        "Bellboy",
        "Bellhop",
        "Cleaner",
        "Blacksmith",
        "Boxer",
        "Broker",
        "Bus-driver",
        "Butcher",
        "Buyer",
        "Carpenter",
        "Cartoonist",
        "Cashier",
        "Chef",
        "Chemist",
        "Clerk",
        "Clown",
        "Cobbler",
        "Cook",
        "Officer",
        "Dancer",
        "Dentist",
        "Designer",
        "Detective",
        "Doctor",
        "Salesman",
        "Nobly",
        "Editor",
        "Electrician",
        "Engineer",
        "Farmer",
        "Fireman",
        "Fisherman",
        "Florist",
        "Pilot",
        "Geologist",
        "Guard",
        "Hiredresseer",
        "Housekeeper",
        "Housewife",
        "Interpreter",
        "Journalist",
        "Judge",
        "Lawyer",
        "Librarian",
        "Life",
        "Magician",
        "Masseur",
        "Masseuse",
        "Mechanic",
        "Miner",
        "Model",
        "Director",
        "Musician",
        "Nurse",
        "Office",
        "Operator",
        "Personnel",
        "Pharmacist",
        "Photographer",
        "Policeman",
        "Postman",
        "Processfor",
        "Receptionist",
        "Repairman",
        "Reporter",
        "Sailor",
        "Scientist",
        "Seamstress",
        "Secretary",
        "Singer",
        "Soldier",
        "surveyor",
        "Tailor",
        "Taxi-driver",
        "Teacher",
        "Technician",
        "Translator",
        "Typist",
        "Vet",
        "Waiter",
        "Waitress",
        "Welder",
        "Writer",
        "Firefigher",
        "Mailman",
        "Bootblack",
        "Poet",
        "Copywriter",
        "Newscaster",
        "Milkman",
        "Merchant",
        "Baker",
        "Greengrocer",
        "Fish-monger",
        "Shoe-maker",
        "Saleswoman",
        "Stewardess",
        "Conductor",
        "Station",
        "Porter",
        "Supervisor",
        "Forman",
        "Dressmaker",
        "Cutter"
    )

    /**
     * Assigned inside the JourneyDialog setup block in createDialog; reading it before that block
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogJourneyNicknameBinding

    override fun createDialog(): Dialog {
        return JourneyDialog(requireContext()) {
            it.setCanceledOnTouchOutside(false)
            // Inflates with the dialog's own layoutInflater and also hands the binding to the
            // inherited viewBinding property.
            binding = DialogJourneyNicknameBinding.inflate(it.layoutInflater)
            viewBinding = binding
        }.apply {
            journeyDialog = this
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, view: Bundle?) {

        binding.apply {

            // Starts disabled; the watcher below enables it at four characters, and the shortest
            // generated name ("Able Vet", 8 characters) already passes that check.
            btnConfirm.isEnabled = false

            etNickname.requestFocus()

            etNickname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    // A null sequence counts as length 0, and up to 8 characters keeps the regular
                    // text size while anything longer switches to the small dimension. For
                    // example, "Able Vet" (8) stays large and "Good Clown" (10) shrinks.
                    if (length in 0..8) {
                        binding.etNickname.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.journey_edittext_size)
                        )
                    } else {

                        binding.etNickname.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.journey_edittext_size_small)
                        )
                    }

                    // Four characters is the shortest text that can be confirmed; this checks the
                    // raw length, so spaces count.
                    binding.btnConfirm.isEnabled = length >= 4
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

            // Prefills a random name of at most 20 characters; because the watcher is already
            // attached, this call also sets the text size and enables confirm.
            etNickname.setText(getNickname(20))
            // Moves the cursor to the end so that typing appends to the generated name.
            etNickname.setSelection(binding.etNickname.text.length)

            // Deferred with post so the click-scale helper runs later on the UI thread; the
            // isAlive() check skips it if that returns false by the time the block runs.
            binding.btnConfirm.post {
                if (isAlive()) {
                    binding.btnConfirm.scaleBiggerWith(views = listOf(binding.tvConfirmText))
                }
            }

            ivDice.scaleBigger()

            ivClose.scaleBigger()

            btnConfirm.setOnClickListener {
                if (btnConfirm.isEnabled) {
                    // Re-checks isEnabled, then trims surrounding whitespace before saving.
                    val name = etNickname.text.toString().trim()
                    UserManager.updateUserInfo {
                        nickname = name
                        updateTime = Clock.currentTime()
                    }
                    // Keep the nickname locally until the user logs in
                    if (!UserManager.isLogin()) {
                        Preferences.putString("journey_notlogin_nickname", name)
                    }
                    // Reports code 1 without dismissing the dialog here.
                    mOnCallBack?.onCallBack(1, "")
                }
            }

            ivDice.setOnClickListener {
                SoundHelper.play(2)
                // Same 20-character limit as the initial fill; the attached watcher updates the
                // text size and the confirm state again.
                etNickname.setText(getNickname(20))
                etNickname.setSelection(etNickname.text.length)
            }

            ivClose.setOnClickListener {
                SoundHelper.play(2)
                // Dismisses before reporting code 0.
                dismiss()
                mOnCallBack?.onCallBack(0, "")
            }

        }
    }

    /**
     * Builds a random "first last" nickname no longer than [limit] characters.
     */
    private fun getNickname(limit: Int): String {

        var fLength = 0

        val firstName = firstNames[random.nextInt(firstNames.size)]

        // Adds one for the separating space, so limit minus fLength is the room left for the last
        // name.
        fLength = firstName.length + 1

        val validLastNames = mutableListOf<String>()
        for (e in lastNames) {

            // Example with limit 20: "Analytical" gives fLength 11, so only last names of 9 or
            // fewer characters pass. "Architect" fits, giving a 20-character result, while
            // "Electrician" (11) is dropped.
            if (e.length <= limit - fLength) {
                validLastNames.add(e)
            }
        }

        val lastName = if (validLastNames.isEmpty()) null else validLastNames[random.nextInt(
            validLastNames.size
        )]

        // When no last name fits, this recurses to retry with a fresh random first name, so any
        // returned name is never longer than limit.
        if (lastName == null) {
            return getNickname(limit)
        }

        return "$firstName $lastName"
    }

}
