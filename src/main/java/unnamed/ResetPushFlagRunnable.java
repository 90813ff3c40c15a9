/*
 * Clears the adapter's pushing flag when the handler runs it, which ends the 2000 ms throttle on
 * the action button.
 */
package unnamed;

class ResetPushFlagRunnable implements Runnable {
    final PrivateChannelMenuAdapter owner;


    ResetPushFlagRunnable(PrivateChannelMenuAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.pushing = false;
    }
}
