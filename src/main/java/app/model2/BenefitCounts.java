/*
 * Holds three integer counts and a claimed flag as a mutable bean. The fields are public, so
 * callers can read and write them directly or through the getters and setters, which add no
 * checks.
 */
package app.model2;

public class BenefitCounts {
    public int freeCount;
    public int paidCount;
    public int bonusCount;
    public boolean claimed;

    /**
     * claimed is not set here, so it stays false until setClaimed is called.
     */
    public BenefitCounts(int free, int paid, int bonus) {
        freeCount = free;
        paidCount = paid;
        bonusCount = bonus;
    }

    public int getBonusCount() {
        return bonusCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public boolean isClaimed() {
        return claimed;
    }

    public void setClaimed(boolean claimed) {
        this.claimed = claimed;
    }

    public void setBonusCount(int bonusCount) {
        this.bonusCount = bonusCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public void setPaidCount(int paidCount) {
        this.paidCount = paidCount;
    }
}
