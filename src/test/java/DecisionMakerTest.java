import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class DecisionMakerTest {
    /**
     * Decides for a new, empty elevator, which stands at F1 going up.
     */
    private static DecisionMaker.DecisionType decide(boolean end, String... fromTo) {
        PassengerQueue queue = new PassengerQueue();
        for (int i = 0; i < fromTo.length; i += 2) {
            queue.addRequest(new PassengerRequest(
                new PersonRequest(fromTo[i], fromTo[i + 1], i, 1, 1)));
        }
        if (end) {
            queue.setEnd();
        }
        return new DecisionMaker(new Elevator(1, queue)).decide();
    }

    @Test
    public void waitsEndsTurnsOpensOrMoves() {
        assertEquals(DecisionMaker.DecisionType.WAIT, decide(false));
        assertEquals(DecisionMaker.DecisionType.END, decide(true));
        assertEquals(DecisionMaker.DecisionType.MOVE, decide(true, "F3", "F5"));
        assertEquals(DecisionMaker.DecisionType.ChangeDir, decide(false, "B2", "F5"));
        // Someone here going the other way turns the elevator too.
        assertEquals(DecisionMaker.DecisionType.ChangeDir, decide(false, "F1", "B3"));
        assertEquals(DecisionMaker.DecisionType.EXCHANGE, decide(false, "F1", "F3", "F1", "B3"));
        // A request ahead keeps the elevator going up past one behind it.
        assertEquals(DecisionMaker.DecisionType.MOVE, decide(false, "F3", "F5", "B2", "F5"));
    }
}
