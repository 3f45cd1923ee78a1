package br.com.norvolin.liderprevencoes.Util;

import com.squareup.otto.Bus;

/** The one event bus of this module: repositories post their replies, screens subscribe. */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
