/*
 * Checks PassengerQueue's lookup by from-floor and how it drains after setEnd, on queues built by
 * queueFrom, where every request goes to F4 and its index is the person id.
 */
import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class PassengerQueueTest {
    private static PassengerQueue queueFrom(String... floors) {
        PassengerQueue queue = new PassengerQueue();
        for (int i = 0; i < floors.length; i++) {
            queue.addRequest(new PassengerRequest(new PersonRequest(floors[i], "F4", i, 1, 1)));
        }
        return queue;
    }

    @Test
    public void findsRequestsByFromFloorWithinAValidRangeOnly() {
        PassengerQueue queue = queueFrom("B2", "F1", "F5");
        // B2 maps to -2 and F1 to 0, so the range -2..0 holds both; F5 maps to 4.
        assertEquals(2, queue.getAllInFloor(-2, 0).size());
        assertEquals(1, queue.getAllInFloor(4).size());
        // A reversed range and one past the floors give nothing, even though -5..6 spans all three
        // requests.
        assertTrue(queue.getAllInFloor(1, 0).isEmpty());
        assertTrue(queue.getAllInFloor(-5, 6).isEmpty());
    }

    @Test
    public void givesWhatIsLeftAfterTheEndThenNull() {
        PassengerQueue queue = queueFrom("F2");
        queue.setEnd();
        // setEnd keeps waiting requests; only an empty, ended queue gives null.
        assertEquals("F2", queue.takeFirstRequest().getFromFloor());
        assertNull(queue.takeFirstRequest());
    }
}
