/*
 * Adds integer floors to PersonRequest by parsing its floor strings: "B2" becomes -2 and "F3"
 * becomes 2, matching Elevator's numbering.
 */
import com.oocourse.elevator1.PersonRequest;

/**
 * 在PersonRequest基础上拓展的用于Elevator类的乘客请求类
 */
public class PassengerRequest extends PersonRequest {

    public PassengerRequest(PersonRequest request) {
        super(request.getFromFloor(),
            request.getToFloor(),
            request.getPersonId(),
            request.getPriority(),
            request.getElevatorId());
    }

    private int floorToInteger(String str) {
        if (str.startsWith("B")) {
            return Integer.parseInt(str.substring(1)) * -1;
        } else if (str.startsWith("F")) {
            return Integer.parseInt(str.substring(1)) - 1;
        }
        // Strings starting with neither letter map to 0.
        return 0;
    }

    public int getIntegerFromFloor() {
        return floorToInteger(super.getFromFloor());
    }

    public int getIntegerToFloor() {
        return floorToInteger(super.getToFloor());
    }

    /**
     * Sign of the floor difference: from B1 (-1) to F3 (2) gives 1 for up; equal floors give 0.
     */
    public int getDirection() {
        return Integer.signum(getIntegerToFloor() - getIntegerFromFloor());
    }
}
