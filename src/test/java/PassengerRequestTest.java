/*
 * Checks how floor names map to integers and how direction is signed.
 */
import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class PassengerRequestTest {
    private static PassengerRequest request(String from, String to) {
        return new PassengerRequest(new PersonRequest(from, to, 1, 1, 1));
    }

    @Test
    public void mapsFloorsToIntegersAndDirection() {
        // Bn maps to -n and Fn to n-1, so B1 is -1 and F1 is 0, with no gap between them.
        assertEquals(-2, request("B2", "F1").getIntegerFromFloor());
        assertEquals(0, request("B2", "F1").getIntegerToFloor());
        assertEquals(6, request("F7", "B4").getIntegerFromFloor());
        assertEquals(-4, request("F7", "B4").getIntegerToFloor());
        // B1 to F1 goes up and gives 1; F2 to F1 goes down and gives -1.
        assertEquals(1, request("B1", "F1").getDirection());
        assertEquals(-1, request("F2", "F1").getDirection());
    }
}
