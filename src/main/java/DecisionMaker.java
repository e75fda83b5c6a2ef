/*
 * Chooses the next action of one elevator from a fresh snapshot of its passengers and its request
 * queue, read through the Elevator getters each time decide is called. Elevator.run calls decide
 * in a loop and carries out the returned action. During a door cycle Elevator also calls
 * getEnterList and getExitList, so boarding and leaving follow the same rules the decision used.
 * Directions are 1 for up and -1 for down, matching PassengerRequest.getDirection.
 */
import java.util.ArrayList;

/**
 * 这是一个电梯的决策类，目前只是一个电梯的决策类
 */
public class DecisionMaker {
    /**
     * The elevator whose state is read; the decision maker keeps no state of its own.
     */
    private final Elevator elevator;

    /**
     * MOVE: 继续移动 <br>
     * ChangeDir: 改变方向 <br>
     * WAIT: 等待 <br>
     * EXCHANGE: 乘客交换 <br>
     * END: 结束
     */
    public enum DecisionType {
        MOVE,
        ChangeDir,
        WAIT,
        EXCHANGE,
        END
    }

    public DecisionMaker(Elevator elevator) {
        this.elevator = elevator;
    }

    /**
     * 决策方法
     * @return 决策指令
     */
    public DecisionType decide() {
        ArrayList<PassengerRequest> allPassengers = elevator.getAllPassengers();
        ArrayList<PassengerRequest> allRequests = elevator.getAllRequests();

        // With an empty car, END needs both an empty queue and the queue's end flag; an empty
        // queue without the flag means more requests may still arrive, so the elevator waits.
        if (allPassengers.isEmpty()) {
            if (allRequests.isEmpty() && elevator.getRequestQueueIsEnd()) {
                return DecisionType.END;
            }

            if (allRequests.isEmpty()) {
                return DecisionType.WAIT;
            }

            if (decideIfChangeDir()) {
                return DecisionType.ChangeDir;
            }

            if (decideIfOpen()) {
                return DecisionType.EXCHANGE;
            }

            if (!getDirRequests(elevator.getCurDirection()).isEmpty()) {
                return DecisionType.MOVE;
            }

            // Reached when requests exist but none lie ahead, none are picked up here, and no turn
            // was chosen.
            return DecisionType.END;
        }

        // 如果有人在电梯里，电梯就还会运行，所以不用检测电梯状态
        if (decideIfChangeDir()) {
            return DecisionType.ChangeDir;
        }

        if (decideIfOpen()) {
            return DecisionType.EXCHANGE;
        }

        return DecisionType.MOVE;
    }


    /**
     * Requests whose start floor is strictly beyond the current floor in the given direction; e.g.
     * at floor 2 going up this covers floors 3 to 6, and going down floors -4 to 1.
     */
    private ArrayList<PassengerRequest> getDirRequests(int direction) {
        if (direction == 1) {
            return elevator.getAllRequests(elevator.getCurFloor() + 1, Elevator.MAX_FLOOR);
        } else if (direction == -1) {
            return elevator.getAllRequests(Elevator.MIN_FLOOR, elevator.getCurFloor() - 1);
        } else {
            throw new RuntimeException("invalid direction");
        }
    }

    /**
     * Passengers leaving always open the door, but opening only for boarding is skipped once the
     * car holds MAX_PASSENGERS.
     */
    private boolean decideIfOpen() {
        if (!getExitList().isEmpty()) {
            return true;
        }

        if (!getEnterList().isEmpty() &&
                elevator.getAllPassengers().size() < Elevator.MAX_PASSENGERS) {
            return true;
        }
        return false;
    }

    /**
     * Turns only when nothing waits ahead, nobody on this floor wants to go the current way, every
     * passenger's destination is this floor, and something waits behind or someone here wants the
     * other way. Example: at floor 2 heading up with no passengers and one request from floor 0,
     * the first three checks hold and the request below makes it true.
     */
    private boolean decideIfChangeDir() {
        boolean hasNoForwardRequest = getDirRequests(elevator.getCurDirection()).isEmpty();
        boolean hasNoFloorDirRequest = true;
        for (PassengerRequest request : elevator.getAllRequests(elevator.getCurFloor())) {
            if (request.getDirection() == elevator.getCurDirection()) {
                hasNoFloorDirRequest = false;
                break;
            }
        }

        // Passengers getting off here do not block a turn, since they leave in the next exchange.
        boolean hasNoPassenger = true;
        for (PassengerRequest request : elevator.getAllPassengers()) {
            if (request.getIntegerToFloor() != elevator.getCurFloor()) {
                hasNoPassenger = false;
                break;
            }
        }

        boolean hasBackwardRequest =
            !getDirRequests(elevator.getCurDirection() * -1).isEmpty();

        for (PassengerRequest request : elevator.getAllRequests(elevator.getCurFloor())) {
            if (request.getDirection() != elevator.getCurDirection()) {
                hasBackwardRequest = true;
            }
        }
        return hasNoForwardRequest && hasNoFloorDirRequest && hasNoPassenger && hasBackwardRequest;
    }

    /**
     * 获取当前楼层想要进入电梯的乘客列表
     * @return 新乘客列表
     */
    public ArrayList<Integer> getEnterList() {
        // Only same-direction requests count, and capacity is not checked here;
        // Elevator.passengersEnter applies the limit.
        ArrayList<Integer> enterList = new ArrayList<>();
        for (PassengerRequest request : elevator.getAllRequests(elevator.getCurFloor())) {
            if (request.getDirection() == elevator.getCurDirection()) {
                enterList.add(request.getPersonId());
            }
        }
        return enterList;
    }

    /**
     * 获取当前楼层下电梯的乘客列表
     * @return 下梯者列表
     */
    public ArrayList<Integer> getExitList() {
        // Collects the passengers whose destination equals the current floor.
        ArrayList<Integer> exitList = new ArrayList<>();
        for (PassengerRequest request : elevator.getAllPassengers(elevator.getCurFloor())) {
            exitList.add(request.getPersonId());
        }
        return exitList;
    }
}
