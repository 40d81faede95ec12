/*
 * Checks that FormatMapping maps each listed code, passed as the second constructor argument, to
 * its expected value, and maps the unlisted code 7 to 0.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatMappingTest {
    @Test
    public void mapsListedCodesAndZeroForOthers() {
        int[][] cases = {{2, 10}, {5, 11}, {22, 1 << 30}, {23, 15}, {29, 12}, {42, 16}, {7, 0}};
        for (int[] c : cases) {
            assertEquals(c[1], new FormatMapping(0, c[0]).mapFormat());
        }
    }
}
