package unnamed;

import java.util.Random;

public interface RandomProvider {
    Random getRandom();
}
