package com.oocourse.elevator1;

/**
 * Stand-in for the outside library com.oocourse.elevator1, which can't be had here: the common
 * type of the requests that ElevatorInput reads.
 */
public abstract class Request {
}
