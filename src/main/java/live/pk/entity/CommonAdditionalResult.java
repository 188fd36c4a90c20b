/*
 * Mutable holder for the bonus figures that CommonPkResultNotify keeps in additionalResult. Fields
 * are set one at a time and read back only through toString, which prints total first.
 */
package live.pk.entity;

public class CommonAdditionalResult {
    private boolean dailyFirstWin;
    private int effectiveRoundBonus;
    private int effectiveWinRoundBonus;
    private int total;

    public void setDailyFirstWin(boolean dailyFirstWin) {
        this.dailyFirstWin = dailyFirstWin;
    }

    public void setEffectiveRoundBonus(int effectiveRoundBonus) {
        this.effectiveRoundBonus = effectiveRoundBonus;
    }

    public void setEffectiveWinRoundBonus(int effectiveWinRoundBonus) {
        this.effectiveWinRoundBonus = effectiveWinRoundBonus;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "CommonAdditionalResult{total=" + this.total + ", dailyFirstWin=" + this.dailyFirstWin + ", effectiveRoundBonus=" + this.effectiveRoundBonus + ", effectiveWinRoundBonus=" + this.effectiveWinRoundBonus + '}';
    }
}
