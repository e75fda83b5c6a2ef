package com.oocourse.elevator1;

/**
 * Stand-in for the outside library com.oocourse.elevator1, which can't be had here: one
 * passenger's request, with floors such as "B4".."B1" and "F1".."F7".
 */
public class PersonRequest extends Request {
    private final String fromFloor;
    private final String toFloor;
    private final int personId;
    private final int priority;
    private final int elevatorId;

    public PersonRequest(String fromFloor, String toFloor, int personId, int priority,
                         int elevatorId) {
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.personId = personId;
        this.priority = priority;
        this.elevatorId = elevatorId;
    }

    public String getFromFloor() {
        return fromFloor;
    }

    public String getToFloor() {
        return toFloor;
    }

    public int getPersonId() {
        return personId;
    }

    public int getPriority() {
        return priority;
    }

    public int getElevatorId() {
        return elevatorId;
    }
}
