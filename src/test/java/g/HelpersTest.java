/*
 * Exercises Lazy, Pair and addSuppressed from the g package through the forms Java sees:
 * LazyKt.lazy, the Pair constructor and ExceptionsKt.addSuppressed.
 */
package g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlin.Lazy;
import org.junit.Test;

/** The g package's helpers, as Java callers reach them. */
public class HelpersTest {
    /**
     * Counts initializer runs; JUnit 4 builds a fresh instance for each test, so it starts at
     * zero.
     */
    private int calls;

    @Test
    public void lazyComputesAgainAfterAThrowingInitializer() {
        Lazy<String> value = LazyKt.lazy(() -> {
            // Only the first run throws, so the second getValue succeeds.
            if (++calls == 1) throw new IllegalStateException("first try");
            return "ready";
        });
        assertThrows(IllegalStateException.class, value::getValue);
        assertFalse(value.isInitialized());
        // An uninitialized lazy prints this fixed text instead of computing its value.
        assertEquals("Lazy value not initialized yet.", value.toString());
        assertEquals("ready", value.getValue());
        assertEquals("ready", value.getValue());
        // Two runs: the first, which failed, and the one that produced ready; the last getValue
        // reused the cached value.
        assertEquals(2, calls);
        assertTrue(value.isInitialized());
    }

    @Test
    public void pairPrintsAsParenthesizedValues() {
        assertEquals("(1, a)", new Pair<>(1, "a").toString());
    }

    @Test
    public void addSuppressedKeepsTheSuppressedException() {
        Exception main = new Exception("main");
        Exception suppressed = new Exception("suppressed");
        ExceptionsKt.addSuppressed(main, suppressed);
        assertSame(suppressed, main.getSuppressed()[0]);
    }
}
