package com.anythink.core.common;

/**
 * Runnable bound to one h_2 instance; each run clears that instance's field I.
 */
final class h_2$2 implements Runnable {
    final h_2 owner;

    h_2$2(h_2 outer) {
        this.owner = outer;
    }

    @Override
    public final void run() {
        // Clear the owner's pending reference, then hand the follow-up work to the shared executor.
        this.owner.I = null;
        com.anythink.core.common.k.b.a_2.a().a(new h_2$2$1(this));
    }
}
