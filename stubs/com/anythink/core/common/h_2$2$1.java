// Stand-in for the TopOn SDK (no registry serves it and no ad network can be reached here).
package com.anythink.core.common;

/**
 * Delivers the result of the h_2 that the h_2$2 belongs to.
 */
final class h_2$2$1 implements Runnable {
    final h_2$2 outer;

    h_2$2$1(h_2$2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.owner.ad.onLoadResult(outer.owner.error);
    }
}
