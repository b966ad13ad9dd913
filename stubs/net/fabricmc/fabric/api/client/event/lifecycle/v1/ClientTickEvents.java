// Plain stand-in for Fabric API's ClientTickEvents: the callbacks that run with the client at the end of each tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final EndTickEvent END_CLIENT_TICK = new EndTickEvent();

    public interface EndTick {
        void onEndTick(class_310 client);
    }

    public static final class EndTickEvent {
        private final List<EndTick> callbacks = new ArrayList<>();

        public void register(EndTick callback) {
            callbacks.add(callback);
        }

        /**
         * Fabric API's event has no such method; the game fires it each tick.
         */
        public void tick(class_310 client) {
            for (EndTick callback : callbacks) callback.onEndTick(client);
        }
    }
}
