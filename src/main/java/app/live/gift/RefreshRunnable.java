/*
 * Runnable that calls onAwardRefresh on its owning panel; AudienceGiftPanel posts it to the main
 * thread.
 */
package app.live.gift;

class RefreshRunnable implements Runnable {
    final AudienceGiftPanel owner;
    RefreshRunnable(AudienceGiftPanel owner) { this.owner = owner; }
    @Override public void run() { owner.onAwardRefresh(); }
}
