package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** The default random numbers: the current thread's generator. */
public final class RandomSource implements RandomProvider {
    public static final RandomSource INSTANCE = new RandomSource();

    private RandomSource() {
    }

    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
