package app.sync;

/**
 * One day of the daily sign-in row (DailySignInDialog builds them, RewardAdapter shows them): the
 * day number, whether it is today and already claimed, and its reward, bulbs or coins.
 */
public class DayItem {
    private int day;
    private boolean today;
    private boolean claimed;
    private int bulbReward;
    private int coinReward;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    /** Claimed days show as signed. */
    public boolean isSigned() {
        return claimed;
    }

    /** Today, while not yet claimed, is the day that can be signed. */
    public boolean isClaimable() {
        return today && !claimed;
    }

    public boolean getCanSign() {
        return isClaimable();
    }

    public void setBulbReward(int count) {
        this.bulbReward = count;
    }

    public void setCoinReward(int count) {
        this.coinReward = count;
    }

    /** The reward item (bulbs) of this day, 0 when the day gives coins. */
    public int getRewardItemCount() {
        return bulbReward;
    }

    public int getCoinCount() {
        return coinReward;
    }
}
