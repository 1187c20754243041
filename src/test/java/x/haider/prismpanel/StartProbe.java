package x.haider.prismpanel;

import java.util.concurrent.Callable;

import net.minecraft.client.Minecraft;

/** Starts the game and names the open screen's class. */
public class StartProbe implements Callable<String> {
    @Override
    public String call() {
        return Minecraft.start(640, 360).screen.getClass().getName();
    }
}
