package app.sync

/**
 * The prize the daily treasure chest reveals (DailyAwardPreDialog, RewardPropsFactory): a magic
 * wand, a hint bulb (the reminder), or gems. Sealed, so a when over it needs no else branch.
 */
sealed class RewardProp

class GemProp : RewardProp()

class MagicProp : RewardProp()

class ReminderProp : RewardProp()
